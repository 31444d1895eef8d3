/*
 * Image loader for the Matisse picker built on Glide. Thumbnails load as bitmaps cropped to fill a
 * resize-by-resize square. Full pictures load at resizeX by resizeY. A GIF thumbnail keeps the
 * same still square, while a full GIF is loaded as a GIF so it animates.
 */
package com.lorbevia.merchant.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image picker's picture loader, through Glide: square thumbnails of the given size and full
 * pictures of the given size; animated GIFs play.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override fixes the decoded size to resize by resize, and centerCrop fills that square,
        // cutting off any overflow.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes only a single frame, so GIF thumbnails are still images like the
        // others.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the frames, so the preview plays, with the decoded size limited to resizeX
        // by resizeY.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .into(imageView);
    }

    /**
     * Returns true to tell the picker that this engine can show animated GIFs, matching the asGif
     * load in loadGifImage.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
