// Stand-in for androidx.databinding.Observable (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * Something whose properties can be watched; property ids are BR ids (0 = all).
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
