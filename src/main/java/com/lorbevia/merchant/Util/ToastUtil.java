/*
 * Shows the given text as a short Toast in the given context.
 */
package com.lorbevia.merchant.Util;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public class ToastUtil {

    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
