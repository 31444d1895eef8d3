package com.lorbevia.merchant.area;

/**
 * Wheel adapter.
 */

public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count
     */
    int getItemsCount();

    /**
     * Gets the item at a position
     *
     * @param position the item position
     * @return the item
     */
    T getItem(int position);

    /**
     * Gets index of the item
     *
     * @param item the item
     * @return index of the item
     */
    int indexOf(T item);

}
