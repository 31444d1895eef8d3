/*
 * Abstract binding for the list_item_pay_type row layout: it keeps final references to four views
 * of one inflated row and a bindable PayType item that a subclass writes into those views. The
 * inflate overloads build a new view tree from the layout, and the bind overloads attach to a view
 * tree that already exists. The overloads without a component pass DataBindingUtil's default
 * component, so each path ends in inflateInternal or ViewDataBinding's bind with the same layout
 * id. Callers then hand in data through setItem, which the concrete subclass implements.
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
import com.lorbevia.merchant.base.adapter.recycler.model.PayType;

public abstract class ListItemPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPayType;

  @Bindable
  protected PayType mItem;

  /**
   * Stores the views the subclass resolved from the tree; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ListItemPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, ImageView ivCheck, TextView tvBalance, TextView tvPayType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.ivCheck = ivCheck;
    this.tvBalance = tvBalance;
    this.tvPayType = tvPayType;
  }

  /**
   * The subclass decides how storing a new item marks the row for rebinding.
   */
  public abstract void setItem(@Nullable PayType item);

  /**
   * Returns whatever setItem last stored, or null if it was never called.
   */
  @Nullable
  public PayType getItem() {
    return mItem;
  }

  /**
   * As with LayoutInflater, root supplies layout parameters, and attachToRoot decides whether the
   * new tree is also added to root.
   */
  @NonNull
  public static ListItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPayTypeBinding>inflateInternal(inflater, R.layout.list_item_pay_type, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so the row's root view gets no layout parameters
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static ListItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemPayTypeBinding>inflateInternal(inflater, R.layout.list_item_pay_type, null, false, component);
  }

  public static ListItemPayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on a view already inflated from list_item_pay_type; the result of ViewDataBinding's bind
   * is cast to this type.
   */
  @Deprecated
  public static ListItemPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPayTypeBinding)bind(component, view, R.layout.list_item_pay_type);
  }
}
