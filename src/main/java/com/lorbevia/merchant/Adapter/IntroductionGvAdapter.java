/*
 * Backs a picture grid. Each path in the list becomes a cell loaded from BaseUrl.Url plus that
 * path, with a delete badge. One extra cell at the end shows the add-picture icon. getCount stores
 * the cell total in mMaxPosition, and getView uses it to find the last cell, so getCount must run
 * before getView after every list change. Deleting removes the path from the caller's list and
 * calls notifyDataSetChanged, which recounts and rebinds the grid.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class IntroductionGvAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Cell count from the latest getCount call: the list size plus one.
     */
    private int mMaxPosition;

    public IntroductionGvAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add picture" button
        mMaxPosition = list.size() + 1;
        return mMaxPosition;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_introduction, parent, false);
        vh.img = (ImageView) view.findViewById(R.id.img);
        vh.demimg= (ImageView) view.findViewById(R.id.delimg);
        view.setTag(vh);
        if (position == mMaxPosition - 1) {
            Glide.with(context)
                    .load(R.mipmap.addpic)
                    .dontAnimate()
                    .centerCrop()
                    .into(((ViewHolder) view.getTag()).img);
            vh.img.setVisibility(View.VISIBLE);
            vh.demimg.setVisibility(View.GONE);
            // With ten pictures there are eleven cells, and the add cell sits at position 10. In
            // that case the add icon is made invisible. With 9 pictures, mMaxPosition is 10 and
            // the add icon at position 9 stays visible.
            if (position == 10 && mMaxPosition == 11) {
                vh.img.setVisibility(View.INVISIBLE);
            }
        }else {
            vh.demimg.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(BaseUrl.Url + list.get(position))
                    .into(((ViewHolder) view.getTag()).img);
        }
        // The listener is also set on the add cell, but that cell's delete badge is GONE. The
        // captured position stays valid only until the next notifyDataSetChanged rebinds the grid.
        vh.demimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
    public class ViewHolder {
        public ImageView img;
        public ImageView demimg;
    }
}
