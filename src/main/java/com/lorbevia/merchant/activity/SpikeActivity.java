/*
 * Lists flash-sale product groups in an expandable list and adds items to the cart from it.
 * initData fetches the groups with findActivityProGroup and hands them to initAdapter, which
 * builds a new SpikeExAdapter, opens every group and blocks collapsing. The adapter's add-to-cart
 * callback sends the next cart quantity with CartApi.putShopCart. On success it stores that
 * quantity back on the item and picks a toast from the activity status and purchase limit. The
 * adapter's initListener callback re-runs initData, which replaces the adapter with freshly
 * fetched data.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.content.ContentApi;
import com.lorbevia.merchant.api.content.result.SpikeResult;
import com.lorbevia.merchant.api.content.result.item.spike.SupProductVOSItem;
import com.lorbevia.merchant.base.adapter.list.SpikeExAdapter;
import com.lorbevia.merchant.databinding.ActivitySpikeBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SpikeActivity extends AppCompatActivity {

    private ActivitySpikeBinding binding;
    private SpikeExAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpikeBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        initClick();
        initData();
    }

    private void initData() {
        ContentApi.findActivityProGroup(new JsonCallback<QiQiResponse<List<SpikeResult>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<SpikeResult>>> response) {
                List<SpikeResult> data = response.body().data;
                initAdapter(data);
            }
        });
    }

    private void initAdapter(List<SpikeResult> data) {
        adapter = new SpikeExAdapter(getBaseContext(), data);
        adapter.setClickListener(new SpikeExAdapter.OnClickListener() {
            @Override
            public void onAddCartListener(SupProductVOSItem item) {
                PutShopCartData putShopCartData = new PutShopCartData();
                // Below the minimum the quantity jumps to the minimum; otherwise it grows by one.
                // With a minimum of 5, a cart count of 0 sends 5 and a count of 5 sends 6.
                putShopCartData.setNum(String.valueOf((
                        item.getProSpecVO().getCartNum() >= item.getProSpecVO().getMinQuantity()) ? item.getProSpecVO().getCartNum() + 1 : item.getProSpecVO().getMinQuantity()));
                putShopCartData.setProductId(item.getId());
                putShopCartData.setSupplierId(item.getSupplierId());
                CartApi.putShopCart(putShopCartData, new JsonCallback<QiQiResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<Void>> response) {
                        LogUtils.d(item.getProSpecVO().getCartNum());
                        // The local count is updated only after the server accepts, so the next
                        // tap builds on the confirmed quantity.
                        item.getProSpecVO().setCartNum(Integer.parseInt(putShopCartData.getNum()));
                        // Status 0 shows the not-started message ahead of any limit check.
                        if (item.getProSpecVO().getActivityProsMobileVo().getStatus() == 0) {
                            ToastUtils.showShort("活动未开始按照原价加购。");
                            return;
                        }
                        //说明超限了
                        if (item.getProSpecVO().getActivityProsMobileVo().getActLimit() != 0 && Integer.parseInt(putShopCartData.getNum()) - item.getProSpecVO().getActivityProsMobileVo().getActLimit() == 1) {
                            ToastUtils.showShort("此商品最多优惠" + item.getProSpecVO().getActivityProsMobileVo().getActLimit() + "件， 超出部分商品将按原价购买。");
                            return;
                        }
                        ToastUtils.showShort(response.body().msg);
                    }
                });
            }

            @Override
            public void initListener() {
                initData();
            }
        });
        binding.elGoods.setAdapter(adapter);
        // Every group starts expanded.
        for (int i = 0; i < data.size(); i++) {
            binding.elGoods.expandGroup(i);
        }
        // Returning true consumes group clicks, so groups cannot be collapsed.
        binding.elGoods.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
