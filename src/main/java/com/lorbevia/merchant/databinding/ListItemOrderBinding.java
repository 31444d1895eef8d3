/*
 * Declares the view handles and the bound order record for an order list row, plus static
 * factories that inflate list_item_order or attach to an existing view. The row's six Material
 * buttons, button container, goods RecyclerView, five text views and two divider views are public
 * final fields that callers can reach directly. The constructor only stores what the subclass
 * passes in; the subclass maps the views and turns mItem into text. Factories without a component
 * argument forward the default DataBindingComponent to deprecated overloads, which call
 * ViewDataBinding and cast the result.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemOrderBinding extends ViewDataBinding {

    protected ListItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btAdvisory
        , com.google.android.material.button.MaterialButton btBuyAgain
        , com.google.android.material.button.MaterialButton btCancelOrder
        , com.google.android.material.button.MaterialButton btConfirmReceipt
        , com.google.android.material.button.MaterialButton btEWM
        , com.google.android.material.button.MaterialButton btImmediatePayment
        , androidx.constraintlayout.widget.ConstraintLayout llBt
        , androidx.recyclerview.widget.RecyclerView rvGoods
        , android.widget.TextView tvKind
        , android.widget.TextView tvNo
        , android.widget.TextView tvPrice
        , android.widget.TextView tvSupplierName
        , android.widget.TextView tvTagNo
        , android.view.View vDividingLine
        , android.view.View vDividingLine2
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btAdvisory = btAdvisory;
        this.btBuyAgain = btBuyAgain;
        this.btCancelOrder = btCancelOrder;
        this.btConfirmReceipt = btConfirmReceipt;
        this.btEWM = btEWM;
        this.btImmediatePayment = btImmediatePayment;
        this.llBt = llBt;
        this.rvGoods = rvGoods;
        this.tvKind = tvKind;
        this.tvNo = tvNo;
        this.tvPrice = tvPrice;
        this.tvSupplierName = tvSupplierName;
        this.tvTagNo = tvTagNo;
        this.vDividingLine = vDividingLine;
        this.vDividingLine2 = vDividingLine2;
    }
    @Bindable
    protected com.lorbevia.merchant.api.order.result.item.RecordsItem mItem;
    /**
     * Implementations store the record, raise a dirty bit and schedule a rebind; the order
     * implementation fills only tvNo, tvPrice and tvSupplierName from it.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.RecordsItem Item);

    @Nullable
    public com.lorbevia.merchant.api.order.result.item.RecordsItem getItem() {
        return mItem;
    }

    /**
     * None of the six buttons is touched by the binding implementation; they stay as the layout
     * inflates them unless other code changes them.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btAdvisory;
    @NonNull
    public final com.google.android.material.button.MaterialButton btBuyAgain;
    @NonNull
    public final com.google.android.material.button.MaterialButton btCancelOrder;
    @NonNull
    public final com.google.android.material.button.MaterialButton btConfirmReceipt;
    @NonNull
    public final com.google.android.material.button.MaterialButton btEWM;
    @NonNull
    public final com.google.android.material.button.MaterialButton btImmediatePayment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llBt;
    /**
     * Never filled by the binding implementation; any adapter or data must be supplied from
     * outside it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGoods;
    @NonNull
    public final android.widget.TextView tvKind;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSupplierName;
    @NonNull
    public final android.widget.TextView tvTagNo;
    @NonNull
    public final android.view.View vDividingLine;
    @NonNull
    public final android.view.View vDividingLine2;
    @NonNull
    public static ListItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates list_item_order through ViewDataBinding and casts the binding it creates to
        // this type.
        return (ListItemOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row is inflated detached, and its root's layout parameters from the
        // XML are not applied.
        return (ListItemOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_order, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemOrderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the view under the list_item_order layout id; the cast expects
        // that binding to be of this type.
        return (ListItemOrderBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_order);
    }
}
