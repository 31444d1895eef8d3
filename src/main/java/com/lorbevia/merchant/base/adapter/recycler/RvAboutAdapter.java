/*
 * Lists the about screen's entries as plain strings, one list_item_about row each, copying the
 * given list into the notifying item list at construction.
 */
package com.lorbevia.merchant.base.adapter.recycler;

import android.content.Context;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.databinding.ListItemAboutBinding;

import java.util.List;

/**
 * Entries of the about screen; a tap hands the entry's label to the listener.
 */
public class RvAboutAdapter extends BaseBindingRecyclerAdapter<String, ListItemAboutBinding> {

    private OnClickListener listener;

    public RvAboutAdapter(Context context, List<String> list) {
        super(context);
        items.addAll(list);
    }

    @Override
    protected void onBindItem(ListItemAboutBinding binding, String item, int position) {
        // The click calls the listener without a null check, so setClickListener must come before
        // the first tap; the listener receives the row's label.
        binding.getRoot().setOnClickListener(v -> listener.onClick(item));
        binding.setItem(item);
        binding.executePendingBindings();
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_item_about;
    }

    public interface OnClickListener {
        void onClick(String type);
    }
}
