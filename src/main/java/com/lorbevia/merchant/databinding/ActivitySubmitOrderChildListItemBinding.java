/*
 * Declares the typed view fields and the item variable for one product row of the submit-order
 * goods list, on top of the data-binding base class. Every inflate and bind overload routes
 * through ViewDataBinding, which inflates the row layout or wraps an existing view and returns the
 * generated implementation as this type. setItem is left abstract for that implementation, which
 * stores the ProductListItem in mItem and schedules the text updates; getItem only reads mItem
 * back.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;

public abstract class ActivitySubmitOrderChildListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvActPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Written only by the implementation's setItem; getItem returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected ProductListItem mItem;

  protected ActivitySubmitOrderChildListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView img, TextView tvActPrice, TextView tvCount,
      TextView tvCountPrice, TextView tvName, TextView tvSalePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tvActPrice = tvActPrice;
    this.tvCount = tvCount;
    this.tvCountPrice = tvCountPrice;
    this.tvName = tvName;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * A null item is allowed, as the annotation states.
   */
  public abstract void setItem(@Nullable ProductListItem item);

  @Nullable
  public ProductListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivitySubmitOrderChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the globally configured default component, so callers need not name one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitOrderChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this row's layout and creates its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivitySubmitOrderChildListItemBinding>inflateInternal(inflater, R.layout.activity_submit_order_child_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubmitOrderChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitOrderChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivitySubmitOrderChildListItemBinding>inflateInternal(inflater, R.layout.activity_submit_order_child_list_item, null, false, component);
  }

  public static ActivitySubmitOrderChildListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitOrderChildListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind receives the layout id so it can create the matching generated binding for an
    // already inflated view.
    return (ActivitySubmitOrderChildListItemBinding)bind(component, view, R.layout.activity_submit_order_child_list_item);
  }
}
