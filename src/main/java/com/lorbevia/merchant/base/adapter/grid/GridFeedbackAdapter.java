/*
 * Shows FeedbackModel entries as grid cells whose label background shows whether the entry is
 * selected. The entry is bound through data binding, and the background is chosen in code from the
 * entry's selection flag each time a cell is drawn.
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
import com.lorbevia.merchant.base.adapter.grid.model.FeedbackModel;
import com.lorbevia.merchant.databinding.GridItemFeedbackBinding;

import java.util.List;

public class GridFeedbackAdapter extends BaseAdapter {

    private final Context context;
    private final List<FeedbackModel> mData;

    public GridFeedbackAdapter(Context context, List<FeedbackModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public FeedbackModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is ignored, so cells are never
        // reused; each redraw builds fresh views from the current selection flags.
        GridItemFeedbackBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_feedback, parent, false);
        convertView = view.getRoot();
        convertView.setTag(view);

        // The pink background marks a selected entry; any other entry gets the plain background,
        // so toggling the flag and redrawing swaps the look.
        if (getItem(position).getSelect()) {
            view.tvName.setBackgroundResource(R.drawable.tv_bg_good_spec_pink);
        } else {
            view.tvName.setBackgroundResource(R.drawable.tv_bg_good_spec);
        }

        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }
}
