/*
 * Binds order lines for a return request: each row shows the product image, a checkbox tied to the
 * item's select flag, and an editable return quantity written straight back into the item. One
 * TextWatcher per binding is kept in the EditText's tag, so a rebind removes the watcher left by
 * the previous item before adding its own. The selection and quantities therefore live in the
 * items, not in the views.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;
import com.lorbevia.merchant.databinding.ListItemReturnGoodBinding;
import com.bumptech.glide.Glide;

public class RvReturnGoodsAdapter extends BaseBindingRecyclerAdapter<OrderDetailListItem, ListItemReturnGoodBinding> {

    private Double balance;
    public OnItemClickListener listener;

    public RvReturnGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ListItemReturnGoodBinding binding, OrderDetailListItem item, int position) {
        Glide.with(binding.getRoot())
                .load(item.getProImg())
                .placeholder(R.drawable.placeholder_image)
                .into(binding.img);
        binding.ivCheck.setBackgroundResource(item.getSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        // Recycled views keep their listeners; without removing the old watcher, typing would also
        // update the item this view was bound to before.
        Object oldWatcher = binding.etReturnNum.getTag();
        if (oldWatcher instanceof TextWatcher)
            binding.etReturnNum.removeTextChangedListener((TextWatcher) oldWatcher);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text is stored as 0; anything else is parsed as an int.
                item.setReturnNum(Integer.parseInt(StringUtils.isTrimEmpty(s.toString()) ? "0" : s.toString()));
                LogUtils.d(item.getReturnNum());
                if (!StringUtils.isTrimEmpty(s.toString())) {
                    // Out-of-range input is clamped by rewriting the text, e.g. count 5 and input
                    // 8 becomes 5. The rewrite fires this watcher again, which then stores 5 and
                    // stops.
                    if (Integer.parseInt(s.toString()) > item.getCount())
                        binding.etReturnNum.setText(item.getCount().toString());
                    else if (Integer.parseInt(s.toString()) < 0)
                        binding.etReturnNum.setText("0");
                } else {
                    // An emptied field is filled with 0, and the re-entrant call sees 0 and stops.
                    binding.etReturnNum.setText("0");
                }

            }
        };
        binding.etReturnNum.addTextChangedListener(watcher);
        binding.etReturnNum.setTag(watcher);
        // The toggle flips the item flag and redraws only this checkbox, without notifying the
        // adapter.
        binding.ivCheck.setOnClickListener(v -> {
            item.setSelect(!item.getSelect());
            binding.ivCheck.setBackgroundResource(item.getSelect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        });
        binding.setItem(item);
        binding.executePendingBindings();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_return_good;
    }


    public interface OnItemClickListener {
        void selectListen(OrderDetailListItem item);
    }

}
