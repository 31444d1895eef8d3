/*
 * Builds the home screen and fills it from several API replies: page content (banner, grids, ads,
 * scrolling text), the current flash sale, first-level categories shown as tabs, and a paged goods
 * grid for the selected tab. initData runs when the view is created and on pull to refresh. It
 * resets paging and starts the content, flash-sale and category requests. The category reply
 * re-adds and selects the first tab, and that selection loads goods page 1. Paging state lives in
 * findProPageData, tabChange and proPageRequest, which the tab listener, refresh callbacks and
 * findProPage all share. jump sends a tapped content item to an activity, a MainActivity tab or a
 * web page, handing the target over through the disk cache with a 60-second lifetime.
 */
package com.lorbevia.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.MainActivity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.activity.LedgerActivity;
import com.lorbevia.merchant.activity.MessageActivity;
import com.lorbevia.merchant.activity.RechargeActivity;
import com.lorbevia.merchant.activity.RedPacketActivity;
import com.lorbevia.merchant.activity.SearchActivity;
import com.lorbevia.merchant.activity.SpikeActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.content.ContentApi;
import com.lorbevia.merchant.api.content.result.ContentResult;
import com.lorbevia.merchant.api.content.result.HomeActivityResult;
import com.lorbevia.merchant.api.content.result.item.content.ContentItem;
import com.lorbevia.merchant.api.packet.RedPacketApi;
import com.lorbevia.merchant.api.product.CategoryApi;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.data.FindProPageData;
import com.lorbevia.merchant.api.product.result.CategoryResult;
import com.lorbevia.merchant.api.product.result.ProductResult;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.base.adapter.grid.GridActivityAdapter;
import com.lorbevia.merchant.base.adapter.grid.GridTreasureChestsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvAdvertisingImageAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvCategoryGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvSpikeGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.base.adapter.recycler.TextBannerAdapter;
import com.lorbevia.merchant.databinding.FragmentHomeBinding;
import com.lorbevia.merchant.databinding.TabCategoryBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 首页
 */
public class HomeFragment extends Fragment {

    /**
     * View binding created in onCreateView; every API callback and listener below writes to its
     * views.
     */
    private FragmentHomeBinding binding;
    /**
     * The inflater and container are kept so that getCategory can inflate tab views when its reply
     * arrives later.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * Latest content reply; the grid click listeners read it at tap time, so they index into the
     * most recent lists.
     */
    private ContentResult contentResult;

    private HomeActivityResult homeActivityResult;

    /**
     * Created once in onCreateView; findHomeActivity replaces its item list on every reply.
     */
    private RvSpikeGoodsAdapter rvSpikeGoodsAdapter;

    /**
     * Created once in onCreateView; findProPage clears or appends its item list.
     */
    private RvCategoryGoodsAdapter rvCategoryGoodsAdapter;

    /**
     * Shared goods query: tab selection sets the category and recommendation flag, initData and
     * tab selection reset the page to 1, and each accepted reply advances the page.
     */
    private final FindProPageData findProPageData = new FindProPageData();

    /**
     * When true, the next accepted goods reply clears the grid before appending and then resets
     * the flag; initData and tab switches set it.
     */
    private Boolean tabChange = false;

    /**
     * Counts goods requests; each reply compares its own number with this to tell whether a newer
     * request has started since.
     */
    private int proPageRequest = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        this.container = container;

        // Starts with light status-bar icons, matching the unscrolled state that the scroll
        // listener below restores.
        BarUtils.setStatusBarLightMode(requireActivity(),false);

        binding = FragmentHomeBinding.inflate(inflater,container,false);

        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        binding.clAppBar.setPadding(0, BarUtils.getStatusBarHeight(),0,0);

