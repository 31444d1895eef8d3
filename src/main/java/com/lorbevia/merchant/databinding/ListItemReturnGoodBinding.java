/*
 * Abstract binding for the list_item_return_good row layout: it keeps final references to seven
 * views of one inflated row, among them the editable etReturnNum, and a bindable
 * OrderDetailListItem item. The inflate overloads create a new tree from that layout, and the bind
 * overloads wrap one that is already inflated. The overloads without a component use
 * DataBindingUtil's default component, so each one reaches inflateInternal or ViewDataBinding's
 * bind with the same layout id. The subclass implements setItem and fills the text views from the
 * item.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;

public abstract class ListItemReturnGoodBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReturnNum;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvUnit;

  /**
   * Bindable field behind getItem; the subclass sets it in setItem and reads it during binding.
   */
  @Bindable
  protected OrderDetailListItem mItem;

  /**
   * Stores the seven views resolved by the subclass in parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ListItemReturnGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReturnNum, ImageView img, ImageView ivCheck, TextView tvName, TextView tvNum,
      TextView tvTagNum, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReturnNum = etReturnNum;
    this.img = img;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTagNum = tvTagNum;
    this.tvUnit = tvUnit;
  }

  /**
   * The subclass chooses how a new item is marked for rebinding.
   */
  public abstract void setItem(@Nullable OrderDetailListItem item);

  /**
   * Returns the item last passed to setItem, or null before any.
   */
  @Nullable
  public OrderDetailListItem getItem() {
    return mItem;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the new tree, as
   * with LayoutInflater.
   */
  @NonNull
  public static ListItemReturnGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemReturnGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemReturnGoodBinding>inflateInternal(inflater, R.layout.list_item_return_good, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemReturnGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so no parent layout parameters reach the row's
   * root.
   */
  @Deprecated
  @NonNull
  public static ListItemReturnGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemReturnGoodBinding>inflateInternal(inflater, R.layout.list_item_return_good, null, false, component);
  }

  public static ListItemReturnGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from list_item_return_good and casts the result of
   * ViewDataBinding's bind to this type.
   */
  @Deprecated
  public static ListItemReturnGoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemReturnGoodBinding)bind(component, view, R.layout.list_item_return_good);
  }
}
