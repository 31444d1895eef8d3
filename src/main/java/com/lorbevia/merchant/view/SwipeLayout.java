/*
 * Lays out the first child at the full row width and the second child past the right edge, then
 * scrolls the row sideways to reveal the second child. Taps reach the children until a horizontal
 * move passes the touch slop. After that the row takes the gesture, drags the scroll within [0,
 * delete width] and snaps open or shut on release.
 */
package com.lorbevia.merchant.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A row that slides left to show its delete view: the first child is the row's content (as wide as
 * the row), the second the delete view to its right. A tap on the shown delete view reports to the
 * OnItemClickListener, unless the caller gives the delete view its own click listener.
 */
public class SwipeLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick();
    }

    private OnItemClickListener onItemClickListener;
    /**
     * X of the last touch handled; it is reset on each down and each move, so every move scrolls
     * by its own increment.
     */
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getDeleteView() {
        // Null when the row has fewer than two children; setOnItemClickListener needs this child
        // to exist.
        return getChildAt(1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        getDeleteView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuts the row before reporting, so the listener sees it closed.
                close();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildAt(0);
        if (content != null) {
            // Re-measured to the row's own size, so the content fills the row and the delete view
            // lies beyond its right edge until scrolled.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // False on the down, so taps and short moves still reach the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View delete = getDeleteView();
        int max = delete == null ? 0 : delete.getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll grows as the finger moves left: with scrollX 50, downX 300 and the
                // finger at 270, x is 80, then clamped to [0, max].
                int x = (int) (getScrollX() + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(max, x)), 0);
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with a 200 px delete view, 120 opens to 200 and 90
                // closes to 0.
                scrollTo(getScrollX() > max / 2 ? max : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
