/*
 * Shows each advert's picture, loaded by Glide with a placeholder, in a list_item_advertising_img
 * row. The given adverts are copied into the notifying item list when the adapter is built. A tap
 * on a picture passes the whole ContentItem to the listener.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.content.result.item.content.ContentItem;
import com.lorbevia.merchant.databinding.ListItemAdvertisingImgBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Home advertising pictures; a tap hands the advert to the listener, which follows its jump.
 */
public class RvAdvertisingImageAdapter extends BaseBindingRecyclerAdapter<ContentItem, ListItemAdvertisingImgBinding> {

    private OnItemClickListener listener;

    public RvAdvertisingImageAdapter(Context context, List<ContentItem> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemAdvertisingImgBinding binding, ContentItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        // Only the picture is clickable, not the whole row; the listener must be set before the
        // first tap because it is called without a null check.
        binding.img.setOnClickListener(v -> listener.onClick(item));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_advertising_img;
    }

    public interface OnItemClickListener {
        void onClick(ContentItem item);
    }
}
