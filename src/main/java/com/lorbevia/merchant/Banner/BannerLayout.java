/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper so swipes settle on whole pages, and
 * drives auto-play with one self-reposting Runnable. setAutoPlaying, setAutoPlayDuration and
 * attaching to a window all cancel any pending step before posting a new one, so at most one step
 * is queued; detaching cancels it. The caller supplies the pages through setAdapter.
 */
package com.lorbevia.merchant.Banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A picture banner: a horizontal list showing one page at a time, which moves on to the next page
 * (wrapping round) every auto-play duration while auto-playing and attached.
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView recyclerView;
    private boolean autoPlaying;
    /**
     * Milliseconds between steps; 4000 means a new page every four seconds.
     */
    private int autoPlayDuration = 4000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With zero or one page there is nothing to move to, but the step still reposts, so
            // auto-play carries on once more pages arrive.
            if (adapter != null && adapter.getItemCount() > 1) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This returns RecyclerView.NO_POSITION (-1) when nothing is laid out, and the
                // modulo below turns that into page 0.
                int current = manager.findFirstVisibleItemPosition();
                // Wraps past the end: with 3 pages, current page 2 gives (2 + 1) % 3 = 0.
                recyclerView.smoothScrollToPosition((current + 1) % adapter.getItemCount());
            }
            postDelayed(this, autoPlayDuration);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Cancelling first keeps repeated calls from queueing parallel steps, which would turn the
        // pages faster than the set duration.
        removeCallbacks(next);
        if (autoPlaying) {
            postDelayed(next, autoPlayDuration);
        }
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
        setAutoPlaying(autoPlaying);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that was cancelled on detach, if auto-play is on.
        setAutoPlaying(autoPlaying);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
