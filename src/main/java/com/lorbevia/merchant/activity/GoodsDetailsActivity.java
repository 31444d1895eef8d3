/*
 * Shows one product's detail screen: the product id is read from the disk cache, then the
 * product's spec list, its full record and a list of recommended goods are fetched from the
 * server. onCreate sets up the views and then calls initClick, initData and findProPage in that
 * order. The two initData callbacks fill the shared fields proSpecListItem, currentPosition,
 * currentGoodsId and recordsItem. The quantity, submit and collection handlers and putShopCart
 * read these fields, so they expect those callbacks to have run first. putShopCart sends the
 * selected spec's quantity and then syncs the spec list row and the bottom bar.
 */
package com.lorbevia.merchant.activity;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.MainActivity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.checklist.ChecklistApi;
import com.lorbevia.merchant.api.checklist.data.CheckListData;
import com.lorbevia.merchant.api.product.ProductApi;
import com.lorbevia.merchant.api.product.data.FindProPageData;
import com.lorbevia.merchant.api.product.result.ProductResult;
import com.lorbevia.merchant.api.product.result.item.ProSpecListItem;
import com.lorbevia.merchant.api.product.result.item.ProductImgItem;
import com.lorbevia.merchant.api.product.result.item.RecordsItem;
import com.lorbevia.merchant.base.adapter.recycler.RvCategoryGoodsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvGoodSpecAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvImageMatchAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityGoodsDetailsBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends AppCompatActivity {

    ActivityGoodsDetailsBinding binding;

    /**
     * Product id read from the "GoodsId" cache entry, or "" when none is cached; both initData
     * requests use it.
     */
    private String goodsId;
    /**
     * Product id that putShopCart sends. Loading a product resets it to goodsId, and picking a
     * spec replaces it with that spec's proId.
     */
    private String currentGoodsId;
    /**
     * Spec list adapter. It is created only when the product has more than one spec and stays null
     * otherwise, which putShopCart checks for.
     */
    private RvGoodSpecAdapter adapter;
    /**
     * The selected spec. Its cartNum is the local quantity that the plus, minus and submit
     * handlers change before putShopCart sends it.
     */
    private ProSpecListItem proSpecListItem;
    /**
     * Product record from getProById. It supplies the supplier id for cart updates and the
     * collection state for the star button.
     */
    RecordsItem recordsItem;
    private RvCategoryGoodsAdapter rvCategoryGoodsAdapter;
    /**
     * Index of the selected spec in the spec adapter's list; putShopCart writes the confirmed
     * quantity back into that row.
     */
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoodsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back icon is pushed down and the toolbar padded by the status bar height, so both
        // sit below the transparent status bar set just after.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack);
        binding.toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);

        goodsId = CacheDiskStaticUtils.getString("GoodsId", "");

        binding.rvCategoryGoods.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid of recommended goods, filled by findProPage.
        binding.rvCategoryGoods.addItemDecoration(new SpaceItemDecoration(10, 2, false));
        rvCategoryGoodsAdapter = new RvCategoryGoodsAdapter(this);
        rvCategoryGoodsAdapter.setClickListener((item) -> {
            PutShopCartData data = new PutShopCartData();
            // If the item's cart count already meets the minimum, add one; otherwise jump straight
            // to the minimum. With minQuantity 5: cart 0 sends 5, and cart 5 sends 6.
            data.setNum(String.valueOf(item.getProSpecVO().getCartNum() >= item.getProSpecVO().getMinQuantity() ? item.getProSpecVO().getCartNum() + 1 : item.getProSpecVO().getMinQuantity()));
            data.setProductId(item.getId());
            data.setSupplierId(item.getSupplierId());
            CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    // The local count changes only after the server accepts it, using the same
                    // number that was sent.
                    item.getProSpecVO().setCartNum(Integer.parseInt(data.getNum()));
                    ToastUtils.showShort(response.body().msg);
                }
            });
        });
        binding.rvCategoryGoods.setAdapter(rvCategoryGoodsAdapter);

        // The banner starts with an empty list; the getProById callback fills it through setDatas.
        BannerImageAdapter<String> bannerAdapter = new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .placeholder(R.drawable.placeholder_image)
                        .into(holder.imageView);
            }
        };
        binding.banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getBaseContext()));

        // Listeners are attached before the requests start; the handlers still rely on the request
        // results being present.
        initClick();
        initData();
        findProPage();

        binding.nsvMain.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Between 1 and 199 pixels of scroll the toolbar replaces the floating back icon and
            // fades in, with alpha scrollY/100, so a scroll of 50 gives 0.5. Positions of 200 or
            // more match neither branch and keep the last state; returning to 0 restores the back
            // icon.
            if (scrollY > 0 && scrollY < 200) {
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.ivBack.setVisibility(View.GONE);
                binding.toolbar.setAlpha((float) scrollY / 100);
            } else if (scrollY == 0) {
                binding.toolbar.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests recommended products (isRec 1) as page 1 with a size of 9999, so one call returns
     * the whole list.
     */
    private void findProPage() {
        FindProPageData data = new FindProPageData();
        data.setIsRec(1);
        data.setCurrent(1);
        data.setSize(9999);
        ProductApi.findProPage(data, new JsonCallback<QiQiResponse<ProductResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ProductResult>> response) {
                ProductResult data = response.body().data;
                // The items are cleared before adding, so a repeat load replaces the grid instead
                // of appending to it.
                rvCategoryGoodsAdapter.getItems().clear();
                rvCategoryGoodsAdapter.getItems().addAll(data.getRecords());
                rvCategoryGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener((v) -> finish());
        binding.ivBack.setOnClickListener((v) -> finish());
        binding.ivAdd.setOnClickListener((v) -> {
            // A buyMax of 0 means no upper limit. The check reads the count shown in tvCartNum,
            // not cartNum. With buyMax 3 and 3 shown, a toast appears and no request is sent.
            if (proSpecListItem.getBuyMax() != 0 && Integer.parseInt(binding.tvCartNum.getText().toString().trim()) >= proSpecListItem.getBuyMax()) {
                ToastUtils.showShort("不能超过最大购买数量");
            } else {
                // The spec's count is raised before the request because putShopCart sends the
                // absolute count stored in proSpecListItem.
                proSpecListItem.setCartNum(proSpecListItem.getCartNum() + 1);
                putShopCart();
            }
        });

        binding.ivReduce.setOnClickListener((v) -> {
            // Decrementing is allowed only while the shown count is above minQuantity. At the
            // minimum a toast appears instead, so this button never takes the count below
            // minQuantity.
            if (Integer.parseInt(binding.tvCartNum.getText().toString().trim()) > proSpecListItem.getMinQuantity()) {
                proSpecListItem.setCartNum(proSpecListItem.getCartNum() - 1);
                putShopCart();
            } else {
                ToastUtils.showShort("不能低于最小购买数量");
            }
        });

        binding.btSubmit.setOnClickListener((v) -> {
            // The first add sets the quantity straight to the spec's minimum rather than to 1.
            proSpecListItem.setCartNum(proSpecListItem.getMinQuantity());
            putShopCart();
        });

        binding.tvIntoShop.setOnClickListener((v) -> ToastUtils.showShort("待开发"));
        binding.tvStore.setOnClickListener((v) -> ToastUtils.showShort("待开发"));
        binding.tvCart.setOnClickListener((v) -> {
            // Stores "HomeIndex" as "3" in the cache with a 60-second lifetime. It then finishes
            // the activities above MainActivity, keeping MainActivity itself.
            CacheDiskStaticUtils.put("HomeIndex", "3", 60);
            ActivityUtils.finishToActivity(MainActivity.class, false, true);
        });

        binding.tvStar.setOnClickListener((v) -> {
            // A blank collection id means the product is not collected, so the tap adds it;
            // otherwise the tap removes it. Each success swaps the icon and sets the id to "1" or
            // null, so the next tap takes the other branch.
            if (StringUtils.isTrimEmpty(recordsItem.getShopCollectionId())) {
                ChecklistApi.addProCollection(new CheckListData(recordsItem.getId()), new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        ToastUtils.showShort(response.body().msg);
                        Drawable cancelDrawable = ResourceUtils.getDrawable(R.mipmap.icon_detail_common_cancel);
                        cancelDrawable.setBounds(0, 0, cancelDrawable.getMinimumWidth(), cancelDrawable.getMinimumHeight());
                        binding.tvStar.setCompoundDrawables(null, cancelDrawable, null, null);
                        recordsItem.setShopCollectionId("1");
                    }
                });
            } else {
                ChecklistApi.deleteProCollection(new CheckListData(recordsItem.getId()), new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        ToastUtils.showShort(response.body().msg);
                        Drawable cancelDrawable = ResourceUtils.getDrawable(R.mipmap.icon_detail_common_grey);
                        cancelDrawable.setBounds(0, 0, cancelDrawable.getMinimumWidth(), cancelDrawable.getMinimumHeight());
                        binding.tvStar.setCompoundDrawables(null, cancelDrawable, null, null);
                        recordsItem.setShopCollectionId(null);
                    }
                });
            }

        });

    }

    /**
     * Starts two independent requests, the spec list and the product record. It runs again when an
     * activity countdown ends, which resets the selection to the first spec.
     */
    private void initData() {
        ProductApi.getProSpecListById(goodsId, new JsonCallback<QiQiResponse<List<ProSpecListItem>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<ProSpecListItem>>> response) {
                List<ProSpecListItem> data = response.body().data;
                // The first spec becomes the selection; the code assumes the list has at least one
                // entry.
                proSpecListItem = data.get(0);
                currentPosition = 0;
                currentGoodsId = goodsId;
                data.get(0).setSelect(true);
                setCartNum(proSpecListItem);
                setActivity(proSpecListItem);
                // The spec picker is shown only when there is a choice to make, that is, more than
                // one spec.
                if (data.size() > 1) {
                    binding.clSpec.setVisibility(View.VISIBLE);
                    adapter = new RvGoodSpecAdapter(getBaseContext(), data);
                    adapter.setOnItemClickListener((position, items) -> {
                        // Clears every flag first, so exactly one spec stays marked as selected.
                        for (ProSpecListItem item : items) {
                            item.setSelect(false);
                        }
                        items.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                        proSpecListItem = items.get(position);
                        currentPosition = position;
                        currentGoodsId = proSpecListItem.getProId();
                        setCartNum(proSpecListItem);
                        setActivity(proSpecListItem);
                    });
                    binding.rvGoodsSpec.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
                    // initData can run again after a countdown, and this check stops a second
                    // spacing decoration from being stacked on the list.
                    if (binding.rvGoodsSpec.getItemDecorationCount() == 0) {
                        binding.rvGoodsSpec.addItemDecoration(new SpaceItemDecoration(10, RecyclerView.VERTICAL, true));
                    }
                    binding.rvGoodsSpec.setAdapter(adapter);
                } else {
                    binding.clSpec.setVisibility(View.GONE);
                }
            }
        });

        ProductApi.getProById(goodsId, new JsonCallback<QiQiResponse<RecordsItem>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<RecordsItem>> response) {
                recordsItem = response.body().data;
                // The banner shows the main image first, followed by the minor pictures in server
                // order.
                List<String> bannerImgs = Stream.of(recordsItem.getMinorPicLi()).map(ProductImgItem::getUrl).collect(Collectors.toList());
                bannerImgs.add(0, recordsItem.getImg());
                binding.banner.setDatas(bannerImgs);

                Drawable starDrawable;
                // A blank collection id shows the grey icon; any other value shows the collected
                // icon. This matches the toggle logic in initClick.
                if (StringUtils.isTrimEmpty(recordsItem.getShopCollectionId())) {
                    starDrawable = ResourceUtils.getDrawable(R.mipmap.icon_detail_common_grey);
                } else {
                    starDrawable = ResourceUtils.getDrawable(R.mipmap.icon_detail_common_cancel);
                }
                starDrawable.setBounds(0, 0, starDrawable.getMinimumWidth(), starDrawable.getMinimumHeight());
                binding.tvStar.setCompoundDrawables(null, starDrawable, null, null);

                binding.tvName.setText(recordsItem.getName());
                binding.tvDesc.setText(recordsItem.getDescr());
                currentGoodsId = goodsId;
                List<String> detailImg = Stream.of(recordsItem.getDetailPicLi()).map(ProductImgItem::getUrl).collect(Collectors.toList());
                RvImageMatchAdapter adapter = new RvImageMatchAdapter(getBaseContext(), detailImg);
                binding.rvGoodsDetail.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
                binding.rvGoodsDetail.setAdapter(adapter);

                binding.tvShopName.setText(recordsItem.getSupplierVO().getName());
                binding.tvShopAddress.setText(recordsItem.getSupplierVO().getCitySiteName());
            }
        });
    }

    /**
     * With a positive count, the quantity stepper and its number replace the submit button; with
     * zero, only the submit button shows.
     */
    private void setCartNum(ProSpecListItem item) {
        if (item.getCartNum() > 0) {
            binding.btSubmit.setVisibility(View.GONE);
            binding.clBt.setVisibility(View.VISIBLE);
            binding.tvCartNum.setText(item.getCartNum().toString());
        } else {
            binding.btSubmit.setVisibility(View.VISIBLE);
            binding.clBt.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the absolute quantity, not a change, for currentGoodsId, with the supplier id taken
     * from recordsItem.
     */
    private void putShopCart() {
        PutShopCartData data = new PutShopCartData();
        data.setNum(proSpecListItem.getCartNum().toString());
        data.setProductId(currentGoodsId);
        data.setSupplierId(recordsItem.getSupplierId());
        CartApi.putShopCart(data, new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                // A single-spec product has no adapter, so no list row needs updating.
                if (adapter != null) {
                    List<ProSpecListItem> items = adapter.getItems();
                    // Writes the confirmed count into the selected row, so the spec list shows the
                    // same number as the stepper.
                    items.get(currentPosition).setCartNum(proSpecListItem.getCartNum());
                    adapter.notifyDataSetChanged();
                }
                if (proSpecListItem.getActivityProsMobileVo() != null) {
                    // The toast depends on the promotion. Status 0 gets the not-started message.
                    // Otherwise, a nonzero actLimit with the sent number exactly one above it gets
                    // the over-limit message; with actLimit 3, sending 4 shows it but sending 5
                    // does not. All other cases show the server message.
                    if (proSpecListItem.getActivityProsMobileVo().getStatus() == 0) {
                        ToastUtils.showShort("活动未开始按照原价加购。");
                    } else if (proSpecListItem.getActivityProsMobileVo().getActLimit() != 0 && Integer.parseInt(data.getNum()) - proSpecListItem.getActivityProsMobileVo().getActLimit() == 1) {
                        ToastUtils.showShort("此商品最多优惠" + proSpecListItem.getActivityProsMobileVo().getActLimit() + "件， 超出部分商品将按原价购买。");
                    } else {
                        ToastUtils.showShort(response.body().msg);
                    }
                } else {
                    ToastUtils.showShort(response.body().msg);
                }
                // The bottom bar is refreshed only after success, from the already-updated spec
                // count.
                setCartNum(proSpecListItem);
            }
        });

    }

    /**
     * Without a promotion, the sale price is the main price, and a positive market price is shown
     * struck through. With a promotion, a countdown, the stock texts and the promotion price
     * appear, and the sale price is shown struck through.
     */
    private void setActivity(ProSpecListItem item) {
        if (item.getActivityProsMobileVo() == null) {
            binding.tvActivityTag.setVisibility(View.GONE);
            binding.clActivityInfo.setVisibility(View.GONE);
            binding.clGoodsInfo.setVisibility(View.VISIBLE);
            binding.tvActivityNum.setVisibility(View.GONE);
            binding.tvActivityPrice.setText(item.getSalePrice().toString());
            if (item.getMarketPrice() != null && item.getMarketPrice() > 0) {
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                binding.tvPrice.setText(item.getMarketPrice().toString());
            } else {
                binding.tvPrice.setVisibility(View.GONE);
            }
        } else {

            // When the promotion countdown ends, initData reloads the specs, so the promotion
            // state is worked out again.
            binding.cvCountdownView.setOnCountdownEndListener((view) -> initData());
            // The countdown runs for the milliseconds between now and the promotion's end time.
            binding.cvCountdownView.start(TimeUtils.getTimeSpanByNow(item.getActivityProsMobileVo().getActivityMobileVo().getEndTime(), TimeConstants.MSEC));
            binding.tvActivityTag.setVisibility(View.VISIBLE);
            binding.tvActivityTag.setText("其中活动库存" + item.getActivityProsMobileVo().getActStock() + "件，最多优惠" + item.getActivityProsMobileVo().getActLimit() + "件");
            binding.tvActivityNum.setText("活动库存:" + item.getActivityProsMobileVo().getActStock());
            binding.clActivityInfo.setVisibility(View.VISIBLE);
            binding.clGoodsInfo.setVisibility(View.GONE);
            binding.tvActivityNum.setVisibility(View.VISIBLE);
            binding.tvActivityPrice.setText(item.getActivityProsMobileVo().getActPrice().toString());
            binding.tvActivityTagActivityPrice.setText(item.getActivityProsMobileVo().getActPrice().toString());

            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvPrice.setText(item.getSalePrice().toString());
            binding.tvActivityTagPrice.setVisibility(View.VISIBLE);
            binding.tvActivityTagPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvActivityTagPrice.setText(item.getSalePrice().toString());
        }

        // The starting amount is minQuantity times the integer part of val, followed by the unit.
        // For example, minQuantity 2 with val 6 shows 12 plus the unit.
        binding.tvSpec.setText(item.getSpecName() + "   " +
                (item.getMinQuantity() * item.getVal().intValue()) + item.getUnit() + "起售");
    }
}
