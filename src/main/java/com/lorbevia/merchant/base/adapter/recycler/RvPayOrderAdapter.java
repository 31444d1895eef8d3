package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.result.item.OrderListItem;
import com.lorbevia.merchant.databinding.ListItemPayOrderBinding;

import java.util.List;

/**
 * The sub-orders of one super order, shown before they are paid or cancelled together: supplier,
 * order number, amount (bound) and the number of goods.
 */
public class RvPayOrderAdapter extends BaseBindingRecyclerAdapter<OrderListItem, ListItemPayOrderBinding> {

    public RvPayOrderAdapter(Context context, List<OrderListItem> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemPayOrderBinding binding, OrderListItem item, int position) {
        binding.count.setText("共" + item.getCount() + "件");
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_pay_order;
    }
}
