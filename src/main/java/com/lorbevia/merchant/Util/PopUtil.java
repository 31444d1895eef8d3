/*
 * Builds a popup once, in the constructor: a centred white message on a coloured bar that spans
 * the parent's width. showAtLocation and dismiss pass straight to that PopupWindow, so one PopUtil
 * can be shown and hidden more than once.
 */
package com.lorbevia.merchant.Util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A bar-wide popup that shows one message (shown and dismissed by the caller). */
public class PopUtil {

    private final PopupWindow popupWindow;

    public PopUtil(Context context, String msg) {
        TextView text = new TextView(context);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFFE64340);
        // Padding is in pixels, 24 above and below, and is not scaled by screen density.
        text.setPadding(0, 24, 0, 24);
        popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
