/*
 * Declares the data binding for one grid cell of grid_item_icon_name: an ImageView, a TextView and
 * one bindable item. GridItemIconNameBindingImpl supplies setItem and, on rebind, writes the
 * item's name into tvName. The static inflate and bind methods get instances through
 * ViewDataBinding and cast them to this type.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid cell binding for grid_item_icon_name: an icon (loaded by the adapter) and the name of
 * an ImgNameModel.
 */
public abstract class GridItemIconNameBinding extends ViewDataBinding {

    /**
     * Protected, so instances come from the Impl, which passes 0 for _localFieldCount because no
     * observable field is tracked.
     */
    protected GridItemIconNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }
    /**
     * Written only by setItem; getItem returns it unchanged, so it stays null until the first
     * setItem.
     */
    @Bindable
    protected com.lorbevia.merchant.base.adapter.grid.model.ImgNameModel mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.base.adapter.grid.model.ImgNameModel Item);

    @Nullable
    public com.lorbevia.merchant.base.adapter.grid.model.ImgNameModel getItem() {
        return mItem;
    }

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public static GridItemIconNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload below takes the
        // component explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemIconNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if R.layout.grid_item_icon_name is mapped to this binding type.
        return (GridItemIconNameBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_icon_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GridItemIconNameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemIconNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the cell gets no layout params until it is attached to a
        // container.
        return (GridItemIconNameBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_icon_name, null, false, bindingComponent);
    }
    @NonNull
    public static GridItemIconNameBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridItemIconNameBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated grid_item_icon_name layout.
        return (GridItemIconNameBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.grid_item_icon_name);
    }
}
