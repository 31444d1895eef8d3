/*
 * Concrete binding for the goods row. mapBindings fills an 11-slot array: slot 0 is the
 * SwipeLayout root, slots 1 to 3 are the three text views with binding expressions, and slots 4 to
 * 10 are the id-only views listed in sViewsWithIds. A 64-bit dirty mask records pending work, with
 * 0x1 for a new item and 0x2 for a full invalidation. setItem and invalidateAll set bits and
 * request a rebind, and executeBindings takes and clears the mask under the lock, then rebuilds
 * the name, minimum-quantity and purchase-count texts from the item. No observable fields are
 * tracked, so onFieldChange always returns false.
 */
package com.lorbevia.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class FragmentListGoodsSubItemRecyclerBindingImpl extends FragmentListGoodsSubItemRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the views that carry binding
        // expressions are found through their layout tags instead, which is why they occupy slots
        // 1 to 3 and do not appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDelete, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.right, 6);
        sViewsWithIds.put(R.id.llTags, 7);
        sViewsWithIds.put(R.id.tvOldPrice, 8);
        sViewsWithIds.put(R.id.tvSalePrice, 9);
        sViewsWithIds.put(R.id.ibAddCart, 10);
    }
    // views
    @NonNull
    private final com.daimajia.swipe.SwipeLayout mboundView0;

    public FragmentListGoodsSubItemRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, 0 through 10; sIncludes is null because the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentListGoodsSubItemRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root's layout tag and the binding tags on the three text views are only needed by
        // mapBindings, so they are cleared once mapping is done.
        this.mboundView0 = (com.daimajia.swipe.SwipeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFrequentPurchase.setTag(null);
        this.tvMinQuantity.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Forces a first pass with a null item: tvName gets null, the purchase text becomes its
        // prefix plus "0", and the minimum-quantity text shows "null" for both quantity and spec
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1; that is
                // harmless because executeBindings tests the two bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this layout routes to setItem; any other id returns false, telling
        // the caller the variable is not part of this layout.
        if (3 == variableId) {
            // The cast throws ClassCastException when the value is not a ProCollectionsItem; null
            // passes and clears the item.
            setItem((com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under id 3 and then schedules executeBindings; the views
        // change only when that pass runs, not during this call.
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
        // Reads and clears the mask in one locked step, so a setItem that arrives during the
        // binding pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String frequentPurchaseText = null;
        java.lang.String minQuantityText = null;
        java.lang.Object itemProSpecVOMinQuantity = null;
        java.lang.String itemProSpecVOSpecName = null;
        com.lorbevia.merchant.api.checklist.result.item.ProSpecVO itemProSpecVO = null;
        com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem item = mItem;
        java.lang.Integer itemLastBuyNum = null;
        int safeUnboxItemLastBuyNum = 0;

        // 0x3 covers both the item bit and the invalidate bit, so either one recomputes all three
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.lastBuyNum
                    itemLastBuyNum = item.getLastBuyNum();
                    // read item.proSpecVO
                    itemProSpecVO = item.getProSpecVO();
                    // read item.name
                    itemName = item.getName();
                }

                // read safeUnbox(item.lastBuyNum)
                safeUnboxItemLastBuyNum = androidx.databinding.ViewDataBinding.safeUnbox(itemLastBuyNum);

                // A null item or null proSpecVO leaves minQuantity and specName null, and string
                // concatenation turns each into "null". With minQuantity 5 and specName "box", the
                // text is the min_quantity string, then "5", then the star string, then "box".
                // safeUnbox turns a null lastBuyNum into 0, so the purchase text ends in "0"
                // instead of throwing.
                if (itemProSpecVO != null) {
                    // read item.proSpecVO.minQuantity
                    itemProSpecVOMinQuantity = itemProSpecVO.getMinQuantity();
                    // read item.proSpecVO.specName
                    itemProSpecVOSpecName = itemProSpecVO.getSpecName();
                }

                // read tvMinQuantity.getResources().getString(R.string.min_quantity) + item.proSpecVO.minQuantity
                minQuantityText = tvMinQuantity.getResources().getString(R.string.min_quantity) + itemProSpecVOMinQuantity;
                // read tvFrequentPurchase.getResources().getString(R.string.number_frequent_purchases) + String.valueOf(item.lastBuyNum)
                frequentPurchaseText = tvFrequentPurchase.getResources().getString(R.string.number_frequent_purchases) + java.lang.String.valueOf(safeUnboxItemLastBuyNum);
                // append tvMinQuantity.getResources().getString(R.string.star) + item.proSpecVO.specName
                minQuantityText = minQuantityText + tvMinQuantity.getResources().getString(R.string.star) + itemProSpecVOSpecName;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter skips the update when the new text matches the current text; a null
            // itemName clears tvName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequentPurchase, frequentPurchaseText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinQuantity, minQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
