/*
 * Shows ImgNameModel entries as grid cells, each with an icon from a drawable resource and bound
 * data, and reports the tapped cell's position through a callback. Cells are reused through a
 * binding stored in the view tag. setClickListener must be called before any cell is tapped,
 * because the click handler calls the stored listener directly.
 */
package com.lorbevia.merchant.base.adapter.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ClickUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.grid.model.ImgNameModel;
import com.lorbevia.merchant.databinding.GridItemIconNameBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class GridIconNameAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImgNameModel> mData;

    public GridIconNameAdapter(Context context, List<ImgNameModel> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ImgNameModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemIconNameBinding view;
        // New cells inflate and keep their binding in the tag; recycled cells read the binding
        // back from the tag.
        if (convertView == null) {
            view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.grid_item_icon_name, parent, false);
            convertView = view.getRoot();
            convertView.setTag(view);
        } else {
            view = (GridItemIconNameBinding) convertView.getTag();
        }
        // The resource id is boxed into an Integer so Glide treats it as a drawable resource id
        // and not as some other kind of model.
        Glide.with(convertView).load(Integer.valueOf(mData.get(position).getImgResId())).into(view.ivIcon);

        // The handler is set again on every call, so a recycled cell reports its current position
        // and not the one it first showed. Global debouncing drops taps that come too soon after
        // the previous one.
        ClickUtils.applyGlobalDebouncing(view.getRoot() , v -> listener.onClick(position));

        // 3: data binding variable id of the item
        view.setVariable(3, mData.get(position));
        return convertView;
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, so a listener set after the grid is shown still takes effect.
     */
    private OnClickListener listener;

    /**
     * Gets the position of the tapped cell in the adapter's list.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
