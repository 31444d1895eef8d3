package com.lorbevia.merchant.Member;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the membership pager: the page in the middle is full size, its neighbours
 * shrink by up to a tenth; while scrolling, the card being left sinks to its base elevation and
 * the card coming in rises to the highest.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1 - 0.1f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = mAdapter.getBaseElevation();
        float top = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        View current = mAdapter.getCardViewAt(position);
        if (current instanceof android.support.v7.widget.CardView) {
            ((android.support.v7.widget.CardView) current).setCardElevation(base + top * (1 - positionOffset));
        }
        View next = mAdapter.getCardViewAt(position + 1);
        if (next instanceof android.support.v7.widget.CardView) {
            ((android.support.v7.widget.CardView) next).setCardElevation(base + top * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
