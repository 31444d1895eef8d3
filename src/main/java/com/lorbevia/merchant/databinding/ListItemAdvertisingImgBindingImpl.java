/*
 * Concrete binding for the advertising-image row. The constructor locates the one ImageView, tags
 * the root and schedules a first pass. The item setter stores the ContentItem for getItem.
 * executeBindings only clears the dirty flags, so this class writes no bound value into img.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemAdvertisingImgBindingImpl extends ListItemAdvertisingImgBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   /**
    * Starts as -1, with all bits set, so hasPendingBindings reports true even before the
    * constructor's invalidateAll replaces it with 0x2.
    */
   private long mDirtyFlags = -1;

   public ListItemAdvertisingImgBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
      // mapBindings walks the root and fills a one-slot array; slot 0 holds the ImageView, which
      // is both the root and img.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ListItemAdvertisingImgBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
      super(bindingComponent, root,
            0,
          (android.widget.ImageView) bindings[0]
           );

      // Clears the tag that mapBindings used to find the view, which leaves the tag free once
      // mapping is done.
      this.img.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 0x2 is the full-refresh bit; requestRebind then schedules executeBindings, which resets
         // the flags to 0.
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
         setItem((com.lorbevia.merchant.api.content.result.item.content.ContentItem) variable);
      }
       else {
         // Any other id leaves mItem untouched and is reported as not handled.
         variableSet = false;
      }
          return variableSet;
   }

   public void setItem(@Nullable com.lorbevia.merchant.api.content.result.item.content.ContentItem Item) {
      // No dirty bit is set and no rebind is requested here, so hasPendingBindings does not change
      // when the item changes.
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
