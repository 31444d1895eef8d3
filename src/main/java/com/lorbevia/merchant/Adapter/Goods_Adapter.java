/*
 * Feeds a list with one full-width picture per server path, each loaded by Glide from BaseUrl.Url
 * joined directly with the path.
 */
package com.lorbevia.merchant.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.R;

import java.util.ArrayList;

/**
 * The detail pictures of the goods details, one per row (paths on the server, under BaseUrl.Url).
 */
public class Goods_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imagePaths;

    public Goods_Adapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return imagePaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Recycled views handed back here are ImageViews this method built, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // List-view layout params at full width with height left to the content;
            // adjustViewBounds lets that height follow the picture's aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        }
        // The same placeholder shows while loading and after a failed load, and it also covers a
        // path that cannot be fetched.
        Glide.with(context).load(BaseUrl.Url + imagePaths.get(i))
                .placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(imageView);
        return imageView;
    }
}
