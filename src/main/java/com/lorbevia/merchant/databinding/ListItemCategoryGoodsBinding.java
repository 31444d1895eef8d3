/*
 * Declares the typed binding for the list_item_category_goods cell: five view references, a
 * bindable product RecordsItem, and setItem left abstract. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.list_item_category_goods, the shorter ones adding
 * DataBindingUtil's default component. In the concrete binding, setting the item fills tvName from
 * its name and tvSpec from its ProSpecVO spec name, while the other three views receive nothing
 * from it.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Grid cell binding for list_item_category_goods that holds a product RecordsItem. Image,
 * price and the add-to-cart button are handled by the adapter.
 */
public abstract class ListItemCategoryGoodsBinding extends ViewDataBinding {

    /**
     * The subclass passes these from mapped slots 3, 5, 1, 4 and 2 in that order, so the parameter
     * order does not follow the slot order; adding a view means updating both lists together.
     */
    protected ListItemCategoryGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView img
        , android.widget.ImageView ivAddCart
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
        , android.widget.TextView tvSpec
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.ivAddCart = ivAddCart;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
    }
    /**
     * The last value given to setItem; a null item, or one without a ProSpecVO, leaves tvSpec
     * empty in the concrete binding.
     */
    @Bindable
    protected com.lorbevia.merchant.api.product.result.item.RecordsItem mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.product.result.item.RecordsItem Item);

    @Nullable
    public com.lorbevia.merchant.api.product.result.item.RecordsItem getItem() {
        return mItem;
    }

    /**
     * img, ivAddCart and tvPrice are found by id only; whatever the caller last set on them
     * persists when a cell is reused.
     */
    @NonNull
    public final android.widget.ImageView img;
    @NonNull
    public final android.widget.ImageView ivAddCart;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSpec;
    @NonNull
    public static ListItemCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemCategoryGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_category_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, so the cell has no layout params until it is added.
     */
    @NonNull
    @Deprecated
    public static ListItemCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemCategoryGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_category_goods, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemCategoryGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemCategoryGoodsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_category_goods layout.
        return (ListItemCategoryGoodsBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_category_goods);
    }
}
