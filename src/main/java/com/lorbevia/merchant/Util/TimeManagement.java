package com.lorbevia.merchant.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats a time in milliseconds with a date pattern. */
public class TimeManagement {

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }
}
