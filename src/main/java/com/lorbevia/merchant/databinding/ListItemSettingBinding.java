/*
 * Abstract binding for one settings list row. It keeps the name, value and icon views and the
 * SettingType item. The static inflate and bind methods ask the data binding library for a binding
 * of list_item_setting and cast the result to this type. After inflating or binding a row, a
 * caller hands it an item through setItem; ListItemSettingBindingImpl records it and schedules a
 * rebind that writes the name and value, and getItem returns what was stored.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_setting that holds a SettingType: its name, its value and the
 * "more" icon that the adapter shows for changeable rows.
 */
public abstract class ListItemSettingBinding extends ViewDataBinding {

    /**
     * _localFieldCount counts observed fields; ListItemSettingBindingImpl passes 0 because the
     * item is not observed.
     */
    protected ListItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
        , android.widget.TextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }
    /**
     * Stays null until setItem is first called; only the subclass assigns it.
     */
    @Bindable
    protected com.lorbevia.merchant.base.adapter.recycler.model.SettingType mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.base.adapter.recycler.model.SettingType Item);

    @Nullable
    public com.lorbevia.merchant.base.adapter.recycler.model.SettingType getItem() {
        return mItem;
    }

    /**
     * Set once in the constructor; rebinding changes tvName and tvValue only, so ivIcon's look is
     * up to the adapter.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvValue;
    /**
     * Adapters pass the list as root and false, so the row's layout params come from the list but
     * the list does not yet contain it.
     */
    @NonNull
    public static ListItemSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the XML root's layout params cannot be built and the view stays
        // detached.
        return (ListItemSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_setting, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemSettingBinding bind(@NonNull android.view.View view) {
        // Delegates with the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemSettingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_setting layout.
        return (ListItemSettingBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_setting);
    }
}
