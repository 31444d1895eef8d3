/*
 * Supplies card views by position, their count and base elevation.
 */
package com.lorbevia.merchant.Member;

import android.view.View;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    View getCardViewAt(int position);

    int getCount();
}
