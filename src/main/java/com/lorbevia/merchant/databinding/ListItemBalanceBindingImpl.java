/*
 * Concrete binding for the balance row. It maps five views, keeps two unnamed ones privately and
 * writes four record fields into TextViews. setItem stores the record, sets the item dirty bit and
 * schedules a rebind. executeBindings then snapshots and clears the flags under the lock, and
 * copies remark, value, typeName and createDate into desc, the unnamed TextView, name and time.
 * The lock on this keeps flag updates from setItem and the snapshot in executeBindings from
 * interleaving.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBalanceBindingImpl extends ListItemBalanceBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   // views
   @NonNull
   private final ConstraintLayout mboundView0;
   /**
    * The base class does not expose this view; executeBindings writes the record's value into it.
    */
   @NonNull
   private final TextView mboundView4;
   /**
    * Bit 0x1 marks a changed item and bit 0x2 a full refresh; the initial -1 keeps
    * hasPendingBindings true until the first pass.
    */
   private long mDirtyFlags = -1;

   public ListItemBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
      // Five slots: 0 is the ConstraintLayout root, 1 is name, 2 desc, 3 time and 4 the value
      // TextView. All are located by their binding tags, because sViewsWithIds is null.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ListItemBalanceBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
      super(bindingComponent, root,
            0
           ,(android.widget.TextView) bindings[2]
           ,(android.widget.TextView) bindings[1]
           ,(android.widget.TextView) bindings[3]
           );

      // Each mapped view's binding tag is cleared once the view has been located.
      this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
      this.name.setTag(null);
      this.time.setTag(null);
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
         setItem((com.lorbevia.merchant.api.shop.result.ShopBalanceResult.RecordsDTO) variable);
      }
       else {
         variableSet = false;
      }
          return variableSet;
   }

   public void setItem(@Nullable com.lorbevia.merchant.api.shop.result.ShopBalanceResult.RecordsDTO Item) {
      this.mItem = Item;
      synchronized(this) {
         // OR-ing keeps a pending 0x2 full-refresh bit; for example, flags 0x2 become 0x3, and the
         // next pass sees both.
         mDirtyFlags |= 0x1L;
      }
      // Notifies listeners registered on this binding for property id 3 that the item changed.
      notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }


   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         // Copying and clearing in one locked step means a setItem call that arrives during the
         // pass sets 0x1 again for the next pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      java.lang.String itemValue = null;
      java.lang.String itemCreateDate = null;
      com.lorbevia.merchant.api.shop.result.ShopBalanceResult.RecordsDTO item = mItem;
      java.lang.String itemRemark = null;
      java.lang.String itemTypeName = null;

      // Mask 0x3 covers both bits, so either a new item or invalidateAll rereads all four fields;
      // with flags 0x1, 0x1 & 0x3 = 0x1 and the fields are read.
      if ((dirtyFlags & 0x3L) != 0) {



                  // With a null item the four locals stay null, and each view is given null text,
                  // which shows as empty.
                  if (item != null) {
                     // read item.value
                     itemValue = item.getValue();
                     // read item.createDate
                     itemCreateDate = item.getCreateDate();
                     // read item.remark
                     itemRemark = item.getRemark();
                     // read item.typeName
                     itemTypeName = item.getTypeName();
                  }
      }
      if ((dirtyFlags & 0x3L) != 0) {

         // TextViewBindingAdapter.setText skips the call when the new text has the same contents
         // as the current text.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, itemRemark);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemValue);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemTypeName);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemCreateDate);
      }
   }
}
