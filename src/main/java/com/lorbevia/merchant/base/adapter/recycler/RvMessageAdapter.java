/*
 * Binds shop messages: the creation time is formatted here and the other fields come from the
 * layout binding.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.shop.result.item.RecordsItem;
import com.lorbevia.merchant.databinding.ListItemMessageBinding;

/**
 * Shop message rows: the binding shows type and content, the time is written here.
 */
public class RvMessageAdapter extends BaseBindingRecyclerAdapter<RecordsItem, ListItemMessageBinding> {

    public RvMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemMessageBinding binding, RecordsItem item, int position) {
        // A null creation date gives an empty field. Otherwise TimeUtils formats the date as
        // year-month-day and 24-hour hour:minute.
        binding.tvTime.setText(item.getCreateDate() == null ? "" : TimeUtils.date2String(item.getCreateDate(), "yyyy-MM-dd HH:mm"));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_message;
    }
}
