package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.OrderDetailsActivity;
import com.lorbevia.merchant.api.order.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ListItemImgBinding;
import com.lorbevia.merchant.databinding.ListItemOrderBinding;
import com.bumptech.glide.Glide;

/**
 * Order list rows: supplier, number, amount, the goods pictures and the buttons the order's status
 * allows (0 to pay: cancel and pay; 1 waiting for picking: cancel and service; 2 waiting for
 * delivery: service; 3 on the way: confirm receipt). A tapped button is made unclickable before
 * the listener runs; the listener makes it clickable again. Tapping the row opens the order's
 * details, which read the order id from the disk cache under "OrderId".
 */
public class RvOrderListAdapter extends BaseBindingRecyclerAdapter<RecordsItem, ListItemOrderBinding> {

    private OnItemClickListener listener;

    public RvOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemOrderBinding binding, RecordsItem item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            CacheDiskStaticUtils.put("OrderId", item.getId());
            ActivityUtils.startActivity(OrderDetailsActivity.class);
        });

        binding.tvKind.setText("共" + item.getCount() + "件商品");

        // The goods pictures of the order, in one horizontal strip.
        ImgAdapter imgAdapter = new ImgAdapter(context);
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvGoods.setAdapter(imgAdapter);
        if (item.getImgList() != null) {
            imgAdapter.getItems().addAll(item.getImgList());
        }

        binding.btCancelOrder.setVisibility(View.GONE);
        binding.btImmediatePayment.setVisibility(View.GONE);
        binding.btAdvisory.setVisibility(View.GONE);
        binding.btConfirmReceipt.setVisibility(View.GONE);
        binding.btBuyAgain.setVisibility(View.GONE);
        Integer status = item.getStatus();
        if (status != null) {
            switch (status) {
                case 0:
                    binding.btCancelOrder.setVisibility(View.VISIBLE);
                    binding.btImmediatePayment.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.btCancelOrder.setVisibility(View.VISIBLE);
                    binding.btAdvisory.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.btAdvisory.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.btConfirmReceipt.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The QR code button shows only for an order that has a trace address.
        binding.btEWM.setVisibility(StringUtils.isTrimEmpty(item.getUrl()) ? View.GONE : View.VISIBLE);

        binding.btAdvisory.setOnClickListener(v -> {
            v.setClickable(false);
            listener.advisoryClick(v);
        });
        binding.btCancelOrder.setOnClickListener(v -> {
            v.setClickable(false);
            listener.cancelClick(v, item.getSuperOrderId());
        });
        binding.btImmediatePayment.setOnClickListener(v -> {
            v.setClickable(false);
            listener.paymentClick(v, item);
        });
        binding.btConfirmReceipt.setOnClickListener(v -> {
            v.setClickable(false);
            listener.receipt(v, item.getId());
        });
        binding.btEWM.setOnClickListener(v -> listener.ewm(item));

        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_order;
    }

    public interface OnItemClickListener {
        /** 联系客服 */
        void advisoryClick(View view);

        /** 取消订单, with the super order id */
        void cancelClick(View view, String id);

        /** 立即支付 */
        void paymentClick(View view, RecordsItem item);

        /** 确认收货, with the order id */
        void receipt(View view, String orderId);

        /** 二维码 */
        void ewm(RecordsItem item);
    }

    /**
     * The pictures of one order's goods.
     */
    static class ImgAdapter extends BaseBindingRecyclerAdapter<String, ListItemImgBinding> {

        ImgAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindItem(ListItemImgBinding binding, String item, int position) {
            Glide.with(binding.getRoot())
                    .load(item)
                    .placeholder(R.drawable.placeholder_image)
                    .into(binding.img);
            binding.setItem(item);
            binding.executePendingBindings();
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.list_item_img;
        }
    }
}
