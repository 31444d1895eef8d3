package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.api.product.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ListItemCategoryGoodsBinding;
import com.bumptech.glide.Glide;

/**
 * Goods grid cells: picture, name and spec (bound), price (the activity price when the product is
 * in an activity) and an add-to-cart button that hands the product to the listener. Tapping the
 * picture opens the goods details through the disk cache key "GoodsId".
 */
public class RvCategoryGoodsAdapter extends BaseBindingRecyclerAdapter<RecordsItem, ListItemCategoryGoodsBinding> {

    private OnClickListener listener;

    public RvCategoryGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemCategoryGoodsBinding binding, RecordsItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        if (item.getProSpecVO().getActivityProsMobileVo() != null) {
            binding.tvPrice.setText("￥" + item.getProSpecVO().getActivityProsMobileVo().getActPrice());
        } else {
            binding.tvPrice.setText("￥" + item.getProSpecVO().getSalePrice());
        }
        binding.img.setOnClickListener(v -> {
            CacheDiskStaticUtils.put("GoodsId", item.getId(), 60);
            ActivityUtils.startActivity(GoodsDetailsActivity.class);
        });
        binding.ivAddCart.setOnClickListener(v -> listener.onClick(item));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_category_goods;
    }

    public interface OnClickListener {
        void onClick(RecordsItem item);
    }
}
