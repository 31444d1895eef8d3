/*
 * Implements the goods row binding: setGoods stores an item and marks it dirty, and
 * executeBindings later reads the item's name, spec name and activity price through null-tolerant
 * steps and writes them into the three text views. A dirty-flag word, read and written under the
 * object's lock, records what changed between a set and the next binding pass. One bit stands for
 * the goods variable and one for a full invalidation. The constructor maps the views, clears their
 * binding tags and invalidates everything so that the first pass fills every view.
 */
package com.lorbevia.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.merchant.R;

public class ListItemSpikeGoodsBindingImpl extends ListItemSpikeGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image view is located by its id into slot 4 of the five-slot view array, while slots
        // 1 to 3 are filled through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemSpikeGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSpikeGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views found through binding tags have those tags cleared after mapping, and setRootTag
        // then marks the root with this binding.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.spec.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidation bit 0x2, which lies inside the
                // 0x3 mask tested in executeBindings, so all three text views are rewritten on the
                // next pass.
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
        // Returns false for any id other than the goods variable, so the caller learns the value
        // was not taken.
        boolean variableSet = true;
        // 2 is the variable id of "goods"
        if (2 == variableId) {
            setGoods((com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // executeBindings reads and clears the flags under the same lock, so a set made during
            // a pass leaves this bit for the following pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means any change arriving after this point stays
        // marked rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsName = null;
        com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem goods = mGoods;
        com.lorbevia.merchant.api.content.result.item.activity.ActivityProsMobileVo goodsProSpecVOActivityProsMobileVo = null;
        java.lang.String goodsProSpecVOSpecName = null;
        java.lang.String goodsProSpecVOActivityProsMobileVoActPriceJavaLangString = null;
        java.lang.Double goodsProSpecVOActivityProsMobileVoActPrice = null;
        java.lang.String priceAndGoodsProSpecVOActivityProsMobileVoActPriceJavaLangStringGoodsProSpecVOActivityProsMobileVoActPriceDouble = null;
        com.lorbevia.merchant.api.content.result.item.activity.ProSpecVO goodsProSpecVO = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each link of goods, proSpecVO and activityProsMobileVo is read only when the one
                // before it is non-null; a missing link leaves every later value null.
                if (goods != null) {
                    // read goods.name
                    goodsName = goods.getName();
                    // read goods.proSpecVO
                    goodsProSpecVO = goods.getProSpecVO();
                }


                if (goodsProSpecVO != null) {
                    // read goods.proSpecVO.activityProsMobileVo
                    goodsProSpecVOActivityProsMobileVo = goodsProSpecVO.getActivityProsMobileVo();
                    // read goods.proSpecVO.specName
                    goodsProSpecVOSpecName = goodsProSpecVO.getSpecName();
                }


                if (goodsProSpecVOActivityProsMobileVo != null) {
                    // read goods.proSpecVO.activityProsMobileVo.actPrice
                    goodsProSpecVOActivityProsMobileVoActPrice = goodsProSpecVOActivityProsMobileVo.getActPrice();
                }

                // safeUnbox turns a null price into 0.0, so a missing activity price shows as 0.0
                // instead of failing; a price of 12.5 becomes "12.5".
                goodsProSpecVOActivityProsMobileVoActPriceJavaLangString = String.valueOf(safeUnbox(goodsProSpecVOActivityProsMobileVoActPrice));

                // The money_font string, read from the price view's resources, is placed in front
                // of the price text.
                priceAndGoodsProSpecVOActivityProsMobileVoActPriceJavaLangStringGoodsProSpecVOActivityProsMobileVoActPriceDouble = price.getResources().getString(R.string.money_font) + goodsProSpecVOActivityProsMobileVoActPriceJavaLangString;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, goodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, priceAndGoodsProSpecVOActivityProsMobileVoActPriceJavaLangStringGoodsProSpecVOActivityProsMobileVoActPriceDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spec, goodsProSpecVOSpecName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
