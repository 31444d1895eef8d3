/*
 * Abstract binding for one security-center list row. It holds the row's three views and the
 * SecurityCenterType item. Its static inflate and bind methods get a binding from the data binding
 * library for the list_item_security_center layout and cast it to this type. A caller inflates or
 * binds once per row, then calls setItem; ListItemSecurityCenterBindingImpl turns that into a
 * scheduled rebind that fills the title and subtitle, and getItem reads the item back.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_security_center that holds a SecurityCenterType.
 */
public abstract class ListItemSecurityCenterBinding extends ViewDataBinding {

    /**
     * Takes views the subclass has already found; _localFieldCount is the number of observed
     * fields, which ListItemSecurityCenterBindingImpl passes as 0.
     */
    protected ListItemSecurityCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Written only by the subclass's setItem, so it is null until the first call.
     */
    @Bindable
    protected com.lorbevia.merchant.base.adapter.recycler.model.SecurityCenterType mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.base.adapter.recycler.model.SecurityCenterType Item);

    @Nullable
    public com.lorbevia.merchant.base.adapter.recycler.model.SecurityCenterType getItem() {
        return mItem;
    }

    /**
     * Each view field is assigned once, in the constructor; a rebind writes text into tvTitle and
     * tvSubtitle but leaves ivIcon alone.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Row adapters pass the list as root with attachToRoot false, so the row gets layout params
     * from the list without being added to it.
     */
    @NonNull
    public static ListItemSecurityCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecurityCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemSecurityCenterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_security_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSecurityCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecurityCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout params written on the XML root have no parent to build them,
        // and the view is not attached.
        return (ListItemSecurityCenterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_security_center, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemSecurityCenterBinding bind(@NonNull android.view.View view) {
        // Same as the two-argument form, with the default binding component filled in.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemSecurityCenterBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_security_center layout.
        return (ListItemSecurityCenterBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_security_center);
    }
}
