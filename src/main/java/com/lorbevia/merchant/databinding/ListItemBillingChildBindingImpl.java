/*
 * Concrete binding for the billing-order row. The four TextViews are located by id through the
 * static table and passed to the base class in its field order; the root ConstraintLayout sits in
 * slot 0. The BillingOrderVO given to setItem is kept for getItem, while executeBindings only
 * clears the dirty flags.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemBillingChildBindingImpl extends ListItemBillingChildBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Id-to-slot table for mapBindings; the slot numbers must agree with the casts in the private
    * constructor.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.tvOrderNo, 1);
      sViewsWithIds.put(R.id.tvStatus, 2);
      sViewsWithIds.put(R.id.tvPayTime, 3);
      sViewsWithIds.put(R.id.tvPayAmount, 4);
   }
   // views
   @NonNull
   private final ConstraintLayout mboundView0;
   /**
    * -1 sets every bit, so a fresh binding reports pending work before invalidateAll sets 0x2.
    */
   private long mDirtyFlags = -1;

   public ListItemBillingChildBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
      // Five slots: the root plus the four ids; for example, tvPayAmount lands in slot 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ListItemBillingChildBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
      // tvOrderNo takes slot 1, tvPayAmount slot 4, tvPayTime slot 3 and tvStatus slot 2, matching
      // the base class's alphabetical parameters rather than the table order.
      super(bindingComponent, root,
            0
           ,(android.widget.TextView) bindings[1]
           ,(android.widget.TextView) bindings[4]
           ,(android.widget.TextView) bindings[3]
           ,(android.widget.TextView) bindings[2]
           );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         mDirtyFlags = 0x2L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
          // 3 is the id of the "item" variable
          if (3 == variableId) {
         setItem((com.lorbevia.merchant.api.billing.result.BillingOrderVO) variable);
      }
       else {
         // Returns false for any other id and leaves mItem unchanged.
         variableSet = false;
      }
          return variableSet;
   }

   public void setItem(@Nullable com.lorbevia.merchant.api.billing.result.BillingOrderVO Item) {
      // Setting the item neither marks the binding dirty nor schedules a pass.
      this.mItem = Item;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }


   @Override
   protected void executeBindings() {
      // Clearing the flags makes hasPendingBindings return false after the pass.
      synchronized(this) {
         mDirtyFlags = 0;
      }
   }
}
