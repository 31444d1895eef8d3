// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served by any registry).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the *BindingImpl classes. A binding finds its views once (mapBindings), keeps dirty
 * flags itself, and writes the views in executeBindings. A change (setItem, invalidateAll) calls
 * requestRebind, which posts one pass to the root view: it runs on the main thread once the root
 * is attached to a window, unless executePendingBindings runs it first.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    /**
     * Key of the view tag that points a root view at its binding. Any key whose top byte is 2 or
     * more is accepted; no resource package uses 0xfe, so no app or library key can be the same.
     */
    private static final int BINDING_TAG_KEY = 0xfedb0001;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View mRoot;

    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is not kept: no binding here uses instance adapters. localFieldCount is the
     * number of observable fields the binding would watch; every binding here passes 0 (its
     * onFieldChange always answers false), so none is watched.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Expected a DataBindingComponent, got " + bindingComponent);
        }
        return (DataBindingComponent) bindingComponent;
    }

    /** Used by the *Binding classes' static inflate methods. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /** Used by the *Binding classes' static bind methods. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /** The binding whose root is this view (set by setRootTag), or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** Marks root as this binding's root, so DataBindingUtil.getBinding / bind find this binding. */
    protected void setRootTag(View root) {
        root.setTag(BINDING_TAG_KEY, this);
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /**
     * Finds the views of a binding layout inflated at root, by the tags and ids the layout
     * carries. Slot rules:
     * <ul>
     * <li>slot 0: root itself (the view tagged "layout/&lt;name&gt;_0");</li>
     * <li>a view below root tagged "binding_N" (it has an expression): slot N;</li>
     * <li>any other view below root whose id is a key of viewsWithIds: the slot mapped to it;</li>
     * <li>the first view found for a slot keeps it; slots no view fills stay null.</li>
     * </ul>
     * The walk goes depth first through every ViewGroup except a child tagged "layout/..." (the
     * root of another binding layout, whose tags are its own; it can still take a slot by id).
     * includes is always null here: no layout of the app includes another binding layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup parent, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            Object tag = view.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
                index = viewsWithIds.get(view.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
            boolean otherLayout = tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG_PREFIX);
            if (view instanceof ViewGroup && !otherLayout) {
                mapChildren((ViewGroup) view, bindings, viewsWithIds);
            }
        }
    }

    /**
     * Schedules one binding pass: posted to the root, so it runs on the main thread, right away
     * when the root is attached to a window and otherwise as soon as it gets attached. Further
     * requests before that pass runs are folded into it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    /**
     * Runs executeBindings now if something is pending. Called from executeBindings itself, it
     * schedules another pass instead.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Writes the views from the variables whose dirty flags are set, and clears the flags. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every binding dirty and requests a pass. */
    public abstract void invalidateAll();

    /** Sets the variable with this BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** An observed field of local id localFieldId changed; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Unboxes a binding value; null gives 0. */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Unboxes a binding value; null gives 0. */
    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    /**
     * Description of the binding layouts included in a layout. No layout of the app includes one
     * (every binding passes null), so it carries nothing.
     */
    protected static class IncludedLayouts {
    }
}
