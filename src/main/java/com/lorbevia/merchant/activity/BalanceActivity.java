/*
 * Shows the shop's balance figures and a paged list of balance records, filtered by a type picker.
 * shopBalanceData carries the current page and type into every request. initData clears the list
 * when that page is 1, fetches one page, updates the totals, appends the records and advances the
 * page. Pull-to-refresh and the type picker both reset to page 1 before loading, while load-more
 * requests the stored next page.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.data.ShopBalanceData;
import com.lorbevia.merchant.api.shop.response.ShopBalanceResponse;
import com.lorbevia.merchant.api.shop.result.ShopBalanceResult;
import com.lorbevia.merchant.base.adapter.recycler.RvBalanceAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityBalanceBinding;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账户余额
 */
public class BalanceActivity extends AppCompatActivity {

    private ActivityBalanceBinding binding;
    private OptionsPickerView<String> typePVOptions;
    private RvBalanceAdapter balanceAdapter;
    /**
     * Request parameters shared by the initial load, refresh, load-more and the type picker; after
     * each successful response, its page is the next one to fetch.
     */
    private final ShopBalanceData shopBalanceData = new ShopBalanceData();
    /**
     * The picker's selected index is used directly as the request type, so this order sets the
     * codes 0, 1 and 2.
     */
    private final List<String> typePVData = new ArrayList<>(Arrays.asList("全部", "订单", "充值"));
    private ShopBalanceResponse shopBalanceResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBalanceBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(1, LinearLayoutManager.VERTICAL, true));
        balanceAdapter = new RvBalanceAdapter(BalanceActivity.this);
        binding.recyclerView.setAdapter(balanceAdapter);
        initClick();
        initData();
        initTypePickerView();
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(BalanceActivity.this));
        binding.refreshLayout.setOnRefreshListener(refreshlayout -> {
            shopBalanceData.setCurrent(1);
            initData();
            // finishRefresh runs right away, not when the response arrives, so the header closes
            // while the first page may still be loading.
            refreshlayout.finishRefresh();
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(BalanceActivity.this));
        binding.refreshLayout.setOnLoadMoreListener(refreshlayout -> initData());
    }

    private void initData() {
        // The list is cleared before the request, so a reset to page 1 empties it even if the
        // request then fails.
        if (shopBalanceData.getCurrent() == 1) {
            balanceAdapter.getItems().clear();
        }
        ShopApi.getBalance(shopBalanceData, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                shopBalanceResponse = JSONObject.parseObject(response.body(), ShopBalanceResponse.class);
                // The headline figure is the available balance plus the red-envelope amount, added
                // as BigDecimal; toPlainString avoids scientific notation. Example: 120.50 and
                // 9.50 show 130.00.
                binding.tvPrice.setText(shopBalanceResponse.getAvailableBalance().add(shopBalanceResponse.getRedEnvelopeAmount()).toPlainString());
                binding.tvAccountLimit.setText(shopBalanceResponse.getAvailableBalance().toPlainString());
                ShopBalanceResult data = shopBalanceResponse.data;
                // Example: with 3 pages, pages 1 and 2 allow more loading and page 3 ends it; a
                // reply reporting 0 pages also ends loading.
                if (data.getCurrent().equals(data.getPages()) || data.getPages() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                balanceAdapter.getItems().addAll(data.getRecords());
                // The next page comes from the page the server reports, not the one requested; for
                // example, a reply for page 2 sets 3.
                shopBalanceData.setCurrent(data.getCurrent() + 1);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.btImmediatePayment.setOnClickListener(v -> {
            binding.btImmediatePayment.setClickable(false);
            ActivityUtils.startActivity(RechargeActivity.class);
            // Blocks a second tap for one second so RechargeActivity is not started twice.
            new Handler().postDelayed(() -> binding.btImmediatePayment.setClickable(true), 1000);
        });
        binding.type.setOnClickListener(v -> typePVOptions.show());
    }

    private void initTypePickerView() {
        OnOptionsSelectListener optionsSelectListener = (options1, options2, options3, v) -> {
            // Clears the no-more-data state left by the previous filter; otherwise load-more would
            // stay disabled for the new type.
            binding.refreshLayout.setNoMoreData(false);
            binding.type.setText(typePVData.get(options1));
            shopBalanceData.setCurrent(1);
            shopBalanceData.setType(options1);
            initData();
        };
        typePVOptions = new OptionsPickerBuilder(this, optionsSelectListener).setDecorView(binding.getRoot())
                .setTitleText("类型")
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        typePVOptions.setPicker(typePVData);
    }
}
