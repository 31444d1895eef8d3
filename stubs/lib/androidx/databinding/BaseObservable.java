// Stand-in for androidx.databinding.BaseObservable (data-binding runtime, not served by any registry).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the property-change callbacks and calls them back. ViewDataBinding extends it: the
 * bindings' setters call notifyPropertyChanged(BR id).
 */
public class BaseObservable implements Observable {

    private transient List<OnPropertyChangedCallback> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new ArrayList<>();
            }
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    /** Every property changed: reported as id 0 (BR._all). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** Calls each callback registered now; a callback may add or remove callbacks meanwhile. */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null || mCallbacks.isEmpty()) {
                return;
            }
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
