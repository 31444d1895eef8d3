/*
 * Shows a form's chosen pictures as tiles, backed by a copy of the list it is given. When fewer
 * than maxImgCount pictures are chosen, an empty ImageItem is appended as the add tile and isAdded
 * records that, so getImages can strip it again. Binding draws either the add picture or the
 * chosen image and wires each tap to the optional listener.
 */
package com.lorbevia.merchant.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbevia.merchant.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures of a form as tiles, followed by an "add" tile while fewer than the maximum
 * are chosen. A tap reports the picture's index, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final int maxImgCount;
    private List<ImageItem> mData;
    /**
     * True exactly when the last entry of mData is the add placeholder.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so later changes to the caller's list do not reach the adapter. Example:
        // maxImgCount 3 with 2 pictures gives 3 entries, the last one the add tile; with 3
        // pictures no tile is added.
        mData = new ArrayList<>(data);
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        // Redraws every tile, since the add tile may have appeared or gone.
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Strips the placeholder: with 2 pictures plus the add tile, subList(0, 2) returns only
        // the pictures.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int clickPosition;
        // Only the last position can be the add tile, and only while isAdded is set.
        if (isAdded && position == getItemCount() - 1) {
            holder.image.setImageResource(R.mipmap.addpic);
            clickPosition = -1;
        } else {
            // The context has to be an Activity, because the loader is handed one; each image
            // loads at 200 by 200.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, holder.image, 200, 200);
            clickPosition = position;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
