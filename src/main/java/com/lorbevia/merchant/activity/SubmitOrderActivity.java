/*
 * Shows the order confirmation screen for cart groups that were cached on disk under
 * "SubmitOrder". It lists them, then loads the shop's contact details and the delivery fee to show
 * the total. On submit it turns every product in those groups into an order line and creates the
 * order. The created order is cached under "PayOrder" before PayOrderActivity opens. results is
 * shared by the adapter, the shipping request and the submit handler.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.cart.CartApi;
import com.lorbevia.merchant.api.cart.result.CartResult;
import com.lorbevia.merchant.api.cart.result.ShippingResult;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.api.cart.result.item.SupplierVO;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.data.CreateOrderData;
import com.lorbevia.merchant.api.order.result.CreateOrderResult;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvSubmitOrderParentAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivitySubmitOrderBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends AppCompatActivity {

    ActivitySubmitOrderBinding binding;
    /**
     * Loaded in initAdapter; it must be filled before initData runs, because the shipping request
     * iterates it.
     */
    private List<CartResult> results;
    private ShippingResult shippingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setStatusBarLightMode(this,true);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        initClick();
        initAdapter();
    }

    private void initAdapter() {
        binding.rvGoods.setLayoutManager(new AdvertiseLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvGoods.addItemDecoration(new SpaceItemDecoration(20, LinearLayoutManager.VERTICAL, true));
        RvSubmitOrderParentAdapter rvCartAdapter = new RvSubmitOrderParentAdapter(this);
        binding.rvGoods.setAdapter(rvCartAdapter);
        // With no cached entry the default "[]" gives an empty list, so the screen shows nothing
        // and both order-line lists stay empty.
        String submit = CacheDiskStaticUtils.getString("SubmitOrder", "[]");
        results = JSONArray.parseArray(submit, CartResult.class);
        rvCartAdapter.getItems().addAll(results);
        // Called only after results is assigned, which keeps the load order the fee request
        // depends on.
        initData();
    }
    private void initClick() {
       binding.toolbar.setNavigationOnClickListener(v->finish());
       binding.btSubmit.setOnClickListener(v->{
           // Ordering is blocked until the agreement checkbox is ticked; getShopInfo may tick it
           // already.
           if (binding.cbXy.isChecked()) {
               // Disabling the button blocks double submission while the request is in flight.
               binding.btSubmit.setClickable(false);
               List<CreateOrderData> orderDataList = new ArrayList<>();
               for (CartResult result : results) {
                   for (ProductListItem productListItem : result.getProductList()) {
                       // Each order line pairs the product's cart quantity with the product id.
                       // getMinusShipping builds the same list for the fee request.
                       CreateOrderData orderData = new CreateOrderData(productListItem.getProSpecVO().getCartNum(), productListItem.getId());
                       orderDataList.add(orderData);
                   }
               }
               OrderApi.createOrder(orderDataList, new JsonCallback<QiQiResponse<CreateOrderResult>>() {
                   @Override
                   public void onSuccess(Response<QiQiResponse<CreateOrderResult>> response) {
                       // The order result is cached as JSON under "PayOrder" with a save time of
                       // 60 seconds.
                       CacheDiskStaticUtils.put("PayOrder", JSONObject.toJSONString(response.body().data), 60);
                       ActivityUtils.startActivity(PayOrderActivity.class);
                       finish();
                   }

                   @Override
                   public void onFinish() {
                       super.onFinish();
                       // onFinish runs after success or failure, and the button becomes clickable
                       // again one second later.
                       new Handler().postDelayed(() -> {
                           binding.btSubmit.setClickable(true);
                       }, 1000);
                   }
               });
           }else{
               ToastUtils.showShort("请先同意采购协议");
           }

       });
    }
    private void initData() {
        getShopInfo();
        getMinusShipping();
    }
    private void getMinusShipping() {
        List<CreateOrderData> orderDataList = new ArrayList<>();
        for (CartResult result : results) {
            for (ProductListItem productListItem : result.getProductList()) {
                CreateOrderData orderData = new CreateOrderData(productListItem.getProSpecVO().getCartNum(), productListItem.getId());
                orderDataList.add(orderData);
            }
        }
        CartApi.shipping(orderDataList, new JsonCallback<QiQiResponse<ShippingResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShippingResult>> response) {
                shippingResult= response.body().data;
                // The goods subtotal is the sum of each supplier group's countPrice across all
                // cached groups.
                double reduce = Stream.of(results).map(CartResult::getSupplierVO).mapToDouble(SupplierVO::getCountPrice).sum();
                String format;
                // The fee is added only when it is above zero, so 12.5 plus a fee of 3 shows
                // "¥15.50", while a zero fee shows "免运费" and "¥12.50".
                if (shippingResult.getDeliveryFee().compareTo(BigDecimal.ZERO)>0){
                    binding.tvMinusShipping.setText("(含运费"+shippingResult.getDeliveryFee().toPlainString()+"元)");
                    format= String.format("%.2f", reduce+shippingResult.getDeliveryFee().doubleValue());
                }else{
                    binding.tvMinusShipping.setText("免运费");
                    format= String.format("%.2f", reduce);
                }
                binding.tvTotal.setText("¥"+format);
            }
        });
    }


    private void getShopInfo() {
        ShopApi.getShop(new JsonCallback<QiQiResponse<ShopResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShopResult>> response) {
                ShopResult data = response.body().data;
                binding.tvUserName.setText("联系人:" + data.getName());
                binding.tvUserPhone.setText("电话:" + data.getContact());
                binding.tvUserAddress.setText("地址:" + data.getAddress());
                // The agreement checkbox starts ticked only when isFirstPurchase is 0; any other
                // value leaves it unticked until the user ticks it.
                binding.cbXy.setChecked(data.getIsFirstPurchase() == 0);

            }
        });
    }
}
