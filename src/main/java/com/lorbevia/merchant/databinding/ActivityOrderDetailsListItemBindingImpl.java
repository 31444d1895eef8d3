/*
 * Fills the row binding for one OrderDetailListItem. It locates the row's views once, and on each
 * rebind turns the item's name, amount, count and unit into the text of three TextViews. setItem
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, and writes text only if either bit was set.
 * The other four views are located but never written here.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.merchant.R;

public class ActivityOrderDetailsListItemBindingImpl extends ActivityOrderDetailsListItemBinding {

    /**
     * There are no included layouts, so this table stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that have no binding expressions to fixed slots 4 to 7 in the array
     * that mapBindings fills. Slots 0 to 3 hold the root and the three bound TextViews, giving
     * eight slots in total.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.ewm, 5);
        sViewsWithIds.put(R.id.tvActPrice, 6);
        sViewsWithIds.put(R.id.tvSalePrice, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityOrderDetailsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the eight-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. The slot indices here must stay in step with
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the three bound TextViews.
        this.rootLayout.setTag(null);
        this.tvCount.setTag(null);
        this.tvCountPrice.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on root so that a later lookup on the same view can retrieve it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes text even if setItem is
        // never called; that pass reads a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The bit 0x2 on its own forces a full pass, because
                // executeBindings tests the mask 0x3, and that pass does the same work a pending
                // item bit would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment a flag is set until executeBindings clears it, and
            // reads under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, so a generic caller can tell the variable is not
        // part of this layout. For id 3, a value that is not an OrderDetailListItem throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the binding id of the "item" variable
        if (3 == variableId) {
            setItem((com.lorbevia.merchant.api.order.result.item.OrderDetailListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lorbevia.merchant.api.order.result.item.OrderDetailListItem Item) {
        // The item and its flag are both set before requestRebind, so the scheduled pass reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setItem that runs while binding is under
        // way sets its bit again and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUnit = null;
        java.lang.String itemProName = null;
        double itemCountJavaLangObjectNullDouble1 = 0.0;
        int itemCountJavaLangObjectNullInteger = 0;
        com.lorbevia.merchant.api.order.result.item.OrderDetailListItem item = mItem;
        java.lang.Double itemAmount = null;
        java.lang.String stringValueOfItemCount = null;
        java.lang.String itemCountPriceAndroidStringMoneyFont = null;
        java.lang.String stringValueOfItemAmount = null;
        java.lang.Integer itemCount = null;
        java.lang.String tvCountAndroidStringAmountItemUnit = null;

        // The mask 0x3 covers both the item bit and the invalidate-all bit. Example: amount 12.5,
        // count 3 and unit kg give tvCountPrice the money_font string followed by 12.5, and
        // tvCount the amount string followed by 3kg. A whole amount such as 12 shows as 12.0,
        // because String.valueOf is applied to a double.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every read stays null. safeUnbox then yields 0 and 0.0, the
                // unit is appended as the text null, and the name is set to null.
                if (item != null) {
                    // read item.unit
                    itemUnit = item.getUnit();
                    // read item.proName
                    itemProName = item.getProName();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.count
                    itemCount = item.getCount();
                }


                // read safeUnbox(item.amount)
                itemCountJavaLangObjectNullDouble1 = androidx.databinding.ViewDataBinding.safeUnbox(itemAmount);
                // read safeUnbox(item.count)
                itemCountJavaLangObjectNullInteger = androidx.databinding.ViewDataBinding.safeUnbox(itemCount);


                // read String.valueOf(safeUnbox(item.amount))
                stringValueOfItemAmount = java.lang.String.valueOf(itemCountJavaLangObjectNullDouble1);
                // read String.valueOf(safeUnbox(item.count))
                stringValueOfItemCount = java.lang.String.valueOf(itemCountJavaLangObjectNullInteger);


                // read (@string/money_font) + (String.valueOf(safeUnbox(item.amount)))
                itemCountPriceAndroidStringMoneyFont = (tvCountPrice.getResources().getString(R.string.money_font)) + (stringValueOfItemAmount);
                // read (@string/amount) + (String.valueOf(safeUnbox(item.count)))
                tvCountAndroidStringAmountItemUnit = (tvCount.getResources().getString(R.string.amount)) + (stringValueOfItemCount);
                // read ((@string/amount) + (String.valueOf(safeUnbox(item.count)))) + (item.unit)
                tvCountAndroidStringAmountItemUnit = tvCountAndroidStringAmountItemUnit + (itemUnit);
        }
        // Uses the same mask as the computation above, so text is written exactly when the values
        // were built; otherwise the locals still hold their null defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountAndroidStringAmountItemUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountPrice, itemCountPriceAndroidStringMoneyFont);
            // Only these three views receive text in this method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemProName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
