/*
 * Binding contract for a billing-period row. It exposes eleven views: tvTime, the tv and tag
 * TextViews for the total, paid and outstanding amounts of the current period, two divider Views,
 * the clAmount container and a nested RecyclerView. It also holds the BillingPeriodVO as the item
 * variable. The inflate and bind overloads create or wrap list_item_billing. Those without a
 * component use DataBindingUtil's default component and forward to the deprecated form.
 */
package com.lorbevia.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.billing.result.BillingPeriodVO;

public abstract class ListItemBillingBinding extends ViewDataBinding {

   @NonNull
   public final ConstraintLayout clAmount;
   /**
    * Nested list inside the row; this binding sets neither an adapter nor a layout manager on it,
    * so the caller has to supply them.
    */
   @NonNull
   public final RecyclerView recyclerView;
   /**
    * splitLine1 and splitLine2 are typed as plain View, so only View methods are available on them
    * without a cast.
    */
   @NonNull
   public final View splitLine1;
   @NonNull
   public final View splitLine2;
   @NonNull
   public final TextView tagOutstandingAmountOfCurrentPeriod;
   @NonNull
   public final TextView tagPaidAmountOfCurrentPeriod;
   @NonNull
   public final TextView tagTotalAmountOfCurrentPeriod;
   @NonNull
   public final TextView tvOutstandingAmountOfCurrentPeriod;
   @NonNull
   public final TextView tvPaidAmountOfCurrentPeriod;
   @NonNull
   public final TextView tvTime;
   @NonNull
   public final TextView tvTotalAmountOfCurrentPeriod;
   @Bindable
   protected BillingPeriodVO mItem;

   /**
    * Parameters follow the fields in alphabetical order. The subclass must pass the views in
    * exactly this order, because several share the TextView type and a swapped pair would still
    * compile.
    */
   protected ListItemBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout clAmount, RecyclerView recyclerView, View splitLine1, View splitLine2,
       TextView tagOutstandingAmountOfCurrentPeriod, TextView tagPaidAmountOfCurrentPeriod,
       TextView tagTotalAmountOfCurrentPeriod, TextView tvOutstandingAmountOfCurrentPeriod,
       TextView tvPaidAmountOfCurrentPeriod, TextView tvTime,
       TextView tvTotalAmountOfCurrentPeriod) {
      super(_bindingComponent, _root, _localFieldCount);
      this.clAmount = clAmount;
      this.recyclerView = recyclerView;
      this.splitLine1 = splitLine1;
      this.splitLine2 = splitLine2;
      this.tagOutstandingAmountOfCurrentPeriod = tagOutstandingAmountOfCurrentPeriod;
      this.tagPaidAmountOfCurrentPeriod = tagPaidAmountOfCurrentPeriod;
      this.tagTotalAmountOfCurrentPeriod = tagTotalAmountOfCurrentPeriod;
      this.tvOutstandingAmountOfCurrentPeriod = tvOutstandingAmountOfCurrentPeriod;
      this.tvPaidAmountOfCurrentPeriod = tvPaidAmountOfCurrentPeriod;
      this.tvTime = tvTime;
      this.tvTotalAmountOfCurrentPeriod = tvTotalAmountOfCurrentPeriod;
   }

   @Nullable
   public BillingPeriodVO getItem() {
      return mItem;
   }

   @NonNull
   public static ListItemBillingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent) {
      return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
      // attachToParent decides whether the new view is added to root or whether root only lends
      // layout parameters.
      return ViewDataBinding.<ListItemBillingBinding>inflateInternal(inflater, R.layout.list_item_billing, root, attachToParent, component);
   }

   @NonNull
   public static ListItemBillingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // A null parent and false mean no parent layout parameters are applied.
      return ViewDataBinding.<ListItemBillingBinding>inflateInternal(inflater, R.layout.list_item_billing, null, false, component);
   }

   @NonNull
   public static ListItemBillingBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ListItemBillingBinding bind(@NonNull View view, @Nullable Object component) {
      // The result has this type only when view is the root of list_item_billing.
      return (ListItemBillingBinding)bind(component, view, R.layout.list_item_billing);
   }

   /**
    * Implemented by the subclass; setVariable routes id 3 here.
    */
   public abstract void setItem(@Nullable BillingPeriodVO item);
}
