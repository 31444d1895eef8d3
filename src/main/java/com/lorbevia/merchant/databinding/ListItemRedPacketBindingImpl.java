/*
 * Concrete binding for list_item_red_packet that finds the row's views and shows two values from
 * the item's redPacketMobileVo. The name goes into a text view that has no id, and the money,
 * turned into a string, goes into tvPrice. setItem sets dirty bit 0x1 and invalidateAll sets the
 * full-refresh bit 0x2; both request a rebind. executeBindings copies and clears the bits under a
 * lock on this object, walks item to redPacketMobileVo with null checks, and writes both texts
 * whenever either bit is set.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemRedPacketBindingImpl extends ListItemRedPacketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0, 1 and 2 are absent: the root, tvPrice and the unnamed name view are found by
    // binding tags, which the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTop, 3);
    sViewsWithIds.put(R.id.clLeft, 4);
    sViewsWithIds.put(R.id.tvDesc, 5);
    sViewsWithIds.put(R.id.clRight, 6);
    sViewsWithIds.put(R.id.tvTime, 7);
    sViewsWithIds.put(R.id.tvToUse, 8);
    sViewsWithIds.put(R.id.ivStatus, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Has no public field because it carries no id; it only receives redPacketMobileVo's name.
   */
  @NonNull
  private final android.widget.TextView mboundView2;

  private long mDirtyFlags = -1L;

  public ListItemRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 10 covers the indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ListItemRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order is 4 clLeft, 6 clRight, 3 clTop, 9 ivStatus, 5 tvDesc, 1 tvPrice, 7 tvTime, 8
    // tvToUse; the 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    // Clears the binding tags used to find these views now that they are held in fields.
    this.mboundView2.setTag(null);
    this.tvPrice.setTag(null);
    // Ties the root view to this binding, then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes the 0x3 mask in executeBindings, so every expression is recomputed.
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
      setItem((com.lorbevia.merchant.api.packet.result.item.RecordsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.lorbevia.merchant.api.packet.result.item.RecordsItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending full-refresh bit while marking the item bit.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 3 and schedules executeBindings rather than binding right
    // away.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so field changes never dirty this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear in one locked step, so an item set during this pass leaves new bits for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lorbevia.merchant.api.packet.result.item.RecordsItem item = mItem;
    java.lang.Double tmpRedPacketMobileVoMoney = null;
    java.lang.String javaLangStringValueOfRedPacketMobileVoMoney = null;
    java.lang.String redPacketMobileVoName = null;
    com.lorbevia.merchant.api.packet.result.item.RedPacketMobileVo redPacketMobileVo = null;

    // Either bit selects the same work, since both expressions depend only on item.
    if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.redPacketMobileVo
                    redPacketMobileVo = item.getRedPacketMobileVo();
                }

                // If item or redPacketMobileVo is null, the name stays null and the money stays a
                // null Double.
                if (redPacketMobileVo != null) {
                    // read item.redPacketMobileVo.money
                    tmpRedPacketMobileVoMoney = redPacketMobileVo.getMoney();
                    // read item.redPacketMobileVo.name
                    redPacketMobileVoName = redPacketMobileVo.getName();
                }

                // read String.valueOf(item.redPacketMobileVo.money)
                javaLangStringValueOfRedPacketMobileVoMoney = java.lang.String.valueOf(ViewDataBinding.safeUnbox(tmpRedPacketMobileVoMoney));
    }
    // safeUnbox turns a null money into 0.0, so tvPrice shows "0.0"; a money of 12.5 shows "12.5",
    // and 10 shows "10.0", because String.valueOf formats a double.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, redPacketMobileVoName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, javaLangStringValueOfRedPacketMobileVoMoney);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
