/*
 * Declares the data binding for a grid cell of grid_item_image, which holds one ImageView and a
 * bindable Uri item. GridItemImageBindingImpl stores the Uri but writes nothing to ivIcon, so
 * showing the picture is left to code outside the binding. The static methods create or attach
 * instances through ViewDataBinding.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid cell binding for grid_item_image: one picked picture, whose Uri is the item.
 */
public abstract class GridItemImageBinding extends ViewDataBinding {

    /**
     * Takes a single view, ivIcon; the Impl passes 0 local fields and the view found by id at slot
     * 1.
     */
    protected GridItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }
    /**
     * Set only through setItem; a null Uri is accepted and stored as it is.
     */
    @Bindable
    protected android.net.Uri mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable android.net.Uri Item);

    @Nullable
    public android.net.Uri getItem() {
        // Returns the Uri last set, or null before any setItem.
        return mItem;
    }

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public static GridItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, as do the other overloads that take
        // no component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GridItemImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GridItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return (GridItemImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.grid_item_image, null, false, bindingComponent);
    }
    @NonNull
    public static GridItemImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridItemImageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated grid_item_image layout.
        return (GridItemImageBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.grid_item_image);
    }
}
