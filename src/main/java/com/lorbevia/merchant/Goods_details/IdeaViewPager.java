package com.lorbevia.merchant.Goods_details;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The picture pager at the top of the goods details, moved by IdeaScrollView as the page scrolls.
 */
public class IdeaViewPager extends ViewPager {

    public IdeaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
