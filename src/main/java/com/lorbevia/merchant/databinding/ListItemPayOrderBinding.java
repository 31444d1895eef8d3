/*
 * Declares the view handles and the bound OrderListItem for a pay-order list row, plus static
 * factories that inflate list_item_pay_order or attach to an existing view. Five text views are
 * public final fields; the subclass decides which of them to fill from mItem. Factories without a
 * component argument forward the default DataBindingComponent to deprecated overloads, which call
 * ViewDataBinding and cast the result.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemPayOrderBinding extends ViewDataBinding {

    protected ListItemPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView count
        , android.widget.TextView name
        , android.widget.TextView no
        , android.widget.TextView price
        , android.widget.TextView tagNo
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.name = name;
        this.no = no;
        this.price = price;
        this.tagNo = tagNo;
    }
    @Bindable
    protected com.lorbevia.merchant.api.order.result.item.OrderListItem mItem;
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.OrderListItem Item);

    @Nullable
    public com.lorbevia.merchant.api.order.result.item.OrderListItem getItem() {
        return mItem;
    }

    /**
     * The implementation only locates count and tagNo; name, no and price receive text.
     */
    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView no;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView tagNo;
    @NonNull
    public static ListItemPayOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPayOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemPayOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_pay_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPayOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPayOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row is inflated detached, and its root's layout parameters from the
        // XML are not applied.
        return (ListItemPayOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_pay_order, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemPayOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemPayOrderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the view under the list_item_pay_order layout id; the cast
        // expects that binding to be of this type.
        return (ListItemPayOrderBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_pay_order);
    }
}
