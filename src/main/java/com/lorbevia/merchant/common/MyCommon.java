/*
 * Turns an ImageView's content argument into a Drawable and shows it. getDrawable accepts a
 * resource id, a Drawable or a Bitmap, and returns null for anything else or on failure.
 * setViewContent applies that result to the view and reports whether anything was shown.
 */
package com.lorbevia.merchant.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

public class MyCommon {
    public static boolean setViewContent(ImageView iv, Object obj){
        if (iv == null) return false;
        Drawable d = getDrawable(iv, obj);
        // A null drawable is still applied, so a failed lookup clears whatever image the view
        // showed before.
        iv.setImageDrawable(d);
        return d != null;
    }

    public static Drawable getDrawable(View v, Object obj) {
        if (v == null) return null;
        if (obj == null) return null;
        Drawable drawable = null;
        try{
            if (obj instanceof Integer) {
                int rid = (int)obj;
                // Zero never names a valid resource, so it yields null without asking
                // ResourceUtils.
                if (rid == 0) return null;
                drawable = ResourceUtils.getDrawable(rid);
            } else if (obj instanceof Drawable) {
                // The caller's own instance is returned and its bounds are changed below, so every
                // place that shares it sees the new bounds.
                drawable = (Drawable) obj;
            } else if (obj instanceof Bitmap){
                // The view's Resources are used so the bitmap is scaled for that view's display
                // density.
                drawable = new BitmapDrawable(v.getResources(), (Bitmap) obj);
            }
        } catch(Throwable e) {
            // Any failure, such as an unknown resource id, is logged and drawable stays null.
            LogUtils.e("MyCommon.getViewDrawable(.., ..) failed for %s", e.toString());
        }
        if (drawable != null){
            // Bounds are required before drawing with setCompoundDrawables. For example, a
            // drawable with a minimum size of 48 by 32 gets bounds (0, 0, 48, 32).
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }
}
