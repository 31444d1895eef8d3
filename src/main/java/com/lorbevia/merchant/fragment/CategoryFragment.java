/*
 * Shows a category browser with three levels: top-level categories become tabs, the selected tab's
 * subcategories fill a vertical list, and the selected subcategory's products are paged into a
 * second list with pull-to-refresh and load-more. Loading starts in onCreate with the top-level
 * request. Its response builds the tabs and starts the subcategory request, and that response
 * fetches the first product page. Every level writes into one shared query object (parent id,
 * class id, featured flag, page number), which findProPage sends. A sequence counter and a
 * replace-on-next-response flag keep stale or wrongly appended results out of the product list
 * after a switch.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.SearchActivity;
import com.lorbevia.merchant.api.product.CategoryApi;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.data.FindProPageData;
import com.lorbevia.merchant.api.product.result.CategoryResult;
import com.lorbevia.merchant.api.product.result.ProductResult;
import com.lorbevia.merchant.base.adapter.recycler.RvSecondCategoryAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvSecondCategoryGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.FragmentCategoryBinding;
import com.lorbevia.merchant.databinding.TabCategoryImageBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

public class CategoryFragment extends Fragment {

	private FragmentCategoryBinding binding;
	private ViewGroup container;
	private LayoutInflater inflater;
	/**
	 * Category id read from the disk cache in onCreateView. The tab with this id is selected
	 * first, and a blank value selects the first tab.
	 */
	private String defaultId;
	/**
	 * Query shared by every load path. Each handler sets its fields before calling findProPage,
	 * and each accepted response advances its page number.
	 */
	private final FindProPageData findProPageData = new FindProPageData();
	/**
	 * When true, the next accepted product response replaces the list instead of appending to it,
	 * and then clears the flag.
	 */
	private Boolean tabChange = false;
	/**
	 * Incremented by every product request and by every tab switch. A response is applied only if
	 * the value it captured still equals this.
	 */
	private int requestSeq = 0;

	private RvSecondCategoryAdapter rvSecondCategoryAdapter;
	private RvSecondCategoryGoodsAdapter rvCategoryGoodsAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		binding = FragmentCategoryBinding.inflate(inflater, container, false);
		BarUtils.addMarginTopEqualStatusBarHeight(binding.btSearch);
		BarUtils.setStatusBarLightMode(requireActivity(), true);
		defaultId = CacheDiskStaticUtils.getString("Category", "");
		// The cache entry is removed right after it is read, so the preselection applies to this
		// view creation only.
		CacheDiskStaticUtils.remove("Category");
		//二级分类初始化
		binding.rvSecondCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		rvSecondCategoryAdapter = new RvSecondCategoryAdapter(getContext());
		binding.rvSecondCategory.setAdapter(rvSecondCategoryAdapter);
		// Picking a subcategory restarts paging at page 1 for its id. The featured entry also
		// turns on the featured filter.
		rvSecondCategoryAdapter.setOnItemClickListener((position, item) -> {
			binding.refreshLayout.setNoMoreData(false);
			tabChange = true;
			findProPageData.setCurrent(1);
			findProPageData.setClassId(item.getId());
			if (item.getIsFeatured() == 1) {
				findProPageData.setIsFeatured(1);
			} else {
				findProPageData.setIsFeatured(null);
			}
			findProPage();
		});
		//商品初始化
		binding.rvCategoryGoods.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		rvCategoryGoodsAdapter = new RvSecondCategoryGoodsAdapter(getContext());
		binding.rvCategoryGoods.addItemDecoration(new SpaceItemDecoration(3, 1, false));
		binding.rvCategoryGoods.setAdapter(rvCategoryGoodsAdapter);
		//刷新
		binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
			// Resetting to page 1 with tabChange set makes the reloaded first page replace the
			// list. The refresh indicator is closed at once, not when the response arrives.
			tabChange = true;
			findProPageData.setCurrent(1);
			findProPage();
			refreshLayout.finishRefresh();
		});
		//加载
		binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
		// Load-more requests whatever page number the last accepted response stored in the query.
		binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> findProPage());

		binding.btSearch.setOnClickListener(v -> ActivityUtils.startActivity(SearchActivity.class));

		return binding.getRoot();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		getFirstCategory();
	}

	/**
	 * 根据一级菜单id获取二级菜单
	 *
	 * @param categoryResult
	 */
	private void getSecondCategory(CategoryResult categoryResult) {
		CategoryApi.findListByPId(categoryResult.getId(), new JsonCallback<QiQiResponse<List<CategoryResult>>>() {
			@Override
			public void onSuccess(Response<QiQiResponse<List<CategoryResult>>> response) {
				List<CategoryResult> list = response.body().data;
				//是否推荐
				if (categoryResult.getIsFeatured() == 1) {
					CategoryResult result = new CategoryResult();
					result.setClassName(categoryResult.getFeaturedText());
					result.setPic(categoryResult.getFeaturedPic());
					result.setIsFeatured(1);
					list.add(0, result);
					findProPageData.setIsFeatured(1);
				}else {
					findProPageData.setIsFeatured(null);
				}
				//二级分类
				rvSecondCategoryAdapter.getItems().clear();
				rvSecondCategoryAdapter.initPosition();
				if (ObjectUtils.isNotEmpty(list)) {
					if (list.size() > 0) {
						rvSecondCategoryAdapter.getItems().addAll(list);
					}
				}
				if (ObjectUtils.isNotEmpty(list)){
					// The first subcategory (the featured entry when present) becomes the product
					// filter, and its first page is then fetched.
					findProPageData.setClassId(list.get(0).getId());
				}
				findProPage();
			}
		});
	}

	/**
	 * 获取一级菜单
	 */
	private void getFirstCategory() {
		CategoryApi.findFirstList(new JsonCallback<QiQiResponse<List<CategoryResult>>>() {
			@Override
			public void onSuccess(Response<QiQiResponse<List<CategoryResult>>> response) {
				List<CategoryResult> list = response.body().data;
				boolean isSelect = StringUtils.isTrimEmpty(defaultId);
				boolean loaded = false;
				for (int i = 0; i < list.size(); i++) {
					CategoryResult category = list.get(i);
					TabLayout.Tab tab = binding.tlCategory.newTab();
					// Each tab gets a custom view with title and icon. It carries its category as
					// the tag that onTabSelected reads back.
					TabCategoryImageBinding tabBinding = TabCategoryImageBinding.inflate(inflater, container, false);
					tabBinding.title.setText(category.getClassName());
					Glide.with(tabBinding.getRoot()).load(category.getIcon()).placeholder(R.drawable.placeholder_image).into(tabBinding.img);
					tab.setCustomView(tabBinding.getRoot());
					tab.setTag(category);
					// With a blank defaultId the first category is selected. Clearing isSelect
					// afterwards means only one tab is selected and only one second-level request
					// is made. If defaultId matches no category, the first category is loaded
					// after the loop.
					if (isSelect || StringUtils.equals(category.getId(), defaultId)) {
						binding.tlCategory.addTab(tab, i, true);
						findProPageData.setPClassId(category.getId());
						getSecondCategory(category);
						isSelect = false;
						loaded = true;
					} else {
						binding.tlCategory.addTab(tab);
					}
				}
				if (!loaded && !list.isEmpty()) {
					findProPageData.setPClassId(list.get(0).getId());
					getSecondCategory(list.get(0));
				}
				// The listener is attached only after all tabs exist, so the initial selection
				// above does not fire onTabSelected and start a second subcategory request.
				binding.tlCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						findProPageData.setCurrent(1);
						CategoryResult result = (CategoryResult) tab.getTag();
						findProPageData.setPClassId(result.getId());
						getSecondCategory(result);
					}

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
						// Unselect runs before the new tab's select. Bumping requestSeq drops any
						// product response still in flight for the old tab, and tabChange makes
						// the new tab's first page replace the list.
						tabChange = true;
						requestSeq++;
						binding.refreshLayout.setNoMoreData(false);
					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {

					}
				});
			}
		});
	}

	private void findProPage() {
		// Example: a page-2 request takes seq 4. The user switches tab, unselect raises the
		// counter to 5, and the new request takes 6. The page-2 response then arrives, sees 4 != 6
		// and is ignored.
		final int seq = ++requestSeq;
		ProductApi.findProPage(findProPageData, new JsonCallback<QiQiResponse<ProductResult>>() {
			@Override
			public void onSuccess(Response<QiQiResponse<ProductResult>> response) {
				if (seq != requestSeq) {
					return;
				}
				ProductResult record = response.body().data;
				if (tabChange) {
					tabChange = false;
					rvCategoryGoodsAdapter.getItems().clear();
				}
				rvCategoryGoodsAdapter.getItems().addAll(record.getRecords());
				// Zero pages means no products at all, so the empty notice is shown and load-more
				// is stopped.
				if (record.getPages() == 0) {
					binding.tvNoGoods.setVisibility(View.VISIBLE);
					binding.refreshLayout.finishLoadMoreWithNoMoreData();
				}
				else if (record.getCurrent().equals(record.getPages())) {
					binding.tvNoGoods.setVisibility(View.GONE);
					binding.refreshLayout.finishLoadMoreWithNoMoreData();
				} else {
					binding.tvNoGoods.setVisibility(View.GONE);
					binding.refreshLayout.finishLoadMore();
				}
				// The next page number is stored for load-more, for example 2 after page 1
				// arrives.
				findProPageData.setCurrent(record.getCurrent() + 1);
			}
		});

	}

}
