/*
 * Draws a rounded bar: the full width as background, then a part filled in proportion to current
 * over total, then the text current/total on top. setTotalAndCurrentCount stores both counts and
 * invalidates the view, which makes it redraw.
 */
package com.lorbevia.merchant.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A promotion's sales bar: the part sold of the total, with "sold/total" written on it. */
public class SaleProgressView extends View {

    private int total;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SaleProgressView(Context context) {
        super(context);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends semicircular.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFD8D0);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        if (total > 0) {
            paint.setColor(0xFFFF5A3C);
            // The fill width is w times the clamped count over total. With width 300 and total
            // 200, current 50 gives 75, and current 250 is clamped to 200 and fills all 300. When
            // total is 0 or less the fill is skipped, but the text still draws, for example 0/0.
            rect.set(0, 0, w * Math.min(current, total) / total, h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(current + "/" + total, w / 2, h * 0.75f, paint);
    }
}
