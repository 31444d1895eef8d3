/*
 * Shows second-level categories as a single-selection list: the selected row's name is drawn in
 * #FE6160 and all others in #131314. A click stores the row's position, tells the listener, then
 * redraws every row so the highlight moves.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;
import android.graphics.Color;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.product.result.CategoryResult;
import com.lorbevia.merchant.databinding.ListItemSecondCategoryBinding;

public class RvSecondCategoryAdapter extends BaseBindingRecyclerAdapter<CategoryResult, ListItemSecondCategoryBinding> {

    public OnItemClickListener listener;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted at first.
     */
    private int myPosition = 0;

    public RvSecondCategoryAdapter(Context context) {
        super(context);
    }


    @Override
    protected void onBindItem(ListItemSecondCategoryBinding binding, CategoryResult item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            // This is set before notifyDataSetChanged so that the redraw sees the new selection.
            myPosition = position;
            listener.onClick(position, item);
            notifyDataSetChanged();
        });

        if (myPosition == position) {
            binding.name.setTextColor(Color.parseColor("#FE6160"));
        } else {
            binding.name.setTextColor(Color.parseColor("#131314"));
        }
        binding.setCategory(item);
        binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the highlight back to the first row; nothing is notified, so the change shows on the
     * next rebind.
     */
    public void initPosition() {
        myPosition = 0;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_second_category;
    }


    public interface OnItemClickListener {
        void onClick(int position, CategoryResult result);
    }

}
