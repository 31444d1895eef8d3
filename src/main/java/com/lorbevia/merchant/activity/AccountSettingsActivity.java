/*
 * Shows the merchant's account details as a fixed list of ten setting rows and offers a log-out
 * button. initData loads the shop record, copies its fields into rows picked by position, and then
 * hands all rows to the adapter. Rows the response does not touch keep the values written in the
 * list below. Logging out clears the session held in ApiData, the saved preferences and the whole
 * disk cache, then opens the login screen.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.base.adapter.recycler.RvSettingAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.base.adapter.recycler.model.SettingType;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivityAccountSettingsBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账号设置
 */
public class AccountSettingsActivity extends AppCompatActivity {

    private ActivityAccountSettingsBinding binding;
    private RvSettingAdapter adapter;
    /**
     * initData relies on this row order by index: 0 takes the image, 1 the name, and 4 to 8 the
     * contact and address fields. Rows 2, 3 and 9 are never overwritten, so they keep the values
     * given here. Inserting a row shifts those indices.
     */
    private final List<SettingType> reasonList = new ArrayList<>(Arrays.asList(
            new SettingType("商户头像", "", "", true),
            new SettingType("商户名称", "", "", false),
            new SettingType("实名认证用户", "已通过", "", false),
            new SettingType("安全等级", "A", "", false),
            new SettingType("负责人姓名", "", "", true),
            new SettingType("负责人电话", "", "", true),
            new SettingType("所在区域", "", "", false),
            new SettingType("详细地址", "", "", false),
            new SettingType("电子邮箱", "", "", true),
            new SettingType("默认页面设置", "首页", "", true)
    ));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        adapter = new RvSettingAdapter(getBaseContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(2, LinearLayoutManager.VERTICAL, true));
        binding.recyclerView.setAdapter(adapter);
        initClick();
        initData();
    }

    private void initData() {
        ShopApi.getShop(new JsonCallback<QiQiResponse<ShopResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShopResult>> response) {
                ShopResult data = response.body().data;
                // Index 0 receives an image through setImage rather than a text value.
                reasonList.get(0).setImage(data.getImg());
                reasonList.get(1).setValue(data.getName());
                reasonList.get(4).setValue(data.getCharge());
                reasonList.get(5).setValue(data.getContact());
                reasonList.get(6).setValue(data.getRegion());
                reasonList.get(7).setValue(data.getAddress());
                reasonList.get(8).setValue(data.getEmail());
                // Rows are added only after the response arrives, so the list stays empty until
                // then or if the request fails; each successful call appends all ten rows again.
                adapter.getItems().addAll(reasonList);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // ApiData's static fields are cleared alongside the stored keys, because removing only the
        // preferences would leave the old token and base URL set in memory for this process.
        binding.btQuit.setOnClickListener(v -> {
            ApiData.baseUrl = null;
            ApiData.token = null;
            SPStaticUtils.remove(StaticSP.token);
            SPStaticUtils.remove(StaticSP.baseUrl);
            SPStaticUtils.remove(StaticSP.isLogin);
            // Clears every disk-cache entry, including the one-shot "HomeIndex" and "Url" values
            // that other screens write.
            CacheDiskStaticUtils.clear();
            ActivityUtils.startActivity(LoginActivity.class);
        });
    }
}
