package com.lorbevia.merchant.Fragment;

import android.os.Bundle;

import com.lorbevia.merchant.HomeActivity;

/**
 * The basket opened from the goods details: the home screen with its basket tab (Basket_Fragment)
 * shown, since the basket works through HomeActivity.
 */
public class Basket_Activity extends HomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(2);
    }
}
