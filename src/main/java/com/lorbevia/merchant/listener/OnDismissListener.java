/*
 * Callback contract that hands back one object when something is dismissed.
 */
package com.lorbevia.merchant.listener;

public interface OnDismissListener {
    void onDismiss(Object object);
}
