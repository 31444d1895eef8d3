/*
 * Binds one supplier group on the order submission screen. Each row shows the group's product
 * count and discount and nests a vertical RvSubmitOrderChildAdapter list of that supplier's
 * products.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.cart.result.CartResult;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.databinding.ActivitySubmitOrderParentListItemBinding;

import java.util.List;

public class RvSubmitOrderParentAdapter extends BaseBindingRecyclerAdapter<CartResult, ActivitySubmitOrderParentListItemBinding> {

    public RvSubmitOrderParentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ActivitySubmitOrderParentListItemBinding binding, CartResult item, int position) {


         List<ProductListItem> productListItem=item.getProductList();
        // The count is the number of product lines, not the sum of their quantities.
        binding.tvTotalGoods.setText("共" + productListItem.size() + "件商品");
        // The discount is shown with two decimals, e.g. 3.5 becomes ¥3.50.
        binding.tvDiscount.setText("¥" + String.format("%.2f", item.getSupplierVO().getDiscounted()));

        initAdapter(binding, item);

        binding.setItem(item);
        binding.executePendingBindings();
    }

    /**
     * A new child adapter is built on every bind, so a recycled row never keeps the previous
     * supplier's products.
     */
    private void initAdapter(ActivitySubmitOrderParentListItemBinding binding, CartResult item) {
        // 1 = vertical orientation
        binding.rvSupplierGoods.setLayoutManager(new AdvertiseLinearLayoutManager(context, 1, false));
        // Decorations stay on a recycled RecyclerView, so the spacing is added only the first
        // time.
        if (binding.rvSupplierGoods.getItemDecorationCount() == 0) {
            binding.rvSupplierGoods.addItemDecoration(new SpaceItemDecoration(10, 1, true));
        }
        RvSubmitOrderChildAdapter adapter = new RvSubmitOrderChildAdapter(context);
        binding.rvSupplierGoods.setAdapter(adapter);

        adapter.getItems().addAll(item.getProductList());
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.activity_submit_order_parent_list_item;
    }
}
