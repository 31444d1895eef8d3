/*
 * Abstract data-binding base for one row of a goods list: it exposes the row's views as final
 * fields and keeps the bound ProCollectionsItem in mItem, which a subclass updates through
 * setItem. All the static factories resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_list_goods_sub_item_recycler, so the concrete instance returned is the one the
 * data-binding mapper registers for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem;

public abstract class FragmentListGoodsSubItemRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAddCart;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFrequentPurchase;

  @NonNull
  public final TextView tvMinQuantity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvSalePrice;

  @Bindable
  protected ProCollectionsItem mItem;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount is the number of
   * observable fields the base class should track.
   */
  protected FragmentListGoodsSubItemRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAddCart, ImageView img, LinearLayout llTags,
      LinearLayout right, TextView tvDelete, TextView tvFrequentPurchase, TextView tvMinQuantity,
      TextView tvName, TextView tvOldPrice, TextView tvSalePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAddCart = ibAddCart;
    this.img = img;
    this.llTags = llTags;
    this.right = right;
    this.tvDelete = tvDelete;
    this.tvFrequentPurchase = tvFrequentPurchase;
    this.tvMinQuantity = tvMinQuantity;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * Declared abstract because storing the item, marking it dirty and requesting a rebind happen in
   * the concrete subclass.
   */
  public abstract void setItem(@Nullable ProCollectionsItem item);

  @Nullable
  public ProCollectionsItem getItem() {
    return mItem;
  }

  /**
   * root may be null; attachToRoot is passed through to inflateInternal unchanged.
   */
  @NonNull
  public static FragmentListGoodsSubItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListGoodsSubItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListGoodsSubItemRecyclerBinding>inflateInternal(inflater, R.layout.fragment_list_goods_sub_item_recycler, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the row is neither attached nor given
   * layout params from a parent.
   */
  @NonNull
  public static FragmentListGoodsSubItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListGoodsSubItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListGoodsSubItemRecyclerBinding>inflateInternal(inflater, R.layout.fragment_list_goods_sub_item_recycler, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_list_goods_sub_item_recycler layout, because
   * bind looks the binding up by that layout id.
   */
  public static FragmentListGoodsSubItemRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListGoodsSubItemRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentListGoodsSubItemRecyclerBinding)bind(component, view, R.layout.fragment_list_goods_sub_item_recycler);
  }
}
