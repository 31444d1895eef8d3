/*
 * Implements the product-row binding by filling the name, quantity and line-total text views from
 * a ProductListItem each time bindings run. setItem stores the item, sets dirty flag 0x1 and
 * requests a rebind, and invalidateAll sets flag 0x2. executeBindings later takes and clears the
 * flags under the object lock and, if either flag was set, recomputes all three strings and
 * applies them. mDirtyFlags is the state shared between the setters and executeBindings. The lock
 * stops a flag set on one thread from being lost while executeBindings clears the flags on
 * another.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.R;

public class ActivitySubmitOrderChildListItemBindingImpl extends ActivitySubmitOrderChildListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the array built by
     * mapBindings. Slots 0 to 3 hold the root and the three text views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.tvActPrice, 5);
        sViewsWithIds.put(R.id.tvSalePrice, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubmitOrderChildListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per mapped view, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitOrderChildListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order, so slot 3 becomes
        // tvCount, slot 2 tvCountPrice and slot 1 tvName. The 0 means no observable fields are
        // tracked, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags left on the root and the three bound text views once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvCountPrice.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Called last, so the first binding pass runs with a dirty flag set and fills the views
        // even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment also replaces the all-ones starting value. 0x2 alone still
                // matches the 0x3 mask in executeBindings, so a full pass follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, routed to setItem, is accepted. A value of another type under that
        // id throws ClassCastException in the cast, and any other id returns false.
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.cart.result.item.ProductListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.cart.result.item.ProductListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in, so a pending invalidateAll flag is not lost; flag 0x1 marks the item as
            // changed.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the item property are notified before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setItem that arrives during this pass sets
        // a fresh flag and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same item even if setItem runs
        // meanwhile.
        com.lorbevia.merchant.api.cart.result.item.ProductListItem item = mItem;
        java.lang.Integer itemProSpecVOCartNum = null;
        java.lang.String countPriceResourcesGetStringRStringDoubleFormatItemProSpecVOCartNumJavaLangString = null;
        java.lang.String tvCountPriceResourcesGetString = null;
        java.lang.Double itemCountPrice = null;
        java.lang.String tvCountAmountJavaLangStringItemProSpecVOCartNum = null;
        java.lang.String itemName = null;
        com.lorbevia.merchant.api.cart.result.item.ProSpecVO itemProSpecVO = null;

        // Taken when the item changed, the view was invalidated, or both; with a null item every
        // read below stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name, proSpecVO and countPrice null, so tvName then
                // receives null text.
                if (item != null) {
                    // read item.proSpecVO
                    itemProSpecVO = item.getProSpecVO();
                    // read item.name
                    itemName = item.getName();
                    // read item.countPrice
                    itemCountPrice = item.getCountPrice();
                }


                // A null proSpecVO leaves cartNum null, which safeUnbox turns into 0, so tvCount
                // shows the amount string followed by 0. A cartNum of 5 gives the amount string
                // followed by 5.
                if (itemProSpecVO != null) {
                    // read item.proSpecVO.cartNum
                    itemProSpecVOCartNum = itemProSpecVO.getCartNum();
                }


                // read String.format(tvCountPrice.getResources().getString(R.string.double_format),item.countPrice)
                countPriceResourcesGetStringRStringDoubleFormatItemProSpecVOCartNumJavaLangString = java.lang.String.format(tvCountPrice.getResources().getString(R.string.double_format), itemCountPrice);
                // read safeUnbox(item.proSpecVO.cartNum)
                int item_proSpecVO_getCartNum_1 = androidx.databinding.ViewDataBinding.safeUnbox(itemProSpecVOCartNum);


                // read tvCountPrice.getResources().getString(R.string.money_font)
                tvCountPriceResourcesGetString = tvCountPrice.getResources().getString(R.string.money_font);
                // read String.valueOf(safeUnbox(item.proSpecVO.cartNum))
                java.lang.String itemProSpecVOCartNumJavaLangString = java.lang.String.valueOf(item_proSpecVO_getCartNum_1);


                // read tvCount.getResources().getString(R.string.amount)
                tvCountAmountJavaLangStringItemProSpecVOCartNum = tvCount.getResources().getString(R.string.amount);


                // read (tvCountPrice.getResources().getString(R.string.money_font)) + (String.format(tvCountPrice.getResources().getString(R.string.double_format),item.countPrice))
                countPriceResourcesGetStringRStringDoubleFormatItemProSpecVOCartNumJavaLangString = (tvCountPriceResourcesGetString) + (countPriceResourcesGetStringRStringDoubleFormatItemProSpecVOCartNumJavaLangString);
                // read (tvCount.getResources().getString(R.string.amount)) + (String.valueOf(safeUnbox(item.proSpecVO.cartNum)))
                tvCountAmountJavaLangStringItemProSpecVOCartNum = (tvCountAmountJavaLangStringItemProSpecVOCartNum) + (itemProSpecVOCartNumJavaLangString);
        }
        // Uses the same mask as the compute block, so the views are written only after the values
        // above were recomputed. Otherwise the still-null locals would blank the texts.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountAmountJavaLangStringItemProSpecVOCartNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountPrice, countPriceResourcesGetStringRStringDoubleFormatItemProSpecVOCartNumJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
