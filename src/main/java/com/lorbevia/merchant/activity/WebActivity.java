/*
 * Opens, inside its own WebView with JavaScript on, the address a caller stored in the disk cache
 * under the key Url, below a toolbar whose back arrow finishes the activity.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorbevia.merchant.databinding.ActivityWebBinding;

/**
 * Shows the page whose address the caller left in the disk cache under "Url", with a back button.
 */
public class WebActivity extends AppCompatActivity {

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // Pushes the toolbar below the status bar, which the transparent status bar lets content
        // run under.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open in this WebView instead of handing off to a
        // browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(CacheDiskStaticUtils.getString("Url"));
    }
}
