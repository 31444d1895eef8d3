// Stand-in for androidx.databinding.BaseObservable (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * The base of the bindings (ViewDataBinding extends it): their setters report a changed property by
 * its BR id. Nothing in the app watches a binding's properties, so a report reaches no one.
 */
public class BaseObservable {

    public void notifyPropertyChanged(int fieldId) {
    }
}
