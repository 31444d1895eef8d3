/*
 * Binding contract for a balance-record row: three public TextViews, desc, name and time, plus the
 * ShopBalanceResult.RecordsDTO held as the item variable. Views come either from inflating
 * list_item_balance through the inflate overloads or from wrapping an inflated view with bind.
 * Each overload without a component forwards with DataBindingUtil's default component. setItem is
 * left to the subclass.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.shop.result.ShopBalanceResult;

public abstract class ListItemBalanceBinding extends ViewDataBinding {

   @NonNull
   public final TextView desc;
   @NonNull
   public final TextView name;
   @NonNull
   public final TextView time;
   @Bindable
   protected ShopBalanceResult.RecordsDTO mItem;

   /**
    * _localFieldCount is the number of observable fields the subclass watches. The view arguments
    * arrive already cast from the mapped bindings array.
    */
   protected ListItemBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView desc, TextView name, TextView time) {
      super(_bindingComponent, _root, _localFieldCount);
      this.desc = desc;
      this.name = name;
      this.time = time;
   }

   @Nullable
   public ShopBalanceResult.RecordsDTO getItem() {
      return mItem;
   }

   @NonNull
   public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent) {
      return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
      // With attachToParent true the new view is added to root; with false, root only lends layout
      // parameters.
      return ViewDataBinding.<ListItemBalanceBinding>inflateInternal(inflater, R.layout.list_item_balance, root, attachToParent, component);
   }

   @NonNull
   public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // Passes a null parent and false, so the view is created without parent layout parameters.
      return ViewDataBinding.<ListItemBalanceBinding>inflateInternal(inflater, R.layout.list_item_balance, null, false, component);
   }

   @NonNull
   public static ListItemBalanceBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBalanceBinding bind(@NonNull View view, @Nullable Object component) {
      // Returns a binding of this type only when view is the root of list_item_balance.
      return (ListItemBalanceBinding)bind(component, view, R.layout.list_item_balance);
   }

   public abstract void setItem(@Nullable ShopBalanceResult.RecordsDTO item);
}
