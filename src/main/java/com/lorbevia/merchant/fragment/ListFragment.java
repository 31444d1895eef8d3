/*
 * Shows product categories as a row of tabs above one vertical list in which each category's
 * header row is followed by its products, and keeps the two in step. onCreateView starts an
 * asynchronous fetch, and its success callback builds the tabs, flattens the results into
 * adapterData and only then attaches the adapter and the linkage listeners. Tapping a tab scrolls
 * the list to that category's header. Scrolling the list by hand selects the tab of the first
 * visible row. The two flags isScroll and isSelectingFromList stop each direction from triggering
 * the other.
 */
package com.lorbevia.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lorbevia.merchant.activity.SearchActivity;
import com.lorbevia.merchant.api.checklist.ChecklistApi;
import com.lorbevia.merchant.api.checklist.result.ChecklistResult;
import com.lorbevia.merchant.api.checklist.result.item.FirstClassVO;
import com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.FragmentListGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.base.adapter.recycler.StickyItemDecoration;
import com.lorbevia.merchant.databinding.FragmentListBinding;
import com.lorbevia.merchant.databinding.TabCategoryNameBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment {

    private FragmentListBinding binding;

    /**
     * Set on any touch of the list and cleared when a tab is selected other than by the list. This
     * keeps the scrolling caused by a tab tap from selecting tabs in turn.
     */
    private boolean isScroll;

    /**
     * True while the scroll listener itself is selecting a tab, so the list is not moved back.
     */
    private boolean isSelectingFromList;

    /**
     * Flattened rows for the adapter; every row carries the tab index of its category in
     * classPosition, which both listeners use to map between rows and tabs.
     */
    private List<ProCollectionsItem> adapterData;
    private List<FirstClassVO> classList;
    /**
     * Tabs in the order they were added, so a tab's index here equals the classPosition of its
     * category's rows.
     */
    private final List<TabLayout.Tab> tabList = new ArrayList<>();

    /**
     * Kept from onCreateView because the tab views are inflated later, inside the network
     * callback.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        binding = FragmentListBinding.inflate(inflater, container, false);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarLightMode(requireActivity(), true);
        binding.btSearch.setOnClickListener(v -> ActivityUtils.startActivity(SearchActivity.class));
        // Only starts the request; the list stays without an adapter or scroll listeners until
        // onSuccess runs.
        initData();
        return binding.getRoot();
    }

    /**
     * The sticky decoration is added before the spacing decoration, so it is the first decoration
     * the RecyclerView applies.
     */
    private void initAdapter(List<ProCollectionsItem> list) {
        binding.rvCategoryGoods.addItemDecoration(new StickyItemDecoration());
        binding.rvCategoryGoods.setLayoutManager(new AdvertiseLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        FragmentListGoodsAdapter adapter = new FragmentListGoodsAdapter(getActivity(), list);
        binding.rvCategoryGoods.setAdapter(adapter);
        binding.rvCategoryGoods.addItemDecoration(new SpaceItemDecoration(10, 1, true));
    }

    private void initData() {
        ChecklistApi.findGroupCollection(new JsonCallback<QiQiResponse<List<ChecklistResult>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<ChecklistResult>>> response) {
                List<ChecklistResult> checklistResults = response.body().data;
                // One FirstClassVO per result, in result order, so tab i and result i describe the
                // same category.
                classList = Stream.of(checklistResults).map(ChecklistResult::getFirstClassVO)
                        .collect(Collectors.toList());
                boolean isFirst = true;
                // Cleared so indices restart at 0 if the callback runs again.
                tabList.clear();
                for (FirstClassVO item : classList) {
                    TabLayout.Tab tab = binding.tlCategory.newTab();
                    TabCategoryNameBinding bind = TabCategoryNameBinding.inflate(inflater, container, false);
                    bind.title.setText(item.getClassName());
                    tab.setCustomView(bind.getRoot());
                    // The category object is attached to the tab; selection itself is resolved by
                    // the tab's position in tabList, not by this tag.
                    tab.setTag(item);
                    tabList.add(tab);
                    // The first tab is added at index 0 already selected; this happens before any
                    // tab listener exists, so it does not scroll the list.
                    if (isFirst) {
                        isFirst = false;
                        binding.tlCategory.addTab(tab, 0, true);
                    } else
                        binding.tlCategory.addTab(tab);
                }
                // Builds the flat list, e.g. categories A with two products and B with one give
                // rows [A header(0), product(0), product(0), B header(1), product(1)]; B's header
                // sits at row 3.
                adapterData = new ArrayList<>();
                int i = 0;
                for (ChecklistResult item : checklistResults) {
                    FirstClassVO firstClassVO = item.getFirstClassVO();
                    ProCollectionsItem proCollectionsItem = new ProCollectionsItem();
                    proCollectionsItem.setName(firstClassVO.getClassName());
                    // Header rows get tag 11 and product rows tag 10, which is what separates the
                    // two row kinds in the data.
                    proCollectionsItem.setTag(11);
                    proCollectionsItem.setClassPosition(i);
                    adapterData.add(proCollectionsItem);

                    for (ProCollectionsItem item1 : item.getProCollections()) {
                        item1.setTag(10);
                        item1.setClassPosition(i);
                        adapterData.add(item1);
                    }
                    i++;
                }
                // The adapter must be set before the listeners, since both read adapterData and
                // tabList.
                initAdapter(adapterData);
                initLinkageListener();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initLinkageListener() {
//        布局联动：选择商品分类时定位商品，滑动商品时定位分类选项卡
        binding.rvCategoryGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fP = 0;
                if (layoutManager != null)
                    fP = layoutManager.findFirstVisibleItemPosition();
                if (isScroll) { // 解决递归重复问题 只有手动滑动才会触发
                    // Maps the first visible row to its tab; in the example above, first visible
                    // row 4 gives classPosition 1, so tab B is selected.
                    int position = adapterData.get(fP).getClassPosition();
                    // Selecting the tab that is already selected goes to onTabReselected. Only a
                    // change of category reaches onTabSelected, which leaves the list where it is.
                    isSelectingFromList = true;
                    binding.tlCategory.selectTab(tabList.get(position));
                    isSelectingFromList = false;
                }

            }
        });
        // Returning false lets the RecyclerView still handle the touch; the listener only records
        // that the user started the movement.
        binding.rvCategoryGoods.setOnTouchListener((v, event) -> {
            isScroll = true;
            return false;
        });

        //设置监听
        binding.tlCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Ignored while the scroll listener is the one selecting, so the list is not jumped
            // back to the category header mid-scroll.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //标题选中事件
                if (isSelectingFromList)
                    return;
                // Stops the smooth scroll below from selecting tabs as it passes other categories,
                // until the user touches the list again.
                isScroll = false;
                int index = tabList.indexOf(tab);
                int p = 0;
                // Finds the first row of the tab's category, which is its header; p stays 0 if no
                // row matches, e.g. tab B with index 1 gives p = 3.
                for (int i = 0; i < adapterData.size(); i++) {
                    int position = adapterData.get(i).getClassPosition();
                    if (position == index) {
                        p = i;
                        break;
                    }
                }
                binding.rvCategoryGoods.smoothScrollToPosition(p);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //标题未选中事件
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //标题再次选中
            }
        });
    }

}
