/*
 * Binding contract for a billing-order row, with four TextViews (tvOrderNo, tvPayAmount, tvPayTime
 * and tvStatus) and a BillingOrderVO held as the item variable. Its inflate and bind overloads
 * create or wrap list_item_billing_child. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated variants.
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
import com.lorbevia.merchant.api.billing.result.BillingOrderVO;

public abstract class ListItemBillingChildBinding extends ViewDataBinding {

   @NonNull
   public final TextView tvOrderNo;
   @NonNull
   public final TextView tvPayAmount;
   @NonNull
   public final TextView tvPayTime;
   @NonNull
   public final TextView tvStatus;
   @Bindable
   protected BillingOrderVO mItem;

   /**
    * Views arrive in alphabetical order of their field names, so the subclass must pass slots in
    * this order. All four share the TextView type, so a wrong order would still compile.
    */
   protected ListItemBillingChildBinding(Object _bindingComponent, View _root,
       int _localFieldCount, TextView tvOrderNo, TextView tvPayAmount, TextView tvPayTime,
       TextView tvStatus) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvOrderNo = tvOrderNo;
      this.tvPayAmount = tvPayAmount;
      this.tvPayTime = tvPayTime;
      this.tvStatus = tvStatus;
   }

   @Nullable
   public BillingOrderVO getItem() {
      return mItem;
   }

   @NonNull
   public static ListItemBillingChildBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent) {
      return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingChildBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
      // With attachToParent false, root only supplies layout parameters and the caller adds the
      // view.
      return ViewDataBinding.<ListItemBillingChildBinding>inflateInternal(inflater, R.layout.list_item_billing_child, root, attachToParent, component);
   }

   @NonNull
   public static ListItemBillingChildBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingChildBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // No parent is given, so the view is inflated without parent layout parameters.
      return ViewDataBinding.<ListItemBillingChildBinding>inflateInternal(inflater, R.layout.list_item_billing_child, null, false, component);
   }

   @NonNull
   public static ListItemBillingChildBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingChildBinding bind(@NonNull View view, @Nullable Object component) {
      // Returns this type only when view is the root of list_item_billing_child.
      return (ListItemBillingChildBinding)bind(component, view, R.layout.list_item_billing_child);
   }

   public abstract void setItem(@Nullable BillingOrderVO item);
}
