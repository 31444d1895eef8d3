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
 * Pay types of an order payment: icon and name, the shop's balance beside the balance type (3),
 * a tick for the chosen ones and a dimmed row for those that may not be chosen. A tap hands the
 * row's binding, position and the whole list to the listener, which decides what changes; desc
 * (the "balance too low" hint) is left to it as well.
 */
public class RvPayTypeAdapter extends BaseBindingRecyclerAdapter<PayType, ListItemPayTypeBinding> {

    private final Double balance;
    private OnItemClickListener listener;

    public RvPayTypeAdapter(Context context, List<PayType> list, Double balance) {
        super(context);
        this.balance = balance;
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemPayTypeBinding binding, PayType item, int position) {
        Drawable icon = ContextCompat.getDrawable(context, item.getIcon());
        binding.tvPayType.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        if (item.getType() == 3) {
            binding.tvBalance.setVisibility(View.VISIBLE);
            binding.tvBalance.setText("可用余额¥" + String.format("%.2f", balance));
        } else {
            binding.tvBalance.setVisibility(View.GONE);
        }
        binding.ivCheck.setBackgroundResource(item.getSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        binding.getRoot().setAlpha(item.getEnable() ? 1f : 0.5f);
        binding.getRoot().setOnClickListener(v -> listener.onClick(binding, position, items));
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
        void onClick(ListItemPayTypeBinding binding, int position, List<PayType> items);
    }
}
