package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.recycler.model.PayType;
import com.lorbevia.merchant.databinding.ListItemPayTypeBinding;

import java.util.List;

/**
 * Pay types of a recharge or a bill repayment (WeChat, Alipay): icon, name and a tick for the
 * chosen one. A tap hands the position and the whole list to the listener, which makes the choice.
 */
public class RvBillingPayTypeAdapter extends BaseBindingRecyclerAdapter<PayType, ListItemPayTypeBinding> {

    private OnItemClickListener listener;

    public RvBillingPayTypeAdapter(Context context, List<PayType> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemPayTypeBinding binding, PayType item, int position) {
        Drawable icon = ContextCompat.getDrawable(context, item.getIcon());
        binding.tvPayType.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        binding.tvBalance.setVisibility(View.GONE);
        binding.desc.setVisibility(View.GONE);
        binding.ivCheck.setBackgroundResource(item.getSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        binding.getRoot().setOnClickListener(v -> listener.onClick(position, items));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_pay_type;
    }

    public interface OnItemClickListener {
        void onClick(int position, List<PayType> items);
    }
}
