/*
 * Fills a grid of tiles from a list of Zv_Entity items, each tile showing a title and an icon.
 * getView reuses a recycled tile when one is offered and rebinds both views. It loads the icon
 * with Glide from the shared base address plus the item's path.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Zv_Entity;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

/**
 * The tool grid of the older home tab: icon and title of each tile.
 */
public class Zv_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Zv_Entity> arrayList;

    public Zv_Adapter(Context context, ArrayList<Zv_Entity> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zv_item, viewGroup, false);
        }
        ImageView mZv_Img = (ImageView) convertView.findViewById(R.id.mZv_Img);
        TextView mZv_Title = (TextView) convertView.findViewById(R.id.mZv_Title);
        mZv_Title.setText(arrayList.get(i).getContenttitle());
        // Every tile requests the base address plus its path, and the local placeholder covers
        // both the wait and any failed load.
        Glide.with(context).load(BaseUrl.Url + arrayList.get(i).getUrl())
                .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(mZv_Img);
        return convertView;
    }
}
