/*
 * Concrete binding for list_item_return_good that finds the row's views and fills three text views
 * from the item: the product name, count plus unit, and the unit alone. setItem sets dirty bit 0x1
 * and invalidateAll sets full-refresh bit 0x2; both request a rebind. executeBindings copies and
 * clears the bits under a lock on this object, reads the item's fields when it is not null, and
 * writes the three texts. etReturnNum, img, ivCheck and tvTagNum are only looked up and never
 * written here.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemReturnGoodBindingImpl extends ListItemReturnGoodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 3 are absent: the root, tvName, tvNum and tvUnit are found by binding tags, which
    // the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCheck, 4);
    sViewsWithIds.put(R.id.img, 5);
    sViewsWithIds.put(R.id.tvTagNum, 6);
    sViewsWithIds.put(R.id.etReturnNum, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 counts as pending until invalidateAll in the constructor narrows the bits to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ListItemReturnGoodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 8 covers the indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ListItemReturnGoodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order is 7 etReturnNum, 5 img, 4 ivCheck, 1 tvName, 2 tvNum, 6 tvTagNum, 3 tvUnit; the
    // 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags that located these views now that they are held in fields.
    this.tvName.setTag(null);
    this.tvNum.setTag(null);
    this.tvUnit.setTag(null);
    // Ties the root view to this binding, then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 is enough, since it alone passes the 0x3 mask and forces all three texts
        // to be recomputed.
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
      // A value of another type makes this cast throw ClassCastException; null is accepted.
      setItem((com.lorbevia.merchant.api.order.result.item.OrderDetailListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.OrderDetailListItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR marks the item bit while keeping any pending full-refresh bit.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 3, then schedules executeBindings so several sets can share
    // one pass.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so this never dirties the binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setItem arriving during the pass sets fresh bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String item1ProName = null;
    java.lang.String item1UnitIntegerValueOfItemCount = null;
    java.lang.Integer item1CountInteger = null;
    com.lorbevia.merchant.api.order.result.item.OrderDetailListItem item = mItem;
    java.lang.String item1Unit = null;

    // Either bit runs the same reads, since all three texts depend only on item.
    if ((dirtyFlags & 0x3L) != 0) {
                item1CountInteger = null;

                // A null item leaves proName, unit and count as null.
                if (item != null) {
                    // read item.proName
                    item1ProName = item.getProName();
                    // read item.unit
                    item1Unit = item.getUnit();
                    // read item.count
                    item1CountInteger = item.getCount();
                }

                // read String.valueOf(item.count)
                item1UnitIntegerValueOfItemCount = java.lang.String.valueOf(ViewDataBinding.safeUnbox(item1CountInteger));

                // read (String.valueOf(item.count)) + (item.unit)
                item1UnitIntegerValueOfItemCount = (item1UnitIntegerValueOfItemCount) + (item1Unit);
    }
    // Example: count 3 and unit "kg" give tvNum "3kg" and tvUnit "kg"; a null count becomes 0
    // through safeUnbox, and Java string concatenation writes a null unit as the text null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item1ProName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, item1UnitIntegerValueOfItemCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, item1Unit);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
