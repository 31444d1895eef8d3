/*
 * Declares the typed views and the CartResult variable for one supplier group in the submit-order
 * list. A group has a name and subtotal header, a nested goods RecyclerView, and a bottom area
 * with discount and total texts. Every inflate and bind overload delegates to ViewDataBinding with
 * this row's layout id and returns the generated implementation as this type. Only setItem is
 * abstract: the implementation stores the value in mItem and schedules the text updates, and
 * getItem just returns that field.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.cart.result.CartResult;

public abstract class ActivitySubmitOrderParentListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * No binding expression fills this list; it is exposed as a field for the holder of the binding.
   */
  @NonNull
  public final RecyclerView rvSupplierGoods;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvTagDiscount;

  @NonNull
  public final TextView tvTagSubtotal;

  @NonNull
  public final TextView tvTotalGoods;

  @NonNull
  public final View vDividingLine;

  /**
   * Read here through getItem; only the implementation's setItem writes it.
   */
  @Bindable
  protected CartResult mItem;

  protected ActivitySubmitOrderParentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlBottom, RecyclerView rvSupplierGoods,
      TextView tvDiscount, TextView tvSubtotal, TextView tvSupplierName, TextView tvTagDiscount,
      TextView tvTagSubtotal, TextView tvTotalGoods, View vDividingLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBottom = rlBottom;
    this.rvSupplierGoods = rvSupplierGoods;
    this.tvDiscount = tvDiscount;
    this.tvSubtotal = tvSubtotal;
    this.tvSupplierName = tvSupplierName;
    this.tvTagDiscount = tvTagDiscount;
    this.tvTagSubtotal = tvTagSubtotal;
    this.tvTotalGoods = tvTotalGoods;
    this.vDividingLine = vDividingLine;
  }

  public abstract void setItem(@Nullable CartResult item);

  @Nullable
  public CartResult getItem() {
    return mItem;
  }

  @NonNull
  public static ActivitySubmitOrderParentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally configured default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitOrderParentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the supplier-group layout and creates its binding, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySubmitOrderParentListItemBinding>inflateInternal(inflater, R.layout.activity_submit_order_parent_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubmitOrderParentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitOrderParentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row's layout params stay unresolved until
    // a container adds it.
    return ViewDataBinding.<ActivitySubmitOrderParentListItemBinding>inflateInternal(inflater, R.layout.activity_submit_order_parent_list_item, null, false, component);
  }

  public static ActivitySubmitOrderParentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitOrderParentListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout; the base bind uses the layout id to create
    // the generated binding.
    return (ActivitySubmitOrderParentListItemBinding)bind(component, view, R.layout.activity_submit_order_parent_list_item);
  }
}
