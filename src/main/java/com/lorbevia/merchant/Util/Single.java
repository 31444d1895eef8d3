package com.lorbevia.merchant.Util;

/** Guard against double taps: isSingle() is true for a tap, false when called again within half a second. */
public class Single {

    private static long last;

    public static boolean isSingle() {
        long now = System.currentTimeMillis();
        boolean single = now - last >= 500;
        last = now;
        return single;
    }
}
