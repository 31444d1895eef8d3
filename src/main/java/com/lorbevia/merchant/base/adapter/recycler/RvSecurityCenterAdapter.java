/*
 * Shows a fixed list of security-center entries. Each row has an icon loaded through Glide with a
 * placeholder, and a click opens the activity class that the entry carries.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.recycler.model.SecurityCenterType;
import com.lorbevia.merchant.databinding.ListItemSecurityCenterBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class RvSecurityCenterAdapter extends BaseBindingRecyclerAdapter<SecurityCenterType, ListItemSecurityCenterBinding> {

    public RvSecurityCenterAdapter(Context context, List<SecurityCenterType> list) {
        super(context);
        // The given list's elements are copied into the adapter's own items here, so later adds or
        // removals on the caller's list do not show in the adapter.
        items.clear();
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemSecurityCenterBinding binding, SecurityCenterType item, int position) {
        // Every row opens its own item's activity class with no extras.
        binding.getRoot().setOnClickListener(v -> {
            ActivityUtils.startActivity(item.getClz());
        });
        Glide.with(binding.getRoot())
                .load(item.getImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.ivIcon);
        binding.setItem(item);
        binding.executePendingBindings();

    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_security_center;
    }


}
