package com.lorbevia.merchant.Util;

import android.util.Base64;

/** Base64 text of bytes (images sent to the upload call). */
public class Base64Encoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
