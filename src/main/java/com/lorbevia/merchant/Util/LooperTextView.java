package com.lorbevia.merchant.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text line at the top of the older home tab (fragment_commonly1, id looperview).
 */
public class LooperTextView extends TextView {

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
