/*
 * Shows ReasonModel entries as grid cells with a label whose background and text colour show
 * whether the entry is selected. Cells are reused through a binding kept in the view tag, and both
 * style properties are set again on every draw from the entry's selection flag.
 */
package com.lorbevia.merchant.base.adapter.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.grid.model.ReasonModel;
import com.lorbevia.merchant.databinding.GridItemReasonBinding;

import java.util.List;

public class GridReasonAdapter extends BaseAdapter {

    private final Context context;
    private final List<ReasonModel> mData;

    public GridReasonAdapter(Context context, List<ReasonModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ReasonModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when the list changes.
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemReasonBinding view;
        // New cells inflate and store their binding in the tag; recycled cells take it back from
        // the tag.
        if (convertView == null) {
            view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_reason, parent, false);
            convertView = view.getRoot();
            convertView.setTag(view);
        } else {
            view = (GridItemReasonBinding) convertView.getTag();
        }

        // Both branches set the background and the text colour, because a recycled cell still
        // carries the previous entry's style: a selected entry gets a pink background with white
        // text, any other gets grey on grey, and skipping either setter would leave the old look
        // in place.
        if (getItem(position).getSelect()) {
            view.tvName.setBackgroundResource(R.drawable.tv_bg_good_spec_pink);
            view.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            view.tvName.setBackgroundResource(R.drawable.text_round_background_grey);
            view.tvName.setTextColor(Color.parseColor("#989898"));
        }

        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }
}
