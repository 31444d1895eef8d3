/*
 * Shows one product line on the order submission screen, split into units at the activity price
 * and units at the normal sale price. The spec's cart number counts both kinds. activityNum is the
 * part sold at the activity price, and the rest is shown at the sale price.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.databinding.ActivitySubmitOrderChildListItemBinding;
import com.bumptech.glide.Glide;

public class RvSubmitOrderChildAdapter extends BaseBindingRecyclerAdapter<ProductListItem, ActivitySubmitOrderChildListItemBinding> {

    public RvSubmitOrderChildAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ActivitySubmitOrderChildListItemBinding binding, ProductListItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        // Example: cartNum 5, activityNum 2 and spec name box give actPrice/box*2 here and
        // salePrice/box*3 in the line below.
        if (item.getActivityNum() != 0) {
            binding.tvActPrice.setVisibility(View.VISIBLE);
            binding.tvActPrice.setText("¥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice() + "/" + item.getProSpecVO().getSpecName() + "*" + item.getActivityNum());
        } else {
            binding.tvActPrice.setVisibility(View.GONE);
        }
        // When every unit is at the activity price the difference is 0, so the sale-price line is
        // hidden.
        if ((item.getProSpecVO().getCartNum() - item.getActivityNum()) == 0)
            binding.tvSalePrice.setVisibility(View.GONE);
        else {
            binding.tvSalePrice.setVisibility(View.VISIBLE);
            binding.tvSalePrice.setText("¥" + item.getProSpecVO().getSalePrice() + "/" + item.getProSpecVO().getSpecName() + "*" + (item.getProSpecVO().getCartNum() - item.getActivityNum()));
        }
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.activity_submit_order_child_list_item;
    }

}
