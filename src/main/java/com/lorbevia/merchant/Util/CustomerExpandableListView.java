package com.lorbevia.merchant.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that shows all its rows, for use inside a scroll view.
 */
public class CustomerExpandableListView extends ExpandableListView {

    public CustomerExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /** All its rows show, so there is nothing to scroll to: an animated expandGroup leaves it as it is. */
    @Override
    public void smoothScrollToPosition(int position, int boundPosition) {
    }
}
