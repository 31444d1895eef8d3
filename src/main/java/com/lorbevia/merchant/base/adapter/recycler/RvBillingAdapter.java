/*
 * Shows billing periods, each row holding its own vertical list of that period's orders. For each
 * period the outer bind writes the date range and three amounts, then builds a new inner
 * OrderAdapter, attaches it to the row's RecyclerView and fills it from the period's order list.
 * The inner adapter formats the order number, pay time, amount and settled status. Both levels
 * share the plain helper, so a null amount shows as blank text.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.billing.result.BillingOrderVO;
import com.lorbevia.merchant.api.billing.result.BillingPeriodVO;
import com.lorbevia.merchant.databinding.ListItemBillingBinding;
import com.lorbevia.merchant.databinding.ListItemBillingChildBinding;

import java.math.BigDecimal;

/**
 * Billing periods: the period's dates, its total, paid and outstanding amounts, and below them the
 * orders of the period (number, pay time, amount, settled or not).
 */
public class RvBillingAdapter extends BaseBindingRecyclerAdapter<BillingPeriodVO, ListItemBillingBinding> {

    public RvBillingAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemBillingBinding binding, BillingPeriodVO item, int position) {
        // Both ends are formatted as year-month-day and joined by 至, giving one "start至end"
        // string.
        binding.tvTime.setText(TimeUtils.date2String(item.getBillStartTime(), "yyyy-MM-dd") + "至" + TimeUtils.date2String(item.getBillEndTime(), "yyyy-MM-dd"));
        binding.tvTotalAmountOfCurrentPeriod.setText(plain(item.getTotalAmountOfCurrentPeriod()));
        binding.tvPaidAmountOfCurrentPeriod.setText(plain(item.getPaidAmountOfCurrentPeriod()));
        binding.tvOutstandingAmountOfCurrentPeriod.setText(plain(item.getOutstandingAmountOfCurrentPeriod()));

        // A fresh inner adapter on every bind means a recycled row never keeps the orders of the
        // period it showed before.
        OrderAdapter orderAdapter = new OrderAdapter(context);
        binding.recyclerView.setLayoutManager(new AdvertiseLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(orderAdapter);
        // A null order list leaves the inner list empty.
        if (item.getOrderList() != null) {
            orderAdapter.getItems().addAll(item.getOrderList());
        }
        binding.setItem(item);
        binding.executePendingBindings();
    }

    private static String plain(BigDecimal amount) {
        // toPlainString avoids exponent notation: a BigDecimal of 1E+3 prints as 1000, not 1E+3. A
        // null amount gives an empty string.
        return amount == null ? "" : amount.toPlainString();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_billing;
    }

    /**
     * The orders of one billing period.
     */
    static class OrderAdapter extends BaseBindingRecyclerAdapter<BillingOrderVO, ListItemBillingChildBinding> {

        OrderAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindItem(ListItemBillingChildBinding binding, BillingOrderVO item, int position) {
            binding.tvOrderNo.setText(item.getOrderNo());
            // A missing pay time shows an empty field; otherwise the format uses 24-hour time down
            // to minutes.
            binding.tvPayTime.setText(item.getPayTime() == null ? "" : TimeUtils.date2String(item.getPayTime(), "yyyy-MM-dd HH:mm"));
            // A null amount leaves only the ¥ sign.
            binding.tvPayAmount.setText("¥" + plain(item.getPayAmount()));
            // shopJStatus 1: the shop has settled this order.
            binding.tvStatus.setText(item.getShopJStatus() != null && item.getShopJStatus() == 1 ? "已结算" : "未结算");
            binding.setItem(item);
            binding.executePendingBindings();
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.list_item_billing_child;
        }
    }
}
