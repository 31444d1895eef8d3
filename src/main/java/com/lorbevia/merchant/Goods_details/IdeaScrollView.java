/*
 * setViewPager and setArrayDistance feed onScrollChanged, where the new top offset t is compared
 * with headerHeight and the section distances; without a pager nothing moves, and with no
 * distances the section stays 0. setPosition smooth-scrolls, so its movement comes back through
 * the same callback. The position field is written by both, and it keeps the last reported section
 * so the listener hears only changes.
 */
package com.lorbevia.merchant.Goods_details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The scrolling page of the goods details. While scrolling it tells the listener how far the page
 * has moved past the header (0 to 1), moves the picture pager at half speed, and reports the
 * section (by the distances given in setArrayDistance) that is now at the top; setPosition scrolls
 * to a section.
 */
public class IdeaScrollView extends ScrollView {

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }

    private IdeaViewPager viewPager;
    private int headerHeight;
    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    private int position = 0;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(IdeaViewPager viewPager, int headerHeight) {
        this.viewPager = viewPager;
        this.headerHeight = headerHeight;
    }

    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener onScrollChangedColorListener) {
        this.onScrollChangedColorListener = onScrollChangedColorListener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener onSelectedIndicateChangedListener) {
        this.onSelectedIndicateChangedListener = onSelectedIndicateChangedListener;
    }

    /**
     * The index is stored even when it is past the end of the distances, and then no scroll
     * starts; with [0, 500, 1200], setPosition(2) scrolls to y 1200.
     */
    public void setPosition(int position) {
        this.position = position;
        if (position < arrayDistance.size()) {
            smoothScrollTo(0, arrayDistance.get(position));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With headerHeight 400 and t 300 the pager shifts down 150, half the scroll, so it lags
        // behind the content.
        if (viewPager != null && t <= headerHeight) {
            viewPager.setTranslationY(t / 2f);
        }
        if (onScrollChangedColorListener != null) {
            // Clamped to 0..1: t 100 of 400 gives 0.25, t 600 gives 1, and a zero header height
            // always gives 1.
            float percentage = headerHeight <= 0 ? 1f : Math.min(1f, Math.max(0f, t / (float) headerHeight));
            onScrollChangedColorListener.onChanged(percentage);
        }
        int current = 0;
        // Keeps the last section whose start t has reached: distances [0, 500, 1200] and t 700
        // leave current at 1.
        for (int i = 0; i < arrayDistance.size() - 1; i++) {
            if (t >= arrayDistance.get(i)) {
                current = i;
            }
        }
        if (current != position) {
            position = current;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(current);
            }
        }
    }
}
