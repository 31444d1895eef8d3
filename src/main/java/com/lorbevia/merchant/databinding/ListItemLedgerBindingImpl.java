/*
 * Binds one ledger record to a list row by writing the item's name, spec name and pay time into
 * three text views; the num and amount views are only located, never filled here. A caller passes
 * the record to setItem, or to setVariable with id 3, which raises a dirty bit and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object lock and writes
 * all three strings in one pass. The constructor locates the six views and then calls
 * invalidateAll, so the first pass always runs.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemLedgerBindingImpl extends ListItemLedgerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.num, 4);
        sViewsWithIds.put(R.id.amount, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemLedgerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, three views that get text, and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemLedgerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already found this view, so its lookup tag is cleared; the root and the
        // other two text views get the same treatment below.
        this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first executeBindings runs even before an item is set; in that case
        // null is written to all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending item bit is replaced by 0x2; that bit
                // is still inside the 0x3 mask executeBindings tests, so a full rebind follows.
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
        // Id 3 is the only id accepted here; any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0 under the same lock executeBindings uses, so an item set during a pass
            // raises a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear. For example, after construction and one setItem the flags are
            // 0x2 | 0x1 = 0x3; this pass sees 0x3 and leaves 0 behind, so hasPendingBindings
            // returns false until the next change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSpecName = null;
        java.lang.String itemPayTime = null;
        com.lorbevia.merchant.api.ledger.result.LedgerResult.PurchaseLedgerDetailsDTO.RecordsDTO item = mItem;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips all three getters, so null is written to each view.
                if (item != null) {
                    // read item.specName
                    itemSpecName = item.getSpecName();
                    // read item.payTime
                    itemPayTime = item.getPayTime();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, itemSpecName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemPayTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
