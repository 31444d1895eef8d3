/*
 * Abstract binding for the list_item_second_category row: it keeps one TextView and a bindable
 * CategoryResult, with setCategory left to a subclass. The static inflate and bind methods resolve
 * to ViewDataBinding with the list_item_second_category layout id and DataBindingUtil's default
 * component, then cast the result to this type. After inflating or binding, the caller sets the
 * category, and the subclass writes its className into name on the next bind.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_second_category that holds a second-level CategoryResult.
 */
public abstract class ListItemSecondCategoryBinding extends ViewDataBinding {

    /**
     * Stores the TextView the subclass mapped for name; the local field count passes to
     * ViewDataBinding unchanged.
     */
    protected ListItemSecondCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
    }
    /**
     * Set through setCategory, which in the subclass notifies property id 1 and schedules a
     * rebind.
     */
    @Bindable
    protected com.lorbevia.merchant.api.product.result.CategoryResult mCategory;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setCategory(@Nullable com.lorbevia.merchant.api.product.result.CategoryResult Category);

    /**
     * Null until setCategory has been called.
     */
    @Nullable
    public com.lorbevia.merchant.api.product.result.CategoryResult getCategory() {
        return mCategory;
    }

    /**
     * Public so an adapter can change the text's look, such as its colour, without going through
     * the binding.
     */
    @NonNull
    public final android.widget.TextView name;
    /**
     * attachToRoot true adds the row to root; false only borrows root's layout params.
     */
    @NonNull
    public static ListItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemSecondCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_second_category, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent, so the row is inflated detached.
     */
    @NonNull
    public static ListItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemSecondCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_second_category, null, false, bindingComponent);
    }
    /**
     * Binds an existing view instead of inflating a new one.
     */
    @NonNull
    public static ListItemSecondCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemSecondCategoryBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_second_category layout.
        return (ListItemSecondCategoryBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_second_category);
    }
}
