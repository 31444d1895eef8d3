/*
 * Abstract binding for the list_item_second_category_goods row: it holds ten views and one
 * bindable RecordsItem, with setItem left to a subclass. A subclass maps the layout's views and
 * passes them to the constructor, which keeps each in a public final field. Only the name and spec
 * text come from the item during binding; an adapter reaches the other fields directly. The static
 * inflate and bind methods resolve to ViewDataBinding with the list_item_second_category_goods
 * layout id, use DataBindingUtil's default component when none is given, and cast the result to
 * this type.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for list_item_second_category_goods that holds a product RecordsItem. The
 * cart buttons, count, prices, image and tags are written by the adapter.
 */
public abstract class ListItemSecondCategoryGoodsBinding extends ViewDataBinding {

    /**
     * Parameters follow the alphabetical order of the field names, so a subclass must pass its
     * mapped views in this order rather than layout order; a swap of two views of one type would
     * go unnoticed, while a swap across types fails the subclass's casts.
     */
    protected ListItemSecondCategoryGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibAddCart
        , android.widget.ImageButton ibReduceCart
        , android.widget.ImageView img
        , android.widget.LinearLayout llTags
        , android.widget.TextView tvMinQuantity
        , android.widget.TextView tvName
        , android.widget.TextView tvNum
        , android.widget.TextView tvOldPrice
        , android.widget.TextView tvSalePrice
        , android.widget.TextView tvSpec
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibAddCart = ibAddCart;
        this.ibReduceCart = ibReduceCart;
        this.img = img;
        this.llTags = llTags;
        this.tvMinQuantity = tvMinQuantity;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvOldPrice = tvOldPrice;
        this.tvSalePrice = tvSalePrice;
        this.tvSpec = tvSpec;
    }
    /**
     * Holds the last value passed to setItem; the subclass notifies property id 3 after storing
     * it.
     */
    @Bindable
    protected com.lorbevia.merchant.api.product.result.item.RecordsItem mItem;
    /**
     * Accepts null. The value is stored, marked dirty and a rebind is scheduled.
     */
    public abstract void setItem(@Nullable com.lorbevia.merchant.api.product.result.item.RecordsItem Item);

    /**
     * Null until setItem is called.
     */
    @Nullable
    public com.lorbevia.merchant.api.product.result.item.RecordsItem getItem() {
        return mItem;
    }

    /**
     * The two cart buttons are public so an adapter can attach click listeners to them.
     */
    @NonNull
    public final android.widget.ImageButton ibAddCart;
    @NonNull
    public final android.widget.ImageButton ibReduceCart;
    @NonNull
    public final android.widget.ImageView img;
    /**
     * Kept as a LinearLayout so an adapter can add or remove tag views as children.
     */
    @NonNull
    public final android.widget.LinearLayout llTags;
    @NonNull
    public final android.widget.TextView tvMinQuantity;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvOldPrice;
    @NonNull
    public final android.widget.TextView tvSalePrice;
    @NonNull
    public final android.widget.TextView tvSpec;
    /**
     * attachToRoot true adds the row to root; false uses root only for layout params.
     */
    @NonNull
    public static ListItemSecondCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecondCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemSecondCategoryGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_second_category_goods, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, leaving the row detached and its root layout params unresolved.
     */
    @NonNull
    public static ListItemSecondCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSecondCategoryGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemSecondCategoryGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lorbevia.merchant.R.layout.list_item_second_category_goods, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated row view.
     */
    @NonNull
    public static ListItemSecondCategoryGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemSecondCategoryGoodsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated list_item_second_category_goods layout.
        return (ListItemSecondCategoryGoodsBinding)bind(bindingComponent, view, com.lorbevia.merchant.R.layout.list_item_second_category_goods);
    }
}
