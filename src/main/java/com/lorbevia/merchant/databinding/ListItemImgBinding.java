/*
 * Abstract binding for the list_item_img cell: it keeps the cell's ImageView and a bindable String
 * item, and leaves setItem to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding with the list_item_img layout id, using DataBindingUtil's default component when
 * none is given, and casts the result to this type. Callers inflate or bind first, then call
 * setItem.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Cell binding for list_item_img that holds one picture address.
 */
public abstract class ListItemImgBinding extends ViewDataBinding {

    /**
     * Stores the ImageView the subclass found for img; the local field count goes straight to
     * ViewDataBinding.
     */
    protected ListItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView img
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }
    /**
     * Holds the last value passed to setItem; the subclass stores it here and notifies property id
     * 3.
     */
    @Bindable
    protected java.lang.String mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable java.lang.String Item);

    /**
     * Null until setItem is first called.
     */
    @Nullable
    public java.lang.String getItem() {
        return mItem;
    }

    @NonNull
    public final android.widget.ImageView img;
    /**
     * With attachToRoot true the inflated cell is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static ListItemImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemImgBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_img, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the cell is inflated detached and its root layout params are not
     * resolved against a parent.
     */
    @NonNull
    public static ListItemImgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemImgBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_img, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    @NonNull
    public static ListItemImgBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemImgBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_img layout.
        return (ListItemImgBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_img);
    }
}
