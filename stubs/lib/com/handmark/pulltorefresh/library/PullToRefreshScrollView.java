// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshScrollView (pull-to-refresh library,
// not served by any registry): PullToRefreshBase around an ObservableScrollView (a ScrollView that
// reports its scrolling), for layouts and code that use it as a ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.ObservableScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ObservableScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
