/*
 * Fills a grid of product cells from a list of Sup_Entitty items, each cell showing the product's
 * title, price and picture. getView reuses a recycled cell when it is given one and rebinds all
 * three views. It loads the picture with Glide from the shared base address plus the item's image
 * path.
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
import com.lorbevia.merchant.Entity.Sup_Entitty;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

/**
 * The hot products grid of the older home tab: picture, name and price of each product.
 */
public class Sxtj_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Sup_Entitty> arrayList;

    public Sxtj_Adapter(Context context, ArrayList<Sup_Entitty> arrayList) {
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
            // Inflating with the parent but with attachToRoot false gives the cell the grid's
            // layout params without adding it to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.sxtj_item, viewGroup, false);
        }
        ImageView mSx_Img = (ImageView) convertView.findViewById(R.id.mSx_Img);
        TextView mSx_Name = (TextView) convertView.findViewById(R.id.mSx_Name);
        TextView mSx_Price = (TextView) convertView.findViewById(R.id.mSx_Price);
        mSx_Name.setText(arrayList.get(i).getContenttitle());
        mSx_Price.setText(arrayList.get(i).getPrice());
        // An empty image path loads the local placeholder straight away, instead of requesting the
        // bare base address.
        if (arrayList.get(i).getImg().equals("")) {
            Glide.with(context).load(R.mipmap.zhanwei_image).into(mSx_Img);
        } else {
            // The same placeholder shows while the picture loads and stays if the load fails;
            // Glide cancels any earlier load on a recycled cell's ImageView before starting this
            // one.
            Glide.with(context).load(BaseUrl.Url + arrayList.get(i).getImg())
                    .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(mSx_Img);
        }
        return convertView;
    }
}
