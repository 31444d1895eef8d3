/*
 * Shows a static screen whose toolbar is pushed below the transparent status bar and whose back
 * arrow closes it.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.databinding.ActivityCheckBinding;

public class CheckActivity extends AppCompatActivity {

    private ActivityCheckBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // Only the toolbar gets the status-bar margin, so the rest of the layout can draw under
        // the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }
}
