/*
 * Collects a city site, shop name and shop address and submits them to create the merchant's shop.
 * The site list is fetched once, when the picker is built. Choosing a site fills the site field,
 * stores the site id in the shared request object, and switches the global ApiData.baseUrl to that
 * site's mobile URL. On submit the fields are checked in order and the name and address are copied
 * into the same object; a successful reply opens CheckActivity and closes this screen.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.common.LoginApi;
import com.lorbevia.merchant.api.common.result.SiteResult;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.data.ShopAuthenticateData;
import com.lorbevia.merchant.databinding.ActivityAuthenticateBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AuthenticateActivity extends AppCompatActivity {

    private ActivityAuthenticateBinding binding;
    private OptionsPickerView<SiteResult> pvOptions;
    private List<SiteResult> siteResults;
    /**
     * Built up in two steps: the picker listener sets the city site id, and toAuthenticate sets
     * the name and address just before sending.
     */
    private ShopAuthenticateData data = new ShopAuthenticateData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthenticateBinding.inflate(getLayoutInflater());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        initPickerView();
        initClick();
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.etCitySite.setOnClickListener(v -> showCitySite());
        binding.btAuthenticate.setOnClickListener(v -> toAuthenticate());
    }

    private void showCitySite() {
        // Hides the keyboard first so it does not cover the picker, which is shown over this
        // screen's root view.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        pvOptions.show();
    }

    private void toAuthenticate() {
        // Disabled at once so repeated taps cannot send a second request; each validation exit
        // turns it back on, and after a request onFinish re-enables it.
        binding.btAuthenticate.setClickable(false);
        String citySite = binding.etCitySite.getText().toString().trim();
        String shopName = binding.etShopName.getText().toString().trim();
        String shopAddress = binding.etShopAddress.getText().toString().trim();
        // Checks run site, then name, then address, and only the first empty field is reported.
        // Example: with a site chosen and both text fields blank, only the name toast appears.
        if (StringUtils.isTrimEmpty(citySite)) {
            ToastUtils.showShort("请选择城市站点");
            binding.btAuthenticate.setClickable(true);
            return;
        }
        if (StringUtils.isTrimEmpty(shopName)) {
            ToastUtils.showShort("请输入商户名称");
            binding.btAuthenticate.setClickable(true);
            return;
        }
        if (StringUtils.isTrimEmpty(shopAddress)) {
            ToastUtils.showShort("请输入商户地址");
            binding.btAuthenticate.setClickable(true);
            return;
        }
        data.setAddress(shopAddress);
        data.setName(shopName);
        ShopApi.createShop(data, new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                ToastUtils.showShort(response.body().msg);
                ActivityUtils.startActivity(CheckActivity.class);
                AuthenticateActivity.this.finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enabled one second after the request ends, whether it succeeded or failed.
                new Handler().postDelayed(() -> binding.btAuthenticate.setClickable(true), 1000);
            }
        });
    }

    private void initPickerView() {
        OnOptionsSelectListener optionsSelectListener = (options1, options2, options3, v) -> {
            // The site list arrives asynchronously, so a pick made before it loads is ignored.
            if (siteResults == null) {
                return;
            }
            binding.etCitySite.setText(siteResults.get(options1).getSiteName());
            data.setCitySiteId(siteResults.get(options1).getId());
            // Overwrites the base URL held statically in ApiData as soon as a site is picked,
            // before the form is submitted.
            ApiData.baseUrl = siteResults.get(options1).getMobileUrl();
        };
        pvOptions = new OptionsPickerBuilder(this, optionsSelectListener).setDecorView(binding.getRoot())
                .setSelectOptions(0).setOutSideCancelable(false).build();
        LoginApi.findSiteList(new JsonCallback<QiQiResponse<List<SiteResult>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<SiteResult>>> response) {
                siteResults = response.body().data;
                pvOptions.setPicker(siteResults);
            }
        });
    }
}
