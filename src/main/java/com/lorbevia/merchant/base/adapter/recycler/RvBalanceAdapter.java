/*
 * Binds one balance-flow record per row by handing it to the generated layout binding, which fills
 * in every visible field; the adapter writes no view itself.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.shop.result.ShopBalanceResult;
import com.lorbevia.merchant.databinding.ListItemBalanceBinding;

/**
 * Balance flow rows; the binding shows type, remark, time and value.
 */
public class RvBalanceAdapter extends BaseBindingRecyclerAdapter<ShopBalanceResult.RecordsDTO, ListItemBalanceBinding> {

    public RvBalanceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemBalanceBinding binding, ShopBalanceResult.RecordsDTO item, int position) {
        binding.setItem(item);
        // Applies the bound values now rather than at the next frame, so a recycled row is
        // measured with this record and not the previous one.
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_balance;
    }
}
