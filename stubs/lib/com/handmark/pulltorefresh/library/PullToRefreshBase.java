// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (pull-to-refresh library, not
// served by any registry). A vertical LinearLayout: a header line, the refreshable view (children
// declared in a layout go into it) and a footer line. Dragging down at its top (any mode), or up at
// its end (Mode.BOTH), further than 60dp and letting go starts a refresh: the header or footer shows
// and the listener is called; onRefreshComplete hides them again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In this stub the header and footer are plain text lines that appear and disappear, and the
 * content does not move while pulling; in the pull-to-refresh library the loading layouts slide
 * into view, following the drag.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub's Mode has only two values, while the library's Mode also offers DISABLED,
     * PULL_FROM_END and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START,
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<? super T> listener;
    private OnRefreshListener2<? super T> listener2;
    private boolean refreshing;
    private float downY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, else 0. */
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setVisibility(GONE);
        return view;
    }

    /** Children declared inside this view in a layout belong to the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<? super T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<? super T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private int direction(float dy) {
        if (dy > touchSlop && isReadyForPullStart()) return 1;
        if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = direction(ev.getY() - downY);
        }
        return pull != 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) pull = direction(dy);
                boolean far = Math.abs(dy) >= pullDistance;
                if (pull == 1) {
                    header.setText(far ? "松开刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                } else if (pull == -1) {
                    footer.setText(far ? "松开加载" : "上拉加载");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull != 0 && Math.abs(dy) >= pullDistance) {
                    refreshing = true;
                    (pull == 1 ? header : footer).setText(pull == 1 ? "正在刷新..." : "正在加载...");
                    boolean down = pull == 1;
                    pull = 0;
                    if (listener2 != null) {
                        if (down) ((OnRefreshListener2) listener2).onPullDownToRefresh(this);
                        else ((OnRefreshListener2) listener2).onPullUpToRefresh(this);
                    } else if (listener != null) {
                        ((OnRefreshListener) listener).onRefresh(this);
                    }
                    return true;
                }
                pull = 0;
                onRefreshComplete();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
