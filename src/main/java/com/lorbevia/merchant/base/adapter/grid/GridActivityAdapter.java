/*
 * Fills a grid with ContentItem entries, each cell showing the item's image and bound to the item
 * through data binding. The caller owns the list; the adapter keeps the reference it was given, so
 * changes to that list appear on the next redraw.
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
import com.lorbevia.merchant.databinding.GridItemActivityBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class GridActivityAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContentItem> mData;

    public GridActivityAdapter(Context context, List<ContentItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ContentItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a given item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemActivityBinding view;
        // Inflation happens only for a new cell; the binding is stored in the view's tag so a
        // recycled cell can get it back without looking up its views again.
        if (convertView == null) {
            view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_activity, parent, false);
            convertView = view.getRoot();
            convertView.setTag(view);
        } else {
            view = (GridItemActivityBinding) convertView.getTag();
        }
        // Glide ties the request to the cell view and replaces any earlier load on the same
        // ImageView, so a recycled cell does not end up with the previous item's image; the
        // placeholder shows until the image arrives.
        Glide.with(convertView).load(getItem(position).getImg()).placeholder(R.drawable.placeholder_image).into(view.ivIcon);
        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }
}
