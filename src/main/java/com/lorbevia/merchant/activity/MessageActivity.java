/*
 * Lists shop messages in a paged RecyclerView with pull-to-refresh and load-more. One
 * ShopMessageData object carries the page number, and both gestures call initData. Refresh first
 * resets the page to 1. initData clears the list when the response is page 1, then appends the
 * records. It ends load-more with no more data when current equals pages or pages is 0.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.data.ShopMessageData;
import com.lorbevia.merchant.api.shop.result.ShopMessageResult;
import com.lorbevia.merchant.base.adapter.recycler.RvMessageAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityMessageBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class MessageActivity extends AppCompatActivity {

    private ActivityMessageBinding binding;
    private RvMessageAdapter adapter;
    /**
     * Request state whose page number moves forward after each successful load.
     */
    private ShopMessageData messageData = new ShopMessageData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvMessage.addItemDecoration(new SpaceItemDecoration(10, 1, true));
        adapter = new RvMessageAdapter(getBaseContext());
        binding.rvMessage.setAdapter(adapter);

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the response come back as page 1, which triggers the clear in
            // initData.
            messageData.setCurrent(1);
            initData();
            refreshLayout.finishRefresh();
        });
        binding.footer.setOnClickListener(view -> {

        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()));
        // Load-more reuses initData; which page it fetches depends on the number stored by the
        // previous success.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> initData());

        initClick();
        initData();
    }


    private void initData() {
        ShopApi.getMessage(messageData, new JsonCallback<QiQiResponse<ShopMessageResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShopMessageResult>> response) {
                ShopMessageResult result = response.body().data;

                // For example, current 2 of pages 2 marks the end of the list, and pages 0 means
                // there are no messages.
                if (result.getCurrent().equals(result.getPages()) || result.getPages() == 0){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    binding.refreshLayout.finishLoadMore();
                }

                // Only page 1 replaces the list; for example, after a refresh page 1 clears the
                // old rows and page 2 then appends.
                if (result.getCurrent() == 1) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(result.getRecords());
                // The next page is counted from the request state, not from the response, so
                // current 1 becomes 2.
                messageData.setCurrent(messageData.getCurrent() + 1);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }
}
