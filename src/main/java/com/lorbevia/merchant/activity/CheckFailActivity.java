/*
 * Shows a failure screen with a back arrow and a resubmit button that opens AuthenticateActivity
 * and closes this screen.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.databinding.ActivityCheckFailBinding;

public class CheckFailActivity extends AppCompatActivity {

    private ActivityCheckFailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckFailBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // Only the toolbar is offset by the status-bar height, since the status bar above it is
        // made transparent.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);

        initClick();
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.btResubmit.setOnClickListener(v -> {
            // Finishing after the start means that pressing back on the authentication screen does
            // not return here to the failed result.
            ActivityUtils.startActivity(AuthenticateActivity.class);
            finish();
        });
    }
}
