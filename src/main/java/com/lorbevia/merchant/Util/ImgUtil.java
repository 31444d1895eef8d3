package com.lorbevia.merchant.Util;

import android.text.TextUtils;

/** The address an image is loaded from: the first one given, else the second. */
public class ImgUtil {

    public static String main(String url, String fallback) {
        return TextUtils.isEmpty(url) ? fallback : url;
    }
}
