/*
 * The pager asks instantiateItem to add a card from mViews and destroyItem to remove it. The card
 * view itself is the page key, which is why isViewFromObject compares references. The first card
 * instantiated fixes the base elevation.
 */
package com.lorbevia.merchant.Member;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The membership cards as pages, each a CardView; a CardAdapter so ShadowTransformer can lift the current card. */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null outside the list, so ShadowTransformer's lookup of position + 1 on the last
        // page finds no card to raise.
        return position >= 0 && position < mViews.size() ? mViews.get(position) : null;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView cardView = mViews.get(position);
        container.addView(cardView);
        // Later cards reuse the first card's value; the max elevation reserves room for the shadow
        // at its highest.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
