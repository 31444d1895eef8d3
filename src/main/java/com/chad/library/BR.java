/*
 * Fixed integer identifiers for four binding variable names, starting at zero.
 */
package com.chad.library;

public class BR {
    public static final int _all = 0;
    public static final int category = 1;
    public static final int goods = 2;
    public static final int item = 3;
}
