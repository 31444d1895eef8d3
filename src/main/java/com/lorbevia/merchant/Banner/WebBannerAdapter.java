/*
 * Supplies the pages of a BannerLayout: each page is a full-size, centre-cropped ImageView created
 * in code and loaded by Glide from the address at its position. Taps report that position to the
 * optional OnBannerItemClickListener, which BannerLayout declares and which the screen sets here.
 */
package com.lorbevia.merchant.Banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbevia.merchant.R;

import java.util.List;

/**
 * The pages of a BannerLayout: one picture per address; a tap reports the page's position.
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.Holder> {

    private final Context context;
    private final List<String> urlList;
    /**
     * Null until it is set, and taps are ignored while it is null.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // MATCH_PARENT on both sides makes each page fill the banner, so a snap moves exactly one
        // page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Glide.with(context).load(urlList.get(position)).placeholder(R.mipmap.zhanwei_image)
                .error(R.mipmap.zhanwei_image).into((ImageView) holder.itemView);
        // A new listener on each bind ties the click to the current position and replaces the one
        // left on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
