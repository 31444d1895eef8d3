/*
 * Binds spike-sale products. Each row loads its image through Glide with a placeholder, passes the
 * item to the layout as goods, and opens SpikeActivity when tapped.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.SpikeActivity;
import com.lorbevia.merchant.api.content.result.item.activity.SupProductVOSItem;
import com.lorbevia.merchant.databinding.ListItemSpikeGoodsBinding;
import com.bumptech.glide.Glide;

public class RvSpikeGoodsAdapter extends BaseBindingRecyclerAdapter<SupProductVOSItem, ListItemSpikeGoodsBinding> {


    public RvSpikeGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemSpikeGoodsBinding binding, SupProductVOSItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        // Every row opens the same screen and passes no product data, so the tapped item does not
        // reach SpikeActivity from here.
        binding.getRoot().setOnClickListener(v -> {
            ActivityUtils.startActivity(SpikeActivity.class);
        });
        binding.setGoods(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_spike_goods;
    }


}
