/*
 * A GridView that measures itself tall enough to lay out every row rather than fitting the height
 * its parent offers. Only onMeasure differs; the three constructors hand straight to GridView.
 */
package com.lorbevia.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 主要就是进行大小的重新计算
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        /**
         * MeasureSpec.UNSPECIFIED：父容器不对View有任何限制，要多大给多大，这种情况一般用于系统内部，表示一种测量的状态
         * MeasureSpec.EXACTLY：父容器已经检测出View所需要的精确大小，这个时候textView的大小就是specSize的值，
         * 对应于View的match_parent和精确数值（例如100dp）这两种模式。
         * MeasureSpec.AT_MOST：父容器指定了一个可用大小即specSize,此时textView的大小不能大于这个值,否则不能显示完全，
         * 对应于View的wrap_content
         *
         * 关键就是因为这个地方MeasureSpec.AT_MOST给了一个最大的数值让GridView显示完全
         */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
