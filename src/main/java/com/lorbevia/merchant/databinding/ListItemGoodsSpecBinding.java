/*
 * Declares the typed binding for the list_item_goods_spec row: three TextView references, tvNum,
 * tvPrice and tvSpecName, plus a bindable ProSpecListItem. The inflate and bind overloads all hand
 * R.layout.list_item_goods_spec to ViewDataBinding, using DataBindingUtil's default component when
 * none is passed. setItem is abstract, so the concrete binding picked when the layout is inflated
 * decides which of the views the item fills.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_goods_spec that holds one ProSpecListItem of a product.
 */
public abstract class ListItemGoodsSpecBinding extends ViewDataBinding {

    /**
     * The subclass finds the three views in the inflated row and passes them here with its count
     * of observed fields; each is stored once in a final field.
     */
    protected ListItemGoodsSpecBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvNum
        , android.widget.TextView tvPrice
        , android.widget.TextView tvSpecName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvSpecName = tvSpecName;
    }
    /**
     * Holds the spec set by the last setItem call, null before the first one; getItem returns it
     * as is.
     */
    @Bindable
    protected com.lorbevia.merchant.api.product.result.item.ProSpecListItem mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.product.result.item.ProSpecListItem Item);

    @Nullable
    public com.lorbevia.merchant.api.product.result.item.ProSpecListItem getItem() {
        return mItem;
    }

    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSpecName;
    /**
     * With attachToRoot false the parent only lends layout params, and the caller attaches the row
     * itself.
     */
    @NonNull
    public static ListItemGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemGoodsSpecBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_goods_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemGoodsSpecBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_goods_spec, null, false, bindingComponent);
    }
    /**
     * Reuses an already inflated row view instead of inflating again, passing the default
     * component.
     */
    @NonNull
    public static ListItemGoodsSpecBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemGoodsSpecBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_goods_spec layout.
        return (ListItemGoodsSpecBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_goods_spec);
    }
}
