package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.VersionInfoResult;
import com.lorbevia.merchant.base.adapter.recycler.RvAboutAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityAboutBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 关于
 */
public class AboutActivity extends AppCompatActivity {

    private ActivityAboutBinding binding;

    /**
     * These labels are both the displayed rows and the switch keys in the click listener, so
     * renaming one here without changing its case sends it to the default toast.
     */
    private final List<String> myAbout = new ArrayList<>(Arrays.asList("检测更新", "资质证照", "服务协议", "隐私政策"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        Calendar calendar = Calendar.getInstance();
        binding.bottom2.setText("Copyright @2017-" + calendar.get(Calendar.YEAR) + " Acme Sample Co.");
        //recyclerView
        RvAboutAdapter aboutAdapter = new RvAboutAdapter(getBaseContext(), myAbout);
        // The adapter reports the tapped row's label; Java's string switch compares with equals,
        // so only exact matches open a page. The first label has no case and falls to the default
        // branch.
        aboutAdapter.setClickListener(type -> {
            switch (type) {
                case "服务协议":
                    // The base address comes from the system property merchant.aboutPagesUrl when
                    // it is set, otherwise from the built-in default; the cache entry expires
                    // after 60 seconds.
                    CacheDiskStaticUtils.put("Url", System.getProperty("merchant.aboutPagesUrl", "http://merchant-app.example:8088") + "/app/register.html", 60);
                    ActivityUtils.startActivity(WebActivity.class);
                    break;
                case "隐私政策":
                    CacheDiskStaticUtils.put("Url", System.getProperty("merchant.aboutPagesUrl", "http://merchant-app.example:8088") + "/app/privacyPolicy.html", 60);
                    ActivityUtils.startActivity(WebActivity.class);
                    break;
                case "资质证照":
                    CacheDiskStaticUtils.put("Url", System.getProperty("merchant.aboutPagesUrl", "http://merchant-app.example:8088") + "/cert/index.html", 60);
                    ActivityUtils.startActivity(WebActivity.class);
                    break;
                default:
                    ToastUtils.showShort("暂未开发");
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvList.addItemDecoration(new SpaceItemDecoration(10, LinearLayoutManager.VERTICAL, true));
        binding.rvList.setAdapter(aboutAdapter);
        initClick();
        initData();
    }

    private void initData() {
        // Fills the version label only when the request succeeds; this callback adds no error
        // handling, so on failure the label keeps its layout text.
        ShopApi.getAndroidVersionInfo(new JsonCallback<QiQiResponse<VersionInfoResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<VersionInfoResult>> response) {
                VersionInfoResult data = response.body().data;
                binding.version.setText("优品商户 V" + data.getVersionNo());
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
