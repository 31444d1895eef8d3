package com.lorbevia.merchant.Util;

/** Guard against double taps: isSingle() is true when called again within half a second. */
public class Single {

    private static long last;

    public static boolean isSingle() {
        long now = System.currentTimeMillis();
        boolean again = now - last < 500;
        last = now;
        return again;
    }
}
