/*
 * Lists product detail image URLs and loads each one with Glide into its row's image view. A
 * placeholder shows while the picture loads.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.databinding.ListItemImgMatchBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Detail pictures of a product, one under the other, each as wide as the list.
 */
public class RvImageMatchAdapter extends BaseBindingRecyclerAdapter<String, ListItemImgMatchBinding> {

    /**
     * Copies the given URLs into the items list once; passing a null list throws here.
     */
    public RvImageMatchAdapter(Context context, List<String> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemImgMatchBinding binding, String item, int position) {
        // Glide.with on the row view ties the request to that view, and loading into a recycled
        // image view replaces its earlier request.
        Glide.with(binding.getRoot())
                .load(item)
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_img_match;
    }
}
