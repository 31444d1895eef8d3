/*
 * Binds the goods lines of one order. Each bind loads the product picture with Glide and writes
 * the price per spec. The promotion price shows only for activity products. When the line carries
 * a URL, the bind makes a QR bitmap from it, shows it, and opens a dialog with that same bitmap
 * when it is tapped.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;
import com.lorbevia.merchant.databinding.ActivityOrderDetailsListItemBinding;
import com.lorbevia.merchant.utils.QRcode;
import com.lorbevia.merchant.view.ShowImageDialog;
import com.bumptech.glide.Glide;

/**
 * Goods lines of an order's details: picture, price per spec and, for an activity product, the
 * promotion price. A line with a goods address shows its QR code, which a tap enlarges.
 */
public class RvOrderDetailsAdapter extends BaseBindingRecyclerAdapter<OrderDetailListItem, ActivityOrderDetailsListItemBinding> {

    public RvOrderDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ActivityOrderDetailsListItemBinding binding, OrderDetailListItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getProImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        // Price and spec name are joined as ¥price/spec, for example ¥12.5/box.
        binding.tvSalePrice.setText("¥" + item.getPrice() + "/" + item.getSpecName());
        // Boolean.TRUE.equals treats a null flag as not active instead of throwing while unboxing.
        if (Boolean.TRUE.equals(item.getActiveProduct())) {
            binding.tvActPrice.setVisibility(View.VISIBLE);
            binding.tvActPrice.setText("活动价¥" + item.getPromoAmount());
        } else {
            binding.tvActPrice.setVisibility(View.GONE);
        }
        // isTrimEmpty counts a null, empty or blank-only URL as absent. Both branches set
        // visibility, so a recycled row does not keep the previous line's QR state.
        if (StringUtils.isTrimEmpty(item.getUrl())) {
            binding.ewm.setVisibility(View.GONE);
        } else {
            binding.ewm.setVisibility(View.VISIBLE);
            // The QR bitmap is made again on every bind. The click closure captures this bitmap,
            // so the dialog shows exactly what the row shows.
            Bitmap bitmap = new QRcode().qrcode(item.getUrl());
            binding.ewm.setImageBitmap(bitmap);
            binding.ewm.setOnClickListener(v -> new ShowImageDialog(context, bitmap, item.getUrl()).show());
        }
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.activity_order_details_list_item;
    }
}
