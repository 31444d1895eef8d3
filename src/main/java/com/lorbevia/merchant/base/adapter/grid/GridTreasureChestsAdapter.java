/*
 * Fills a grid with ContentItem entries, each cell showing the item's image with a placeholder and
 * bound to the item through data binding. Cells are reused through a binding stored in the view
 * tag, and the caller's list is used directly.
 */
package com.lorbevia.merchant.base.adapter.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.content.result.item.content.ContentItem;
import com.lorbevia.merchant.databinding.GridItemTreasureChestsBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class GridTreasureChestsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContentItem> mData;

    public GridTreasureChestsAdapter(Context context, List<ContentItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ContentItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when items are inserted or removed.
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemTreasureChestsBinding view;
        // Inflation happens only for a new cell; a recycled cell gets its binding back from the
        // tag set here.
        if (convertView == null) {
            view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_treasure_chests, parent, false);
            convertView = view.getRoot();
            convertView.setTag(view);
        } else {
            view = (GridItemTreasureChestsBinding) convertView.getTag();
        }
        // Glide binds the load to the cell and replaces any earlier request on the same ImageView,
        // so a reused cell shows the placeholder and not the previous item's image until the new
        // one loads.
        Glide.with(convertView).load(mData.get(position).getImg()).placeholder(R.drawable.placeholder_image).into(view.ivIcon);

        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }
}
