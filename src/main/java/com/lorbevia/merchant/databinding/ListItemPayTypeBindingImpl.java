/*
 * Concrete binding for list_item_pay_type that finds the row's views in the inflated tree and
 * writes the item's name into tvPayType. mDirtyFlags records what changed: bit 0x1 means the item
 * changed, and bit 0x2 asks for a full refresh. setItem and invalidateAll set these bits under a
 * lock on this object and request a rebind. executeBindings later copies and clears the bits under
 * the same lock and then sets the text. Only tvPayType receives data; the other views are only
 * looked up.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemPayTypeBindingImpl extends ListItemPayTypeBinding {

  /**
   * The row includes no other layouts, so mapBindings has no included bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the bindings array; slots 0 and 1 are absent because the root and
    // tvPayType are found by their binding tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvBalance, 2);
    sViewsWithIds.put(R.id.ivCheck, 3);
    sViewsWithIds.put(R.id.desc, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts as -1, all bits set, so the row counts as pending until the constructor's invalidateAll
   * narrows the bits to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ListItemPayTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 5 covers the indices 0 to 4 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemPayTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order is 4 desc, 3 ivCheck, 2 tvBalance, 1 tvPayType; the 0 means no observable fields
    // are tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags used to find these views now that they are held in fields.
    this.mboundView0.setTag(null);
    this.tvPayType.setTag(null);
    // setRootTag ties the root view to this binding so later lookups from the view find it;
    // invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x2 alone passes the 0x3 mask in executeBindings and
        // forces every expression.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock as the writers, so bits set from another thread are seen here.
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
      // A value that is not a PayType makes this cast throw ClassCastException; null passes and
      // clears the item.
      setItem((com.lorbevia.merchant.base.adapter.recycler.model.PayType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.lorbevia.merchant.base.adapter.recycler.model.PayType Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any pending 0x2 full-refresh bit instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 3, then schedules executeBindings rather than running it now,
    // so several setItem calls can share one pass.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so this never marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setItem that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    com.lorbevia.merchant.base.adapter.recycler.model.PayType item = mItem;

    // Mask 0x3 tests both the item bit and the full-refresh bit; after the constructor, 0x2 & 0x3
    // = 2, so the name is read. A null item leaves itemName null, and null is what setText
    // receives.
    if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayType, itemName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