        // The threshold is in pixels of scroll: scrollY 300 shows the app bar with dark icons,
        // while scrollY 100 hides it and restores light icons.
        binding.nsvMain.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 250) {
                BarUtils.setStatusBarLightMode(requireActivity(),true);
                binding.clAppBar.setVisibility(View.VISIBLE);
            } else {
                BarUtils.setStatusBarLightMode(requireActivity(),false);
                binding.clAppBar.setVisibility(View.GONE);
            }
        });

        binding.ivMessage.setOnClickListener(v -> ActivityUtils.startActivity(MessageActivity.class));

        binding.btSearch.setOnClickListener(v -> ActivityUtils.startActivity(SearchActivity.class));

        initData();

        // The banner starts with an empty list; getContentInfo supplies the images through
        // setDatas, and tapping an image routes its item through jump.
        com.youth.banner.adapter.BannerImageAdapter<ContentItem> contentItemBannerImageAdapter = new BannerImageAdapter<ContentItem>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, ContentItem data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImg())
                        .placeholder(R.drawable.placeholder_image)
                        .into(holder.imageView);
                holder.imageView.setOnClickListener(v -> jump(data));
            }
        };

        binding.banner.setAdapter(contentItemBannerImageAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));

        // The broadcast banner follows this view's lifecycle once; reloads replace its adapter and
        // restart its loop.
        binding.bannerBroadcast.addBannerLifecycleObserver(getViewLifecycleOwner());

        // Horizontal strip of flash-sale goods, filled by findHomeActivity.
        binding.rvSpikeGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rvSpikeGoodsAdapter = new RvSpikeGoodsAdapter(getContext());

        binding.rvSpikeGoods.setAdapter(rvSpikeGoodsAdapter);

        binding.tlCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every selection restarts at page 1. A tab with a null tag is the "all" tab and
                // asks for recommended goods with an empty category id; any other tab uses its
                // category id and turns the recommendation flag off.
                findProPageData.setCurrent(1);
                findProPageData.setPClassId(tab.getTag() != null ? tab.getTag().toString() : "");
                if (tab.getTag() == null) {
                    findProPageData.setIsRec(1);
                }else {
                    findProPageData.setIsRec(0);
                }

                findProPage(findProPageData);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before it reports the new one as
                // selected, so the flag is already set when the new tab's first page arrives and
                // the old tab's goods are cleared. Resetting no-more-data re-enables load more in
                // case the old tab reached its last page.
                tabChange = true;
                binding.refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.rvCategoryGoods.setLayoutManager(new GridLayoutManager(getContext(),2));

        // 添加分割线
        binding.rvCategoryGoods.addItemDecoration(new SpaceItemDecoration(10, 2, false));

        rvCategoryGoodsAdapter = new RvCategoryGoodsAdapter(getContext());

        // Tapping a product adds it to the cart and sets the quantity it sends from its current
        // cart count.
        rvCategoryGoodsAdapter.setClickListener(item -> {

            PutShopCartData data = new PutShopCartData();
            // If the cart already holds at least the minimum, one more is added; otherwise the
            // quantity jumps to the minimum. With a minimum of 5, a count of 0 sends 5 and a count
            // of 5 sends 6.
            data.setNum(String.valueOf(item.getProSpecVO().getCartNum() >= item.getProSpecVO().getMinQuantity() ? item.getProSpecVO().getCartNum() + 1 : item.getProSpecVO().getMinQuantity()));
            data.setProductId(item.getId());
            data.setSupplierId(item.getSupplierId());

            CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    // The local count changes only after the server accepts, and it takes the
                    // value just sent, so the next tap counts from it.
                    item.getProSpecVO().setCartNum(Integer.parseInt(data.getNum()));
                    ToastUtils.showShort(response.body().msg);
                }
            });

        });

        binding.rvCategoryGoods.setAdapter(rvCategoryGoodsAdapter);

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Refresh reloads the whole page and ends the spinner right away instead of waiting for
        // the replies.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load more asks for the page that the last accepted reply set in findProPageData.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> findProPage(findProPageData));

        return binding.getRoot();
    }

    /**
     * Goods are not requested here directly: the category reply re-adds and selects the "all" tab,
     * and that selection triggers the page-1 request.
     */
    private void initData() {
        tabChange = true;
        findProPageData.setCurrent(1);
        getContentInfo();
        findHomeActivity();
        getCategory();
    }

    // 获取首页内容
    private void getContentInfo() {
        // Fills the banner, treasure-chest grid, ad list, scrolling text and activity grid from
        // one content reply.
        ContentApi.getContentInfo(new JsonCallback<QiQiResponse<ContentResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ContentResult>> response) {

                contentResult = response.body().data;

                binding.banner.setDatas(contentResult.getHomes());

                // A new grid adapter is built on every reply, so a refresh replaces the old chest
                // entries.
                binding.gvTreasureChest.setAdapter(new GridTreasureChestsAdapter(getContext(), contentResult.getTreasureChests()));

                binding.gvTreasureChest.setOnItemClickListener((parent, view, position, id) -> {
                    jump(contentResult.getTreasureChests().get(position));
                });

                // The ad list is only set when the reply has ads; an empty list leaves any earlier
                // adapter in place.
                if (contentResult.getADVERTISING().size() > 0) {
                    binding.rvAdvertising.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    RvAdvertisingImageAdapter rvAdvertisingImageAdapter = new RvAdvertisingImageAdapter(getContext(), contentResult.getADVERTISING());
                    rvAdvertisingImageAdapter.setOnItemClickListener(item -> jump(item));
                    binding.rvAdvertising.setAdapter(rvAdvertisingImageAdapter);
                }

                // 滚动文字
                if (contentResult.getBroadcastInfo().size() > 0) {
                    // Only each item's name is shown in the vertical text banner; a new adapter is
                    // set and its loop restarted on each reply.
                    List<String> list = Stream.of(contentResult.getBroadcastInfo()).map(ContentItem::getName).collect(Collectors.toList());
                    binding.bannerBroadcast.setAdapter(new TextBannerAdapter(list)).start();
                }

                // As with ads, an empty activity list leaves the grid as it was.
                if (contentResult.getActivates().size() > 0) {
                    binding.gvActivity.setAdapter(new GridActivityAdapter(getContext(), contentResult.getActivates()));
                    binding.gvActivity.setOnItemClickListener((parent, view, position, id) -> {
                        jump(contentResult.getActivates().get(position));
                    });
                }

            }
        });
    }

    // 查询首页秒杀活动
    private void findHomeActivity() {
        // The reply data arrives as a JSON string and is parsed here rather than typed by the
        // callback.
        ContentApi.findHomeActivity(new JsonCallback<QiQiResponse<String>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<String>> response) {

                JSONObject jsonObject = JSONObject.parseObject(response.body().data);

                // A reply without an id means there is no flash sale, so the whole section is
                // hidden.
                if (ObjectUtils.isEmpty(jsonObject.get("id"))) {
                    binding.clSpike.setVisibility(View.GONE);
                }else {

                    homeActivityResult = JSONObject.parseObject(jsonObject.toJSONString(), HomeActivityResult.class);
                    // Old goods are dropped before the new ones are added, so reloads never
                    // duplicate entries.
                    rvSpikeGoodsAdapter.getItems().clear();

                    if (ObjectUtils.isNotEmpty(homeActivityResult) && homeActivityResult.getSupProductVOS().size() > 0) {
                        binding.clSpike.setVisibility(View.VISIBLE);
                        rvSpikeGoodsAdapter.getItems().addAll(homeActivityResult.getSupProductVOS());
                        // Status 0 counts down to the start time and status 1 to the end time; any
                        // other status shows the goods but leaves the countdown as it was. The
                        // time span is the target minus now in milliseconds, so a start 90 seconds
                        // away gives 90000.
                        if (homeActivityResult.getStatus() == 0) {
                            binding.cvSpikeStatus.setText("距开始还剩");
                            // When the countdown ends, the sale is fetched again so the section
                            // moves to its next state or hides itself.
                            binding.cvSpikeTime.setOnCountdownEndListener(cv -> findHomeActivity());
                            binding.cvSpikeTime.start(TimeUtils.getTimeSpanByNow(homeActivityResult.getStartTime(),TimeConstants.MSEC));
                        } else if (homeActivityResult.getStatus() == 1) {
                            binding.cvSpikeStatus.setText("距结束还剩");
                            binding.cvSpikeTime.setOnCountdownEndListener(cv -> findHomeActivity());
                            binding.cvSpikeTime.start(TimeUtils.getTimeSpanByNow(homeActivityResult.getEndTime(),TimeConstants.MSEC));
                        }
                    } else {
                        binding.clSpike.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    // 查询一级商品分类
    private void getCategory() {
        CategoryApi.findFirstList(new JsonCallback<QiQiResponse<List<CategoryResult>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<CategoryResult>>> response) {
                List<CategoryResult> data = response.body().data;
                // Tabs are rebuilt from scratch on each reply, so a refresh picks up changed
                // categories without duplicates.
                binding.tlCategory.removeAllTabs();
                TabLayout.Tab newTab = binding.tlCategory.newTab();
                TabCategoryBinding categoryBinding = TabCategoryBinding.inflate(inflater, container, false);
                categoryBinding.title.setText("全部");
                categoryBinding.tag.setText("猜你喜欢");
                newTab.setCustomView(categoryBinding.getRoot());
                // The null tag marks the "all" tab for onTabSelected. Adding it at position 0 as
                // selected fires that listener, which loads the first goods page.
                newTab.setTag(null);
                binding.tlCategory.addTab(newTab,0,true);
                for (CategoryResult categoryResult : data) {
                    newTab = binding.tlCategory.newTab();
                    categoryBinding = TabCategoryBinding.inflate(inflater, container, false);
                    categoryBinding.title.setText(categoryResult.getClassName());
                    // A blank remark leaves the tag view with whatever text its layout gives it.
                    if (!StringUtils.isTrimEmpty(categoryResult.getRemarks())) {
                        categoryBinding.tag.setText(categoryResult.getRemarks());
                    }
                    newTab.setCustomView(categoryBinding.getRoot());
                    // The category id stored as the tag becomes the category filter when this tab
                    // is selected.
                    newTab.setTag(categoryResult.getId());
                    binding.tlCategory.addTab(newTab);
                }
            }
        });
    }

    // 查询商品
    private void findProPage(FindProPageData tempData) {
        // Each call takes a new number, so a tab switch or refresh that starts while an older
        // request is in flight makes that older reply stale.
        final int request = ++proPageRequest;
        ProductApi.findProPage(tempData, new JsonCallback<QiQiResponse<ProductResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ProductResult>> response) {

                // Only the reply to the latest goods request is used.
                if (request != proPageRequest) {
                    return;
                }

                ProductResult data = response.body().data;

                // The last page is reached when current equals pages, or when there are no pages
                // at all. With 3 pages, a reply for page 3 disables load more, while page 2 just
                // ends the loading spinner.
                if (data.getCurrent().equals(data.getPages()) || data.getPages() == 0) {

                    binding.refreshLayout.finishLoadMoreWithNoMoreData();

                }else {

                    binding.refreshLayout.finishLoadMore();

                }

                // The clear happens only for the first accepted reply after a tab switch or
                // reload; load-more replies append.
                if (tabChange) {
                    tabChange = false;
                    rvCategoryGoodsAdapter.getItems().clear();
                }

                rvCategoryGoodsAdapter.getItems().addAll(data.getRecords());

                // The next page is based on the page the server reports, so page 2 leads the next
                // load more to ask for page 3.
                findProPageData.setCurrent(data.getCurrent() + 1);

            }
        });
    }

    // 跳转
    private void jump(ContentItem item) {
        // The activity is only used for types 3 and 4, which switch MainActivity to another tab.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Targets are handed to the next screen through the disk cache with a 60-second lifetime.
        // Types not listed here do nothing when tapped.
        switch (item.getJumpType()) {
            case 2:
            case 12:
                // Types 2 and 12 both open the item's own URL in WebActivity.
                CacheDiskStaticUtils.put("Url", item.getJumpUrl(), 60);
                ActivityUtils.startActivity(WebActivity.class);
                break;
            case 3:
                // The category is cached first, so the tab opened by go(1) can read it.
                CacheDiskStaticUtils.put("Category", item.getJumpFirstClass(), 60);
                mainActivity.go(1);
                break;
            case 4:
                mainActivity.go(2);
                break;
            case 5:
                ToastUtils.showShort("供应商详情页暂无");
                break;
            case 6:
                CacheDiskStaticUtils.put("GoodsId", item.getJumpProduct(), 60);
                ActivityUtils.startActivity(GoodsDetailsActivity.class);
                break;
            case 7:
                ActivityUtils.startActivity(SpikeActivity.class);
                break;
            case 8:
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            case 9:
                // Type 9 first fetches an account value, then opens a web page built from the
                // merchant.redPacketUrl system property (or its default base). The fetched value
                // is passed as the phone parameter and the API base URL as rootUrl.
                RedPacketApi.getMyAccount(new JsonCallback<QiQiResponse<String>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<String>> response) {
                        CacheDiskStaticUtils.put("Url", System.getProperty("merchant.redPacketUrl", "http://app.example:8088") + "/reden3.0/index.html?phone=" + response.body().data + "&rootUrl=" + ApiData.baseUrl,60);
                        ActivityUtils.startActivity(WebActivity.class);
                    }
                });
                break;
            case 10:
                ActivityUtils.startActivity(RedPacketActivity.class);
                break;
            case 11:
                ActivityUtils.startActivity(LedgerActivity.class);
                break;
            case 13:
                // Type 13 fetches the shop first and opens a page built from the
                // merchant.lotteryUrl property (or its default base), passing the shop id and the
                // API base URL.
                ShopApi.getShop(new JsonCallback<QiQiResponse<ShopResult>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<ShopResult>> response) {
                        CacheDiskStaticUtils.put("Url",System.getProperty("merchant.lotteryUrl", "http://app.example:8088") + "/lottery3.0/index.html?shopid="+  response.body().data.getId() + "&rootUrl=" + ApiData.baseUrl,60);
                        ActivityUtils.startActivity(WebActivity.class);
                    }
                });
                break;
        }
    }

}
