/*
 * Declares the typed binding for the grid_item_reason layout: it keeps the tvName view and a
 * bindable ReasonModel, and leaves setItem to the concrete subclass. Every inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.grid_item_reason, and the shorter
 * overloads fill in DataBindingUtil's default component. Callers get an instance from inflate or
 * bind first, then call setItem so the next binding pass writes the reason's name into tvName.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid cell binding for grid_item_reason: the text of one return reason.
 */
public abstract class GridItemReasonBinding extends ViewDataBinding {

    /**
     * The subclass finds tvName in the inflated layout and passes it here; it is stored once in a
     * final field, so the same view serves every later item.
     */
    protected GridItemReasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }
    @Bindable
    protected com.lorbevia.merchant.base.adapter.grid.model.ReasonModel mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.base.adapter.grid.model.ReasonModel Item);

    /**
     * Returns null until setItem runs, or after setItem(null).
     */
    @Nullable
    public com.lorbevia.merchant.base.adapter.grid.model.ReasonModel getItem() {
        return mItem;
    }

    @NonNull
    public final android.widget.TextView tvName;
    /**
     * With attachToRoot false, root only supplies layout params and the new view stays detached.
     */
    @NonNull
    public static GridItemReasonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemReasonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GridItemReasonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_reason, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GridItemReasonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemReasonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (GridItemReasonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_reason, null, false, bindingComponent);
    }
    @NonNull
    public static GridItemReasonBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridItemReasonBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated grid_item_reason layout.
        return (GridItemReasonBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.grid_item_reason);
    }
}
