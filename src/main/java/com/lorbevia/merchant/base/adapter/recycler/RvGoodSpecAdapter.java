package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.product.result.item.ProSpecListItem;
import com.lorbevia.merchant.databinding.ListItemGoodsSpecBinding;

import java.util.List;

/**
 * Specs of one product: name (bound), price (the activity price when there is one) and how many
 * are in the cart. The chosen spec is drawn pink. A tap hands the position and the whole list to
 * the listener, which makes the choice.
 */
public class RvGoodSpecAdapter extends BaseBindingRecyclerAdapter<ProSpecListItem, ListItemGoodsSpecBinding> {

    private OnItemClickListener listener;

    public RvGoodSpecAdapter(Context context, List<ProSpecListItem> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemGoodsSpecBinding binding, ProSpecListItem item, int position) {
        if (item.getActivityProsMobileVo() != null) {
            binding.tvPrice.setText("￥" + item.getActivityProsMobileVo().getActPrice());
        } else {
            binding.tvPrice.setText("￥" + item.getSalePrice());
        }
        if (item.getCartNum() != null && item.getCartNum() > 0) {
            binding.tvNum.setVisibility(View.VISIBLE);
            binding.tvNum.setText("x" + item.getCartNum());
        } else {
            binding.tvNum.setVisibility(View.GONE);
        }
        binding.getRoot().setBackgroundResource(item.getSelect() ? R.drawable.tv_bg_good_spec_pink : R.drawable.tv_bg_good_spec);
        binding.getRoot().setOnClickListener(v -> listener.onClick(position, items));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_goods_spec;
    }

    public interface OnItemClickListener {
        void onClick(int position, List<ProSpecListItem> items);
    }
}
