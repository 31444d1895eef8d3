package com.lorbevia.merchant.Util;

import android.util.Log;

/** Debug log of the older screens. */
public class UtilsLog {

    public static void i(String msg) {
        Log.i("UtilsLog", msg);
    }
}
