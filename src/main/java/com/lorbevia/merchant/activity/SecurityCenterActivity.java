/*
 * Security settings menu: a vertical list with dividers built from the fixed types list. Its
 * single entry pairs the lock icon and login-password labels with ResetPasswordActivity. The
 * adapter receives this list and the activity, and the back arrow finishes the screen.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.base.adapter.recycler.RvSecurityCenterAdapter;
import com.lorbevia.merchant.base.adapter.recycler.model.SecurityCenterType;
import com.lorbevia.merchant.databinding.ActivitySecurityCenterBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecurityCenterActivity extends AppCompatActivity {

    private ActivitySecurityCenterBinding binding;

    /**
     * Each entry holds an icon resource, a title, a subtitle and an activity class. Adding a row
     * means adding an entry here.
     */
    private final List<SecurityCenterType> types = new ArrayList<>(
            Arrays.asList(
                    new SecurityCenterType(R.mipmap.mine_safe_icon_lock, "登录密码", "更改登录密码", ResetPasswordActivity.class)
            )
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityCenterBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // Only the toolbar is pushed below the transparent status bar, unlike the screens that
        // shift their whole root.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RvSecurityCenterAdapter adapter = new RvSecurityCenterAdapter(this, types);
        binding.recyclerView.setAdapter(adapter);
    }

}
