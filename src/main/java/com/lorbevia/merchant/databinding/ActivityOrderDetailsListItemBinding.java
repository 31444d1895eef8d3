/*
 * Declares the binding for one order-detail list row: seven view references plus a bindable
 * OrderDetailListItem that the subclass turns into displayed text. The static inflate and bind
 * methods go through ViewDataBinding and DataBindingUtil, which supply the implementation tied to
 * R.layout.activity_order_details_list_item, so callers work with this abstract type. Setting the
 * item goes through the abstract setItem. Its implementation marks the binding dirty and schedules
 * a rebind.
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
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;

public abstract class ActivityOrderDetailsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ewm;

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
   * Written by setItem in the subclass. getItem returns it directly, so it yields the last item
   * set, or null before any item is set.
   */
  @Bindable
  protected OrderDetailListItem mItem;

  /**
   * The subclass locates the views and passes them in. _localFieldCount is how many observable
   * fields that subclass watches.
   */
  protected ActivityOrderDetailsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ewm, ImageView img, TextView tvActPrice, TextView tvCount,
      TextView tvCountPrice, TextView tvName, TextView tvSalePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ewm = ewm;
    this.img = img;
    this.tvActPrice = tvActPrice;
    this.tvCount = tvCount;
    this.tvCountPrice = tvCountPrice;
    this.tvName = tvName;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * Left abstract so the row's implementation can record the change and refresh the views.
   */
  public abstract void setItem(@Nullable OrderDetailListItem item);

  @Nullable
  public OrderDetailListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityOrderDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding matched to it; root and
    // attachToRoot are passed through unchanged.
    return ViewDataBinding.<ActivityOrderDetailsListItemBinding>inflateInternal(inflater, R.layout.activity_order_details_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderDetailsListItemBinding>inflateInternal(inflater, R.layout.activity_order_details_list_item, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads that take no component.
   */
  public static ActivityOrderDetailsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityOrderDetailsListItemBinding)bind(component, view, R.layout.activity_order_details_list_item);
  }
}
