/*
 * Shows one order's details, loaded by an id read from the disk cache under "OrderId", and offers
 * only the actions its status allows. initData fetches the order into detailsResult, hides all
 * action buttons, shows again those that fit the status and refund status, and fills the text
 * views, QR image and goods list. It runs from onCreate, again on every onResume, and after a
 * successful cancel or receipt confirmation. Cancel and pay first fetch the order group by super
 * order id; when the group holds more than one order, a bottom popup lists the orders before going
 * on. Data for the next screen is written to disk cache keys before that screen is started.
 */
package com.lorbevia.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.data.CancelOrderData;
import com.lorbevia.merchant.api.order.data.SignOrderData;
import com.lorbevia.merchant.api.order.result.CreateOrderResult;
import com.lorbevia.merchant.api.order.result.OrderDetailsResult;
import com.lorbevia.merchant.api.order.result.PayOrderResult;
import com.lorbevia.merchant.api.order.result.item.OrderListItem;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvOrderDetailsAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.databinding.ActivityOrderDetailsBinding;
import com.lorbevia.merchant.utils.QRcode;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lorbevia.merchant.view.ShowImageDialog;
import com.lorbevia.merchant.view.pop.PayOrderPopWindow;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailsActivity extends Activity {

    ActivityOrderDetailsBinding binding;
    /**
     * Shared request object for both cancel paths: the super order id is set just before the
     * reason picker is shown, and the picker listener sets the remark, so both fields are filled
     * by the time cancelOrder sends it.
     */
    final CancelOrderData cancelOrderData = new CancelOrderData();
    /**
     * Null until the first orderDetail response arrives; every click handler reads its ids from
     * here.
     */
    OrderDetailsResult detailsResult;
    private String orderId;

    /**
     * Picker indices map straight onto this list, so the option index returned by the picker is
     * used as a list index to get the reason text.
     */
    private final List<String> cancelOrderPVData = new ArrayList<>(Arrays.asList("我不想买了",
            "信息填写错误，重新拍", "卖家缺货", "同城见面交易", "其他原因"));
    OptionsPickerView<String> cancelOrderPVOptions;

    /**
     * Kept so code inside the anonymous JsonCallback can pass the activity as a Context, where
     * this would mean the callback.
     */
    private Context that = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The status bar is made transparent with dark icons, and the toolbar gets a top margin
        // equal to the status bar height so it is not drawn under it.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);

        // The id comes only from the disk cache, not from the Intent, so whatever last wrote
        // "OrderId" decides which order is shown.
        orderId = CacheDiskStaticUtils.getString("OrderId");

        // The picker is built before the buttons get their handlers, so cancelOrderPVOptions is
        // set before any handler can call show().
        initCancelOrderPickerView();

        initClick();

        initData();
    }

    /**
     * 查询订单详情
     */
    final void initData() {
        OrderApi.orderDetail(orderId, new JsonCallback<QiQiResponse<OrderDetailsResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<OrderDetailsResult>> response) {
                // Replaced on every load, so handlers registered once in initClick always act on
                // the latest order.
                detailsResult = response.body().data;

                //设置按钮不可见
                setGone();
                // A status outside 0 to 4 matches no case, so all action buttons stay hidden. For
                // status 3 or 4, a refund status of zero or below offers a return, while any
                // positive value offers the return-progress screen instead.
                switch (detailsResult.getStatus()) {
                    case 0:
                        binding.btCancelOrder.setVisibility(View.VISIBLE);
                        binding.btImmediatePayment.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        binding.btCancelOrder.setVisibility(View.VISIBLE);
                        binding.btAdvisory.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.btAdvisory.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        if (detailsResult.getRefundStatus() <= 0) {
                            binding.btReturn.setVisibility(View.VISIBLE);
                            binding.btConfirmReceipt.setVisibility(View.VISIBLE);
                        } else {
                            binding.btReturnProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (detailsResult.getRefundStatus() <= 0) {
                            binding.btReturn.setVisibility(View.VISIBLE);
                        } else {
                            binding.btReturnProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // An empty or null trace code shows the placeholder label instead.
                binding.tvCode.setText(StringUtils.isEmpty(detailsResult.getZslCode()) ? "溯源码" : detailsResult.getZslCode());

                Bitmap bitmap = new QRcode().qrcode(detailsResult.getUrl());
                binding.ewm.setImageBitmap(bitmap);
                // The dialog gets the same bitmap already drawn, so the QR code is not generated
                // again.
                binding.ewm.setOnClickListener(v -> new ShowImageDialog(that, bitmap, detailsResult.getUrl()).show());

                binding.tvOrderStatus.setText(detailsResult.getStatusName());

                binding.tvUserName.setText("联系人:" + detailsResult.getCharge());
                binding.tvUserPhone.setText("电话:" + detailsResult.getPhone());
                binding.tvUserAddress.setText("地址:" + detailsResult.getAddress());

                binding.tvSupplierName.setText(detailsResult.getSupplierName());

                binding.tvSubtotal.setText("¥" + detailsResult.getAmount());
                binding.tvTotalGoods.setText("共" + detailsResult.getCount() + "件商品");
                binding.tvTotalPrice.setText("¥" + detailsResult.getTotalAmount());
                binding.tvFreight.setText("¥" + detailsResult.getFreight());
                binding.tvDiscountedPrice.setText("¥" + detailsResult.getPromoAmount());
                // Payable is computed here as amount plus freight, not read from the server; for
                // example amount 12.5 and freight 3 give "¥15.50", always with two decimals.
                binding.tvAmountsPayable.setText("¥" + String.format("%.2f", detailsResult.getAmount().doubleValue() + detailsResult.getFreight().doubleValue()));
                binding.tvRedEnvelope.setText("¥" + detailsResult.getRedEnvelopeAmount());
                binding.tvActuallyPaid.setText("¥" + detailsResult.getPayAmount());

                binding.tvOrderTime.setText(detailsResult.getCreateDate());
                binding.tvOrderNumber.setText(detailsResult.getOrderNo());
                binding.tvPaymentTime.setText(detailsResult.getPayTime());
                binding.tvDeliveryTime.setText(detailsResult.getAssembleTime());
                binding.tvShipTime.setText(detailsResult.getDeliveryTime());
                binding.tvPayType.setText(detailsResult.getPaymentName());

                initAdapter(detailsResult);
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        //取消订单
        binding.btCancelOrder.setOnClickListener(v -> OrderApi.payOrderDetails(detailsResult.getSuperOrderId(), new JsonCallback<QiQiResponse<PayOrderResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<PayOrderResult>> response) {
                PayOrderResult payOrderResult = response.body().data;
                //弹出全部订单
                if (payOrderResult.getOrderList() != null && payOrderResult.getOrderList().size() > 1) {
                    showPopFormBottom(binding.getRoot(), payOrderResult.getOrderList());
                } else {
                    //取消订单
                    cancelOrderData.setSuperOrderId(detailsResult.getSuperOrderId());
                    cancelOrderPVOptions.show();
                }
            }
        }));

        //联系客服
        binding.btAdvisory.setOnClickListener(view -> {
            // When the call permission is missing it is requested with request code 0 and the
            // click ends without dialing, so the user has to tap again after granting it.
            if (ActivityCompat.checkSelfPermission(OrderDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OrderDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                return;
            }
            PermissionUtils.permission(Manifest.permission.CALL_PHONE).request();
            // PhoneUtils.dial opens the dialer with the number filled in and does not place the
            // call itself.
            PhoneUtils.dial("4000000000");
        });

        //立即支付
        binding.btImmediatePayment.setOnClickListener(v -> {
            //需要实例化一个立即付款对象
            CreateOrderResult result = new CreateOrderResult();
            OrderApi.payOrderDetails(detailsResult.getSuperOrderId(), new JsonCallback<QiQiResponse<PayOrderResult>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<PayOrderResult>> response) {
                    PayOrderResult payOrderResult = response.body().data;
                    result.setId(detailsResult.getSuperOrderId());
                    //再将支付金额带出
                    result.setSuperAmount(payOrderResult.getSuperAmount());
                    //弹出全部订单
                    if (payOrderResult.getOrderList() != null && payOrderResult.getOrderList().size() > 1) {
                        showPopFormBottom(binding.getRoot(), result, payOrderResult.getOrderList());
                    } else {
                        // The payment data is cached for 60 seconds before the pay screen starts,
                        // so it is already in place when that screen opens and expires soon after.
                        CacheDiskStaticUtils.put("PayOrder", JSONObject.toJSONString(result), 60);
                        ActivityUtils.startActivity(PayOrderActivity.class);
                    }
                }
            });
        });

        //确认收货
        binding.btConfirmReceipt.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("是否确定收货?")
                .setPositiveButton("确定", (dialog, which) -> {
                    SignOrderData data = new SignOrderData();
                    // Receipt is signed with the single order id from the cache, not with the
                    // super order id used by cancel and pay.
                    data.setOrderId(orderId);
                    OrderApi.signOrder(data, new JsonCallback<QiQiResponse<Void>>() {
                        @Override
                        public void onSuccess(Response<QiQiResponse<Void>> response) {
                            ToastUtils.showShort(response.body().msg);
                            initData();
                        }
                    });
                }).setNegativeButton("取消", null).show());

        //退款/售后
        binding.btReturn.setOnClickListener(v -> {
            // The whole order is cached as JSON, with no expiry, for the return screen.
            CacheDiskStaticUtils.put("OrderDetails", JSONObject.toJSONString(detailsResult));
            // Turning clicks off for 1000 ms keeps a quick double tap from starting the return
            // screen twice.
            binding.btReturn.setClickable(false);
            ActivityUtils.startActivity(ReturnActivity.class);
            new Handler().postDelayed(() -> binding.btReturn.setClickable(true), 1000);
        });

        binding.btReturnProgress.setOnClickListener(v -> {
            // This overwrites the same "OrderId" key that onCreate reads, now holding this order's
            // id.
            CacheDiskStaticUtils.put("OrderId", detailsResult.getId());
            binding.btReturnProgress.setClickable(false);
            ActivityUtils.startActivity(ReturnProgressActivity.class);
            new Handler().postDelayed(() -> binding.btReturnProgress.setClickable(true), 1000);
        });
    }

    /**
     * 商品列表
     */
    private void initAdapter(OrderDetailsResult result) {
        // A new layout manager and a new adapter are set on each load, so items from an earlier
        // load are dropped, not added to.
        binding.rvSupplierGoods.setLayoutManager(new AdvertiseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 只添加一次间距，避免每次刷新叠加
        if (binding.rvSupplierGoods.getItemDecorationCount() == 0) {
            binding.rvSupplierGoods.addItemDecoration(new SpaceItemDecoration(20, 1, true));
        }
        RvOrderDetailsAdapter adapter = new RvOrderDetailsAdapter(OrderDetailsActivity.this);
        binding.rvSupplierGoods.setAdapter(adapter);
        adapter.getItems().addAll(result.getOrderDetailList());
    }

    /**
     * 底部弹出立即支付提示窗
     */
    public void showPopFormBottom(View view, CreateOrderResult result, List<OrderListItem> list) {
        // The popup's confirm action writes the payment data and opens the pay screen, the same as
        // the single-order path in the pay handler.
        PayOrderPopWindow payOrderPopWindow = new PayOrderPopWindow(this, "以下订单需一起支付", "确定支付", list,
                () -> {
                    CacheDiskStaticUtils.put("PayOrder", JSONObject.toJSONString(result), 60);
                    ActivityUtils.startActivity(PayOrderActivity.class);
                });
        // showAtLocation(View parent, int gravity, int x, int y)
        payOrderPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 底部弹出取消订单提示窗
     */
    public void showPopFormBottom(View view, List<OrderListItem> list) {
        // Confirming here only opens the reason picker; the cancel request is sent later, when a
        // reason is chosen.
        PayOrderPopWindow payOrderPopWindow = new PayOrderPopWindow(this, "以下订单需一起取消", "确定取消", list,
                () -> {
                    //取消订单
                    cancelOrderData.setSuperOrderId(detailsResult.getSuperOrderId());
                    cancelOrderPVOptions.show();
                });

        // showAtLocation(View parent, int gravity, int x, int y)
        payOrderPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 隐藏按钮
     */
    private void setGone() {
        binding.btCancelOrder.setVisibility(View.GONE);
        binding.btImmediatePayment.setVisibility(View.GONE);
        binding.btAdvisory.setVisibility(View.GONE);
        binding.btConfirmReceipt.setVisibility(View.GONE);
        binding.btReturn.setVisibility(View.GONE);
        binding.btReturnProgress.setVisibility(View.GONE);
    }

    /**
     * 选取取消订单理由
     */
    private void initCancelOrderPickerView() {
        // Only the first level index is used, because the picker is given a single flat list.
        OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            cancelOrderData.setRemark(cancelOrderPVData.get(options1));
            cancelOrder();
        };

        // The picker is attached to this layout's root, starts on the first reason, and cannot be
        // closed by tapping outside it.
        cancelOrderPVOptions = new OptionsPickerBuilder(this, listener)
                .setDecorView(binding.getRoot())
                .setTitleText("理由")
                //设置默认选中的项目
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        // The options must be set on the built view; build() only applies the settings made on the
        // builder.
        cancelOrderPVOptions.setPicker(cancelOrderPVData);
    }

    /**
     * 取消订单接口
     */
    private void cancelOrder() {
        // On success the server's message is shown and the order is loaded again, so the status
        // and buttons update in place.
        OrderApi.cancelOrder(cancelOrderData, new JsonCallback<QiQiResponse<Void>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<Void>> response) {
                ToastUtils.showShort(response.body().msg);
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made on the pay, return or progress screens when the
        // user comes back; on first start this is a second load after onCreate's own.
        initData();
    }


}
