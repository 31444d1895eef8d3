/*
 * Declares the view handles and the bound record for a message list row, plus static factories
 * that inflate list_item_message or attach to a view that already exists. Each factory without a
 * component argument forwards the default DataBindingComponent to its deprecated overload. That
 * overload inflates or binds through ViewDataBinding and casts the result to this type. Subclasses
 * store the record in mItem through setItem and turn it into text for the views.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemMessageBinding extends ViewDataBinding {

    protected ListItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    @Bindable
    protected com.lorbevia.merchant.api.shop.result.item.RecordsItem mItem;
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.shop.result.item.RecordsItem Item);

    @Nullable
    public com.lorbevia.merchant.api.shop.result.item.RecordsItem getItem() {
        return mItem;
    }

    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * With attachToRoot false the parent only supplies layout parameters; with true the inflated
     * row is also added to it.
     */
    @NonNull
    public static ListItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row is inflated detached, and its root's layout parameters from the
        // XML are not applied.
        return (ListItemMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_message, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemMessageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Finds the binding for the view under the list_item_message layout id; the cast expects
        // that binding to be of this type.
        return (ListItemMessageBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_message);
    }
}
