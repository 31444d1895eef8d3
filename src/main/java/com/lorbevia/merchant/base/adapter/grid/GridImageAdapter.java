/*
 * Shows a grid of images loaded from Uris. The list can be swapped with setData, which redraws the
 * grid, and read back with getData. Each cell is built fresh and bound to its Uri.
 */
package com.lorbevia.merchant.base.adapter.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.databinding.GridItemImageBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class GridImageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final, because setData replaces it.
     */
    private List<Uri> mData;

    public GridImageAdapter(Context context, List<Uri> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Replaces the list reference and tells the grid to redraw; a null list gives an empty grid.
     */
    public void setData(List<Uri> uris) {
        mData = uris;
        notifyDataSetChanged();
    }

    /**
     * Returns the reference the adapter holds, not a copy, so changes made through it show on the
     * next redraw.
     */
    public List<Uri> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Uri getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is ignored, so no cell is
        // reused.
        GridItemImageBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_image, parent, false);
        convertView = view.getRoot();
        convertView.setTag(view);
        // Glide loads the image from the Uri into the cell's icon.
        Glide.with(convertView).load(mData.get(position)).into(view.ivIcon);
        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }
}
