package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.recharge.result.RechargeResult;
import com.lorbevia.merchant.databinding.ListItemRechargeBinding;

/**
 * Recharge amounts: the amount, a gift tag and its text when the amount has one, and a tick for
 * the chosen one. A tap hands the item to the listener, which makes the choice.
 */
public class RvRechargeAdapter extends BaseBindingRecyclerAdapter<RechargeResult, ListItemRechargeBinding> {

    private OnClickListener listener;

    public RvRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemRechargeBinding binding, RechargeResult item, int position) {
        binding.tvPayIcon.setText("¥");
        binding.tvPayCount.setText(String.valueOf(item.getMoney()));
        if (item.getHasGift() != null && item.getHasGift() == 1) {
            binding.tvTag.setVisibility(View.VISIBLE);
            binding.desc.setVisibility(View.VISIBLE);
            binding.desc.setText(item.getRemarks());
        } else {
            binding.tvTag.setVisibility(View.GONE);
            binding.desc.setVisibility(View.GONE);
        }
        binding.ivCheck.setBackgroundResource(item.getSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        binding.getRoot().setOnClickListener(v -> listener.onClick(item));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_recharge;
    }

    public interface OnClickListener {
        void onClick(RechargeResult item);
    }
}
