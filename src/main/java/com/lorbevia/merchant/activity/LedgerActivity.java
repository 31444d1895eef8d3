/*
 * Shows a purchase ledger from the first day of the current month up to today: a headline amount,
 * cumulative totals and a paged list of purchase records. One LedgerData object holds the date
 * range and the page number for every request. Pull-to-refresh resets the page to 1 and calls
 * initData, which replaces the list; load-more calls loadMore, which appends to it. Both callbacks
 * set the next page to the server's current page plus one. Both also end load-more with no more
 * data when current equals pages or pages is 0.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lorbevia.merchant.api.ledger.LedgerApi;
import com.lorbevia.merchant.api.ledger.data.LedgerData;
import com.lorbevia.merchant.api.ledger.result.LedgerResult;
import com.lorbevia.merchant.base.adapter.recycler.RvLedgerAdapter;
import com.lorbevia.merchant.databinding.ActivityLedgerBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description : 采购账本
 */
public class LedgerActivity extends AppCompatActivity {

    private ActivityLedgerBinding binding;
    /**
     * Shared request state; each successful response moves its page forward.
     */
    private LedgerData ledgerData = new LedgerData();

    private LedgerResult ledgerResult;
    private RvLedgerAdapter adapter;

    /**
     * Always two decimals, for example 12.5 shows as 12.50 and 3 as 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLedgerBinding.inflate(getLayoutInflater());

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());

        // The start is the 1st of this month at midnight, so a launch on the 17th queries day 1
        // through today, both formatted as yyyy-MM-dd.
        ledgerData.setStartDate(TimeUtils.date2String(initDateByMonth(), "yyyy-MM-dd"));
        ledgerData.setEndDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        binding.tvDay.setText(ledgerData.getStartDate()+"至"+ledgerData.getEndDate());

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes initData reload from the start.
            ledgerData.setCurrent(1);
            initData();
            refreshLayout.finishRefresh();
        });

        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        initClick();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new RvLedgerAdapter(getBaseContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        LedgerApi.ledger(ledgerData, new JsonCallback<QiQiResponse<LedgerResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<LedgerResult>> response) {
                ledgerResult = response.body().data;

                //总计采购
                LogUtils.d(ledgerResult.getCurrentPurchaseAmount());
                // The headline figure is the current-period purchase amount; the line below adds
                // cumulative spend and cumulative savings.
                binding.tvPrice.setText(df.format(ledgerResult.getCurrentPurchaseAmount()));
                binding.tvGrandTotal.setText("累计采购总支付"+ df.format(ledgerResult.getCumulativeAmount())+"元，累计为您节省"+ df.format(ledgerResult.getCumulativeDiscountAmount())+"元");

                LedgerResult.PurchaseLedgerDetailsDTO purchaseLedgerDetailsDTO = response.body().data.getPurchaseLedgerDetails();
                // For example, current 3 of pages 3 means the last page has arrived, so the footer
                // stops offering more; pages 0 means there are no records at all.
                if (purchaseLedgerDetailsDTO.getCurrent().equals(purchaseLedgerDetailsDTO.getPages()) || purchaseLedgerDetailsDTO.getPages() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    binding.refreshLayout.finishLoadMore();
                }

                // Clearing first makes initData a full replace, whereas loadMore only appends.
                adapter.getItems().clear();
                adapter.getItems().addAll(ledgerResult.getPurchaseLedgerDetails().getRecords());

                // The next page comes from the response, so a returned page 1 sets current to 2
                // for the following loadMore.
                ledgerData.setCurrent(purchaseLedgerDetailsDTO.getCurrent() + 1);
            }
        });
    }

    private void loadMore() {
        LedgerApi.ledger(ledgerData, new JsonCallback<QiQiResponse<LedgerResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<LedgerResult>> response) {
                LedgerResult.PurchaseLedgerDetailsDTO purchaseLedgerDetailsDTO = response.body().data.getPurchaseLedgerDetails();
                if (purchaseLedgerDetailsDTO.getCurrent().equals(purchaseLedgerDetailsDTO.getPages()) || purchaseLedgerDetailsDTO.getPages() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    binding.refreshLayout.finishLoadMore();
                }

                // New rows go after the existing ones; the page requested was the one the previous
                // success stored in ledgerData.
                adapter.getItems().addAll(purchaseLedgerDetailsDTO.getRecords());
                ledgerData.setCurrent(purchaseLedgerDetailsDTO.getCurrent() + 1);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Takes the current time, sets the day to 1 and zeroes hour, minute and second; milliseconds
     * stay as they were, which has no effect once formatted to a date.
     */
    public Date initDateByMonth(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Date resultDate = cal.getTime();
        return resultDate;
    }
}
