/*
 * Shows the user's red packets in a paged list with pull-to-refresh and load-more, and closes
 * itself when the adapter's click callback fires. redPacketData holds the page number sent with
 * each request. Refresh resets it to 1, load-more reuses it, and each successful response advances
 * it by one. Before finishing, the click callback caches HomeIndex as "1" for 60 seconds.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorbevia.merchant.api.packet.RedPacketApi;
import com.lorbevia.merchant.api.packet.data.RedPacketData;
import com.lorbevia.merchant.api.packet.result.RedPacketResult;
import com.lorbevia.merchant.base.adapter.recycler.RvRedPacketAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityRedPacketBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class RedPacketActivity extends AppCompatActivity {
    private ActivityRedPacketBinding binding;
    private RvRedPacketAdapter adapter;
    /**
     * Carries the page number for findMyRedPackets. It is the only paging state, shared by the
     * first load, refresh and load-more.
     */
    private RedPacketData redPacketData = new RedPacketData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedPacketBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // 添加状态栏高度的Margin
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());

        adapter = new RvRedPacketAdapter(getBaseContext());
        adapter.setClickListener(() -> {
            // The disk-cache entry expires after 60 seconds, so whatever reads HomeIndex must do
            // so within that time.
            CacheDiskStaticUtils.put("HomeIndex", "1", 60);
            finish();
        });
        binding.rvRedPacket.setAdapter(adapter);
        binding.rvRedPacket.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvRedPacket.addItemDecoration(new SpaceItemDecoration(10, LinearLayoutManager.VERTICAL, true));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            redPacketData.setCurrent(1);
            initData();
            // finishRefresh runs right after the request is sent, so the header closes without
            // waiting for the response.
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> initData());

        initClick();
        initData();
    }

    private void initData() {

        RedPacketApi.findMyRedPackets(redPacketData, new JsonCallback<QiQiResponse<RedPacketResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<RedPacketResult>> response) {
                RedPacketResult data = response.body().data;
                // Current equal to pages, or a result with no pages, stops further load-more;
                // otherwise the footer is reset for another pull. For example, with pages 3, the
                // responses for pages 1 and 2 call finishLoadMore and the page 3 response ends
                // loading.
                if (data.getCurrent().equals(data.getPages())) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (data.getPages() == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }

                // A page-1 response replaces the list, which is how a refresh drops old items;
                // later pages append.
                if (data.getCurrent() == 1) {
                    adapter.getItems().clear();
                }

                adapter.getItems().addAll(data.getRecords());
                // Advances the request's own counter rather than copying the response's, so after
                // page 1 the next load-more asks for page 2.
                redPacketData.setCurrent(redPacketData.getCurrent() + 1);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }
}
