/*
 * Concrete binding for the billing-period row. Every named view is found through the static
 * id-to-slot table rather than through binding tags, and the root sits in slot 0. The constructor
 * hands the eleven views to the base class in its parameter order. setItem only stores the
 * BillingPeriodVO and executeBindings only clears the dirty flags, so this class writes no view
 * content.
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

public class ListItemBillingBindingImpl extends ListItemBillingBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Maps each view id to its slot in the bindings array; mapBindings uses it to place views that
    * carry an id but no binding expression.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      // Slots start at 1 because slot 0 holds the root ConstraintLayout.
      sViewsWithIds.put(R.id.tvTime, 1);
      sViewsWithIds.put(R.id.splitLine1, 2);
      sViewsWithIds.put(R.id.clAmount, 3);
      sViewsWithIds.put(R.id.tvTotalAmountOfCurrentPeriod, 4);
      sViewsWithIds.put(R.id.tvPaidAmountOfCurrentPeriod, 5);
      sViewsWithIds.put(R.id.tvOutstandingAmountOfCurrentPeriod, 6);
      sViewsWithIds.put(R.id.tagTotalAmountOfCurrentPeriod, 7);
      sViewsWithIds.put(R.id.tagPaidAmountOfCurrentPeriod, 8);
      sViewsWithIds.put(R.id.tagOutstandingAmountOfCurrentPeriod, 9);
      sViewsWithIds.put(R.id.splitLine2, 10);
      sViewsWithIds.put(R.id.recyclerView, 11);
   }
   // views
   @NonNull
   private final ConstraintLayout mboundView0;
   /**
    * All bits are set at first, so hasPendingBindings is true until a pass runs.
    */
   private long mDirtyFlags = -1;

   public ListItemBillingBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
      // Twelve slots: the root plus the eleven ids in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }

   private ListItemBillingBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
      // The slot order here must match the base constructor's alphabetical parameters; for
      // example, clAmount takes slot 3 and tvTime takes slot 1.
      super(bindingComponent, root,
            0
           ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
           ,(androidx.recyclerview.widget.RecyclerView) bindings[11]
           ,(android.view.View) bindings[2]
           ,(android.view.View) bindings[10]
           ,(android.widget.TextView) bindings[9]
           ,(android.widget.TextView) bindings[8]
           ,(android.widget.TextView) bindings[7]
           ,(android.widget.TextView) bindings[6]
           ,(android.widget.TextView) bindings[5]
           ,(android.widget.TextView) bindings[1]
           ,(android.widget.TextView) bindings[4]
           );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the other views were located by id.
        this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 0x2 marks a full refresh; the executeBindings call that follows resets the flags to 0.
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
         setItem((com.lorbevia.merchant.api.billing.result.BillingPeriodVO) variable);
      }
       else {
         variableSet = false;
      }
          return variableSet;
   }

   public void setItem(@Nullable com.lorbevia.merchant.api.billing.result.BillingPeriodVO Item) {
      // Stores the item for getItem without setting a dirty bit or requesting a rebind.
      this.mItem = Item;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }


   @Override
   protected void executeBindings() {
      synchronized(this) {
         mDirtyFlags = 0;
      }
   }
}
