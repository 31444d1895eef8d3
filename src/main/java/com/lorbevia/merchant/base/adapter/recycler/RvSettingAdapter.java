/*
 * Binds setting rows: the icon's visibility follows each item's change flag, and the item is
 * passed to the layout binding for its other fields.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.recycler.model.SettingType;
import com.lorbevia.merchant.databinding.ListItemSettingBinding;

public class RvSettingAdapter extends BaseBindingRecyclerAdapter<SettingType, ListItemSettingBinding> {

    private OnClickListener listener;

    public RvSettingAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemSettingBinding binding, SettingType item, int position) {
        // Rows whose item reports a change show the icon; other rows hide it.
        if (item.getChange()) {
            // Both branches set the visibility, so a recycled row never keeps the icon state of
            // the item it showed before.
            binding.ivIcon.setVisibility(View.VISIBLE);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        binding.setItem(item);
        binding.executePendingBindings();
    }

    /**
     * 设置RecyclerView点击事件
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_setting;
    }

    public interface OnClickListener {
        void onUseListener();
    }

}
