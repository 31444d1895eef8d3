/*
 * Abstract binding for the list_item_recharge row layout: it keeps final references to five views
 * of one inflated row and a bindable RechargeResult item. The inflate overloads build a new view
 * tree from that layout, and the bind overloads wrap a tree that is already inflated. The
 * overloads without a component supply DataBindingUtil's default component, so each path reaches
 * inflateInternal or ViewDataBinding's bind with the same layout id. The concrete subclass decides
 * what storing an item does.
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
import com.lorbevia.merchant.api.recharge.result.RechargeResult;

public abstract class ListItemRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPayCount;

  @NonNull
  public final TextView tvPayIcon;

  @NonNull
  public final TextView tvTag;

  @Bindable
  protected RechargeResult mItem;

  /**
   * Keeps the five views resolved by the subclass; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ListItemRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, ImageView ivCheck, TextView tvPayCount, TextView tvPayIcon, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.ivCheck = ivCheck;
    this.tvPayCount = tvPayCount;
    this.tvPayIcon = tvPayIcon;
    this.tvTag = tvTag;
  }

  /**
   * Implemented by the subclass, which chooses whether the new item leads to any view update.
   */
  public abstract void setItem(@Nullable RechargeResult item);

  /**
   * Gives back the item last passed to setItem, null before that.
   */
  @Nullable
  public RechargeResult getItem() {
    return mItem;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the new tree, as
   * with LayoutInflater.
   */
  @NonNull
  public static ListItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRechargeBinding>inflateInternal(inflater, R.layout.list_item_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so no parent layout parameters are applied to
   * the row's root.
   */
  @Deprecated
  @NonNull
  public static ListItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRechargeBinding>inflateInternal(inflater, R.layout.list_item_recharge, null, false, component);
  }

  public static ListItemRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from list_item_recharge and casts the result of
   * ViewDataBinding's bind to this type.
   */
  @Deprecated
  public static ListItemRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemRechargeBinding)bind(component, view, R.layout.list_item_recharge);
  }
}
