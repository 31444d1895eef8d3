/*
 * Concrete binding for list_item_recharge that finds all five named views by id, in slots 1 to 5,
 * with the root in slot 0. setItem only stores the item: it sets no dirty bit, sends no
 * notification and requests no rebind. executeBindings only clears mDirtyFlags and writes nothing
 * to any view, so no view here takes its content from the item through this class. Pending state
 * comes only from construction and invalidateAll.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemRechargeBindingImpl extends ListItemRechargeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Every named view has an id, so none is found by binding tag; only the root's tag is cleared.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPayIcon, 1);
    sViewsWithIds.put(R.id.tvPayCount, 2);
    sViewsWithIds.put(R.id.tvTag, 3);
    sViewsWithIds.put(R.id.ivCheck, 4);
    sViewsWithIds.put(R.id.desc, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 keeps the row pending until invalidateAll in the constructor replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ListItemRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover the indices 0 to 5 read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order is 5 desc, 4 ivCheck, 2 tvPayCount, 1 tvPayIcon, 3 tvTag; the 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-refresh bit; the scheduled executeBindings clears it without touching any
        // view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, or after invalidateAll, until the next executeBindings run.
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
      // A value of another type makes this cast throw ClassCastException; null is accepted.
      setItem((com.lorbevia.merchant.api.recharge.result.RechargeResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.lorbevia.merchant.api.recharge.result.RechargeResult Item) {
    // Only getItem sees the new value; with no dirty bit or rebind request, no view changes.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No data expressions are bound, so clearing the flags is the whole pass and makes
   * hasPendingBindings report false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
