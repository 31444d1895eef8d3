/*
 * Abstract binding for the list_item_ledger row: it holds five TextViews and one bindable
 * RecordsDTO, with setItem left to a subclass. A subclass passes the views it found in the layout
 * to the constructor, which keeps them in public final fields so an adapter can reach them. The
 * static inflate and bind methods reach ViewDataBinding with the list_item_ledger layout id, fall
 * back to DataBindingUtil's default component, and cast the result to this type. Inflate or bind
 * first, then call setItem.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_ledger that holds one purchase ledger record: name, spec (desc)
 * and pay time are bound; num and amount are written by the adapter.
 */
public abstract class ListItemLedgerBinding extends ViewDataBinding {

    /**
     * Views arrive in alphabetical order of their field names, not layout order; a subclass must
     * pass them in exactly this order or the fields point at the wrong TextViews.
     */
    protected ListItemLedgerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amount
        , android.widget.TextView desc
        , android.widget.TextView name
        , android.widget.TextView num
        , android.widget.TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.desc = desc;
        this.name = name;
        this.num = num;
        this.time = time;
    }
    /**
     * Null until setItem is called; getItem hands back the same reference.
     */
    @Bindable
    protected com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO Item);

    @Nullable
    public com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO getItem() {
        return mItem;
    }

    /**
     * Public so an adapter can write text directly, outside the binding's own updates.
     */
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView num;
    @NonNull
    public final android.widget.TextView time;
    /**
     * attachToRoot true adds the row to root; false uses root only for layout params.
     */
    @NonNull
    public static ListItemLedgerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemLedgerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemLedgerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_ledger, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is detached.
     */
    @NonNull
    public static ListItemLedgerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemLedgerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemLedgerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_ledger, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated.
     */
    @NonNull
    public static ListItemLedgerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemLedgerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_ledger layout.
        return (ListItemLedgerBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_ledger);
    }
}
