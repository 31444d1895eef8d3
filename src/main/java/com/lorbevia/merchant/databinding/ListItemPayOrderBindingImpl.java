/*
 * Fills a pay-order list row from an OrderListItem, putting the supplier name into name, the order
 * number into no, and a formatted amount with the money_font prefix into price; count and tagNo
 * are only located. setItem stores the record, sets dirty bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits under the object lock and writes the three texts
 * when any bit in 0x3 is set. The constructor invalidates, so the first pass always runs.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ListItemPayOrderBindingImpl extends ListItemPayOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // count and tagNo are found by id into slots 4 and 5, after the root at 0 and name, no and
        // price at 1 to 3, for six slots in all.
        sViewsWithIds.put(R.id.count, 4);
        sViewsWithIds.put(R.id.tagNo, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's order count, name, no, price, tagNo, hence 4, 1,
        // 2, 3, 5; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These views have already been found, so their lookup tags are cleared.
        this.name.setTag(null);
        this.no.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is still inside the 0x3 mask, so the
                // next pass rebinds all three texts.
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
        // Only id 3 is accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.order.result.item.OrderListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.OrderListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Raised under the lock executeBindings takes, so an item set during a pass schedules
            // another one.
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
            // Snapshot then clear: for example, 0x3 after construction and setItem becomes the
            // local copy, and the field drops to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSupplierName = null;
        java.lang.Object itemAmount = null;
        java.lang.String itemOrderNo = null;
        com.lorbevia.merchant.api.order.result.item.OrderListItem item = mItem;
        // Holds two values in turn: first the formatted amount, then that text with the money_font
        // prefix placed in front.
        java.lang.String androidStringMoneyFontAndroidwidgetTextViewPriceGetResourcesGetStringPriceResourcesGetStringRString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The amount is read as a plain Object, so it reaches String.format without
                // unboxing; a null item leaves it null.
                if (item != null) {
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.supplierName
                    itemSupplierName = item.getSupplierName();
                    // read item.orderNo
                    itemOrderNo = item.getOrderNo();
                }
                // read price.resources.getString(R.string.double_format, item.amount)
                androidStringMoneyFontAndroidwidgetTextViewPriceGetResourcesGetStringPriceResourcesGetStringRString = java.lang.String.format(price.getResources().getString(R.string.double_format), itemAmount);


                // read (@string/money_font) + (price.resources.getString(R.string.double_format, item.amount))
                androidStringMoneyFontAndroidwidgetTextViewPriceGetResourcesGetStringPriceResourcesGetStringRString = (price.getResources().getString(R.string.money_font)) + (androidStringMoneyFontAndroidwidgetTextViewPriceGetResourcesGetStringPriceResourcesGetStringRString);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemSupplierName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.no, itemOrderNo);
            // price shows the prefixed amount; name and no are written as read, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, androidStringMoneyFontAndroidwidgetTextViewPriceGetResourcesGetStringPriceResourcesGetStringRString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
