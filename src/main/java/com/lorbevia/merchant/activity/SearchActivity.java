/*
 * Product search screen with a saved query history and paged results. Past queries are stored as a
 * JSON string array in SharedPreferences under StaticSP.queryHistory, loaded once into
 * queryHistoryList and shown as tappable chips. Both the search button and keyboard submit reset
 * paging to page 1, append the query to history without duplicates, save it and call findProPage.
 * Pull-to-refresh restarts at page 1, while load-more reuses the page the last response advanced
 * to. findProPageData is the single shared request object, so its name and current page persist
 * between calls.
 */
package com.lorbevia.merchant.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.data.FindProPageData;
import com.lorbevia.merchant.api.product.result.ProductResult;
import com.lorbevia.merchant.base.adapter.recycler.RvSecondCategoryGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivitySearchBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.lang.reflect.Field;
import java.util.List;

//搜索

public class SearchActivity extends Activity {


    private ActivitySearchBinding binding;
    private List<String> queryHistoryList;
    private RvSecondCategoryGoodsAdapter rvCategoryGoodsAdapter;
    private final FindProPageData findProPageData = new FindProPageData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        // Opens the search field expanded so typing can start straight away.
        binding.svSearch.onActionViewExpanded();
        initBg();
        initClick();
        initHistory();
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        rvCategoryGoodsAdapter = new RvSecondCategoryGoodsAdapter(getBaseContext());
        binding.rvGoods.addItemDecoration(new SpaceItemDecoration(15, 1, true));
        binding.rvGoods.setAdapter(rvCategoryGoodsAdapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        // Restarting at page 1 makes the next response clear the list before adding its records.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            findProPageData.setCurrent(1);
            findProPage();
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()));
        // Load-more sends the page number left by the previous response.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> findProPage());
    }

    private void initHistory() {
        // Defaults to an empty array when no history is saved, so the chip loop then adds nothing.
        queryHistoryList = JSONArray.parseArray(SPStaticUtils.getString(StaticSP.queryHistory, "[]"), String.class);
        for (int i = 0; i < queryHistoryList.size(); i++) {
            binding.flexboxLayout.addView(createNewFlexItemTextView(queryHistoryList.get(i)));
        }
    }

    private void initBg() {
        try {
            // Reads SearchView's private search plate field by reflection to replace its
            // background. If the field is missing or inaccessible, the exception is printed and
            // the default background stays.
            Field field = binding.svSearch.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            View searchPlate = (View) field.get(binding.svSearch);
            searchPlate.setBackgroundResource(R.drawable.bg_searchview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivDelete.setOnClickListener(v -> {
            // Clears the stored history, the in-memory list and the chips together so the three
            // stay in step.
            SPStaticUtils.remove(StaticSP.queryHistory);
            queryHistoryList.clear();
            binding.flexboxLayout.removeAllViews();
        });
        binding.tvSearch.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(binding.getRoot());
            binding.clHistory.setVisibility(View.GONE);
            binding.clGoods.setVisibility(View.VISIBLE);
            CharSequence query = binding.svSearch.getQuery();
            findProPageData.setCurrent(1);
            // Resetting no-more-data lets load-more work again after an earlier search reached its
            // last page.
            binding.refreshLayout.setNoMoreData(false);
            findProPageData.setName(query.toString());
            queryHistoryList.add(query.toString());
            // Duplicates are dropped after appending, so repeating a query does not store it
            // twice. The field is reassigned to the newly collected list.
            queryHistoryList = Stream.of(queryHistoryList).distinct().collect(Collectors.toList());
            String historyJsonArr = JSONObject.toJSONString(queryHistoryList);
            SPStaticUtils.put(StaticSP.queryHistory, historyJsonArr);
            findProPage();
        });
        binding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideSoftInput(binding.getRoot());
                binding.clHistory.setVisibility(View.GONE);
                binding.clGoods.setVisibility(View.VISIBLE);
                findProPageData.setCurrent(1);
                binding.refreshLayout.setNoMoreData(false);
                findProPageData.setName(query);
                queryHistoryList.add(query);
                queryHistoryList = Stream.of(queryHistoryList).distinct().collect(Collectors.toList());
                String historyJsonArr = JSONObject.toJSONString(queryHistoryList);
                SPStaticUtils.put(StaticSP.queryHistory, historyJsonArr);
                findProPage();
                // Returning false means the listener does not claim the submit, so SearchView's
                // own handling still runs after this work.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are consumed without searching. A search only starts on submit or
                // the search button.
                return true;
            }
        });
    }

    private void findProPage() {
        ProductApi.findProPage(findProPageData, new JsonCallback<QiQiResponse<ProductResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ProductResult>> response) {

                ProductResult data = response.body().data;
                // Page 1 means a new query or a refresh, so old results are dropped first.
                if (findProPageData.getCurrent() == 1) {
                    rvCategoryGoodsAdapter.getItems().clear();
                }
                rvCategoryGoodsAdapter.getItems().addAll(data.getRecords());
                // Zero pages means no matches: the empty view shows, the sort bar hides and
                // load-more is closed.
                if (data.getPages() == 0) {
                    binding.llEmptyStatusSearch.setVisibility(View.VISIBLE);
                    binding.rlSort.setVisibility(View.GONE);
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // On the last page load-more is closed, e.g. current 3 of 3 pages. On current
                    // 2 of 3 it stays open.
                    if (data.getCurrent().equals(data.getPages())) {
                        binding.llEmptyStatusSearch.setVisibility(View.GONE);
                        binding.rlSort.setVisibility(View.VISIBLE);
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.llEmptyStatusSearch.setVisibility(View.GONE);
                        binding.rlSort.setVisibility(View.VISIBLE);
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                // Moves to the page after the one returned, e.g. 2 becomes 3, which the next
                // load-more then requests.
                findProPageData.setCurrent(data.getCurrent() + 1);
            }
        });
    }


    /**
     * 创建搜索历史条目
     *
     * @param name 内容
     */
    private TextView createNewFlexItemTextView(String name) {
        // Each chip carries its query as both tag and text. Tapping it fills the search field
        // without submitting.
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#ABABAC"));
        textView.setBackgroundResource(R.drawable.bg_searchview);
        textView.setTag(name);
        textView.setOnClickListener(v -> binding.svSearch.setQuery(name, false));
        // Padding is 4 dp vertically and 8 dp horizontally. Margins are 6 dp at the sides and 16
        // dp at the top.
        int padding8 = ConvertUtils.dp2px(4);
        int padding16 = ConvertUtils.dp2px(8);
        ViewCompat.setPaddingRelative(textView, padding16, padding8, padding16, padding8);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        int margin6 = ConvertUtils.dp2px(6);
        lp.setMargins(margin6, ConvertUtils.dp2px(16), margin6, 0);
        textView.setLayoutParams(lp);
        return textView;
    }
}
