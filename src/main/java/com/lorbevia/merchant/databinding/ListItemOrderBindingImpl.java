/*
 * Fills an order list row from an order RecordsItem, putting the supplier name into
 * tvSupplierName, the order number into tvNo, and the amount, prefixed by the money_font string,
 * into tvPrice. The other twelve views are located by id and passed to the parent but never
 * written here. setItem stores the record, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears the bits under the object lock and writes all three
 * texts if any bit in 0x3 is set. The constructor invalidates, so the first pass always runs.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemOrderBindingImpl extends ListItemOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve id-only views take slots 4 to 15, after the root at 0 and the three text views
        // that get data at 1 to 3; that makes the 16 slots mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvGoods, 4);
        sViewsWithIds.put(R.id.llBt, 5);
        sViewsWithIds.put(R.id.vDividingLine, 6);
        sViewsWithIds.put(R.id.tvKind, 7);
        sViewsWithIds.put(R.id.tvTagNo, 8);
        sViewsWithIds.put(R.id.vDividingLine2, 9);
        sViewsWithIds.put(R.id.btEWM, 10);
        sViewsWithIds.put(R.id.btCancelOrder, 11);
        sViewsWithIds.put(R.id.btImmediatePayment, 12);
        sViewsWithIds.put(R.id.btAdvisory, 13);
        sViewsWithIds.put(R.id.btConfirmReceipt, 14);
        sViewsWithIds.put(R.id.btBuyAgain, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the parent parameter at the same position; changing one
        // list without the other hands the wrong view to a field or fails the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views have already been found, so their lookup tags are cleared; only the views
        // that receive text and the root get this.
        this.mboundView0.setTag(null);
        this.tvNo.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSupplierName.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first pass writes text even with no item; tvPrice then shows the
        // prefix followed by "0.0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is still inside the 0x3 mask, so
                // everything is rebound.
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
        // Only id 3 is accepted; other ids return false with no effect.
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.order.result.item.RecordsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.RecordsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Raised under the same lock executeBindings uses, so an item set during a pass
            // schedules another pass.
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
            // Snapshot then clear: flags of 0x3 become the local copy, and the field is reset to
            // 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvPriceAndroidStringMoneyFontItemAmountJavaLangString = null;
        java.lang.String itemOrderNo = null;
        java.lang.String itemSupplierName = null;
        java.lang.Double itemAmount = null;
        java.lang.String itemAmountJavaLangString = null;
        com.lorbevia.merchant.api.order.result.item.RecordsItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three fields null, including the amount, which the next
                // step unboxes safely.
                if (item != null) {
                    // read item.supplierName
                    itemSupplierName = item.getSupplierName();
                    // read item.orderNo
                    itemOrderNo = item.getOrderNo();
                    // read item.amount
                    itemAmount = item.getAmount();
                }


                // read String.valueOf(item.amount)
                itemAmountJavaLangString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemAmount));


                // read (@string/money_font) + (String.valueOf(item.amount))
                tvPriceAndroidStringMoneyFontItemAmountJavaLangString = (tvPrice.getResources().getString(R.string.money_font)) + (itemAmountJavaLangString);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNo, itemOrderNo);
            // tvPrice gets the combined string; the order number and supplier name are written as
            // read, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringMoneyFontItemAmountJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplierName, itemSupplierName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
