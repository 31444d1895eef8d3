package com.lorbevia.merchant.view;

import android.view.View;

/**
 * Implementers say which item views stay pinned, and what view type they use.
 */
public interface StickyView {
    /**
     * 表示当前位置是否是悬浮的view
     * @param view
     * @return
     */
    boolean isStickyView(View view);

    /**
     * 获取悬浮view的类型
     * @return
     */
    int getStickViewType();
}
