// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served by any registry).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout (resource id plus the root's "layout/<name>_0" tag) to its binding class. Each
 * module has one (com.lorbevia.merchant.DataBinderMapperImpl for the app); a mapper answers null /
 * 0 for layouts it does not own and names the mappers of its libraries in collectDependencies.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module uses; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
