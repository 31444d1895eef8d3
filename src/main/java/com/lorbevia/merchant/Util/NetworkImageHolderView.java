/*
 * Shows one banner page. createView makes a centre-cropped ImageView and keeps it in the holder,
 * then UpdateUI loads the page's address into that same view with Glide.
 */
package com.lorbevia.merchant.Util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lorbevia.merchant.R;

/**
 * One page of a picture banner: an ImageView showing the picture at the page's address.
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set only by createView, so UpdateUI must come after it on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(imageView);
    }
}
