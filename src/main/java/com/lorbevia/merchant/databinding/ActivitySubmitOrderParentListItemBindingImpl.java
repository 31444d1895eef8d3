/*
 * Implements the supplier-group binding by writing the supplier name and a formatted subtotal into
 * two text views from a CartResult. setItem and invalidateAll set dirty flags 0x1 and 0x2 under
 * the object lock and request a rebind. executeBindings then swaps the flags to zero and, when
 * either flag is set, derives both strings from item.supplierVO and applies them. The other mapped
 * views, including the nested RecyclerView and the discount and total texts, receive no values
 * from this class.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ActivitySubmitOrderParentListItemBindingImpl extends ActivitySubmitOrderParentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 of the bindings array hold views without expressions. Slots 0 to 2 are the
     * root, tvSupplierName and tvSubtotal, which mapBindings finds through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvSupplierGoods, 3);
        sViewsWithIds.put(R.id.vDividingLine, 4);
        sViewsWithIds.put(R.id.rlBottom, 5);
        sViewsWithIds.put(R.id.tvTagDiscount, 6);
        sViewsWithIds.put(R.id.tvDiscount, 7);
        sViewsWithIds.put(R.id.tvTotalGoods, 8);
        sViewsWithIds.put(R.id.tvTagSubtotal, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubmitOrderParentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indices 0 to 9, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitOrderParentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, so slots are taken out of order, e.g.
        // slot 5 is rlBottom, slot 7 tvDiscount and slot 4 the dividing line. The 0 declares that
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags left on the root and the two bound text views after mapping.
        this.mboundView0.setTag(null);
        this.tvSubtotal.setTag(null);
        this.tvSupplierName.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass fills the texts even if no CartResult is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment also drops the all-ones starting value; 0x2 still matches the
                // 0x3 mask, so a full pass follows.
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
        // Only variable id 3 is accepted; an object of another type under that id throws
        // ClassCastException in the cast.
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.cart.result.CartResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.cart.result.CartResult Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any invalidateAll flag that has not yet been consumed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setItem that arrives mid-pass sets
        // a new flag and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorbevia.merchant.api.cart.result.CartResult item = mItem;
        java.lang.Double countPrice = null;
        java.lang.String countPriceResourcesGetStringRStringDoubleFormatCountPrice = null;
        java.lang.String supplierName = null;
        java.lang.String stringFormatTvSubtotalResourcesGetStringRStringDoubleFormatCountPriceString = null;
        com.lorbevia.merchant.api.cart.result.item.SupplierVO supplierVO = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked. A null item or a null supplierVO leaves the name and
                // countPrice null, and tvSupplierName then receives null text.
                if (item != null) {
                    // read item.supplierVO
                    supplierVO = item.getSupplierVO();
                }


                if (supplierVO != null) {
                    // read item.supplierVO.name
                    supplierName = supplierVO.getName();
                    // read item.supplierVO.countPrice
                    countPrice = supplierVO.getCountPrice();
                }


                // read String.format(tvSubtotal.getResources().getString(R.string.double_format),item.supplierVO.countPrice)
                countPriceResourcesGetStringRStringDoubleFormatCountPrice = java.lang.String.format(tvSubtotal.getResources().getString(R.string.double_format), countPrice);


                // read tvSubtotal.getResources().getString(R.string.money_font)
                stringFormatTvSubtotalResourcesGetStringRStringDoubleFormatCountPriceString = tvSubtotal.getResources().getString(R.string.money_font);


                // read (tvSubtotal.getResources().getString(R.string.money_font)) + (String.format(tvSubtotal.getResources().getString(R.string.double_format),item.supplierVO.countPrice))
                stringFormatTvSubtotalResourcesGetStringRStringDoubleFormatCountPriceString = (stringFormatTvSubtotalResourcesGetStringRStringDoubleFormatCountPriceString) + (countPriceResourcesGetStringRStringDoubleFormatCountPrice);
        }
        // Guarded by the same mask, so the still-null locals never overwrite the texts when no
        // flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtotal, stringFormatTvSubtotalResourcesGetStringRStringDoubleFormatCountPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupplierName, supplierName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
