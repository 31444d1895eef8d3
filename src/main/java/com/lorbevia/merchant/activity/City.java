/*
 * Sets the city layout and then binds views with ButterKnife, which must come after setContentView
 * because binding searches the inflated layout. onclick finishes the activity for mCityBlack and
 * ignores any other id.
 */
package com.lorbevia.merchant.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbevia.merchant.R;

/**
 * The city screen City_ViewBinding binds: a grid, a list and the location label; mCityBlack goes back.
 */
public class City extends AppCompatActivity {

    /**
     * These are package-private, so a binding class in the same package can assign them.
     */
    GridView mCity_GridView;
    ListView mCity_MyListView;
    TextView mLocations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mCityBlack:
                finish();
                break;
        }
    }
}
