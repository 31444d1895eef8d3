/*
 * Callback contract that reports the position of a selected item.
 */
package com.lorbevia.merchant.listener;

public interface  OnItemSelectedListener {

    void onItemSelected(int position);
}
