/*
 * Shows the merchant's current billing period and lets the merchant settle the outstanding amount
 * through Alipay or WeChat Pay. onCreate sets up the list and the click handlers, then initData
 * loads the billing info once and stores it in billingPeriodVO, which the pay button and the popup
 * read. Choosing a pay type in the popup asks the server for payment data. That data goes either
 * to payAi, whose background Alipay call reports back through mHandler on the main thread, or to
 * pwx, which hands a request to the WeChat app.
 */
package com.lorbevia.merchant.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.alipay.PayResult;
import com.lorbevia.merchant.api.billing.BillingApi;
import com.lorbevia.merchant.api.billing.data.BillingPayData;
import com.lorbevia.merchant.api.billing.result.GeneralBillingPeriodVO;
import com.lorbevia.merchant.base.adapter.recycler.RvBillingAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivityBillingBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lorbevia.merchant.view.pop.BillingPopWindow;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

public class BillingActivity extends AppCompatActivity {
    /**
     * Tags Alipay result messages so handleMessage reacts only to payments started by payAi.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ActivityBillingBinding binding;
    private RvBillingAdapter billingAdapter;
    /**
     * Filled only by initData's success callback; the pay button and the popup read amounts from
     * it.
     */
    private GeneralBillingPeriodVO billingPeriodVO;
    private IWXAPI api;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by payV2; it is round-tripped through JSON so its
                // keys fill PayResult's fields.
                PayResult payResult = JSONObject.parseObject(JSONObject.toJSONString(msg.obj), PayResult.class);
                String resultStatus = payResult.getResultStatus();
                LogUtils.json(payResult);
                // 判断resultStatus 为9000则代表支付成功
                if (StringUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showShort("支付结果确认中");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(10, 1, true));
        billingAdapter = new RvBillingAdapter(BillingActivity.this);
        binding.recyclerView.setAdapter(billingAdapter);

        initClick();
        initData();
    }

    private void initData() {
        BillingApi.getBillingInfo(new JsonCallback<QiQiResponse<GeneralBillingPeriodVO>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<QiQiResponse<GeneralBillingPeriodVO>> response) {
                billingPeriodVO = response.body().data;
                // An isOnline of 0 hides the bottom payment bar and shows asterisks for the price,
                // last settlement day and limit instead of the real values.
                if (billingPeriodVO.getIsOnline() == 0) {
                    binding.rlBottom.setVisibility(View.GONE);

                    binding.tvPrice.setText("***");
                    binding.tvLastSettlementDay.setText("最后结算日***");
                    binding.tvAccountLimit.setText("***");

                } else {

                    binding.rlBottom.setVisibility(View.VISIBLE);
                    binding.tvPrice.setText(billingPeriodVO.getAmountToBeSettled().toPlainString());
                    binding.tvLastSettlementDay.setText("最后结算日" + TimeUtils.date2String(billingPeriodVO.getLastSettlementDay(), "yyyy-MM-dd"));
                    binding.tvAccountLimit.setText(billingPeriodVO.getAccountLimit().toPlainString());
                }

                // Replaces the list contents on each load; a null period list leaves the list
                // empty.
                billingAdapter.getItems().clear();
                if (billingPeriodVO.getBillingPeriodList() != null) {
                    billingAdapter.getItems().addAll(billingPeriodVO.getBillingPeriodList());
                }
            }
        });
    }


    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        binding.btImmediatePayment.setOnClickListener(v -> {
            // The button is disabled for one second and then re-enabled by the delayed post below,
            // so a quick double tap cannot open two popups.
            binding.btImmediatePayment.setClickable(false);
            // compareTo ignores scale, so an amount of 0.00 counts as zero and shows the
            // nothing-to-settle toast; equals would treat 0.00 and 0 as different.
            if (billingPeriodVO.getAmountToBeSettled().compareTo(BigDecimal.ZERO) != 0) {
                showPopFormBottom(binding.getRoot(), billingPeriodVO);
            } else {
                ToastUtils.showShort("当前没有需要结算的账单");
            }
            new Handler().postDelayed(() -> {
                binding.btImmediatePayment.setClickable(true);
            }, 1000);
        });

    }

    public void showPopFormBottom(View view, GeneralBillingPeriodVO billingPeriodVO) {
        BillingPopWindow billingPopWindow = new BillingPopWindow(this, billingPeriodVO.getAmountToBeSettled().toPlainString(), new BillingPopWindow.OnItemClickListener() {
            @Override
            public void onClick(final View btView, final Integer type) {
                // Sends the chosen pay type with the amount to settle; the server replies with a
                // string whose form depends on the type.
                BillingApi.repayment(new BillingPayData(type, billingPeriodVO.getAmountToBeSettled().toPlainString()), new JsonCallback<QiQiResponse<String>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<String>> response) {
                        String data = response.body().data;
                        // Type 1 is an Alipay order string and type 2 a WeChat pay request in
                        // JSON; any other type does nothing with the reply.
                        switch (type) {
                            case 1:
                                payAi(data);
                                break;
                            case 2:
                                JSONObject obj1 = JSONObject.parseObject(data);
                                PayReq req = JSONObject.parseObject(data, PayReq.class);
                                // The JSON key package is a Java keyword, so it cannot fill a
                                // PayReq field by name and is copied into packageValue by hand.
                                req.packageValue = obj1.getString("package");
                                pwx(req);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        new Handler().postDelayed(() -> {
                            btView.setClickable(true);
                        }, 1000);
                    }
                });
            }
        });

        billingPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    final void pwx(PayReq req) {
        // Without WeChat installed, the request is dropped after a toast.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // Set only when a request goes out, so a missing WeChat leaves no flag for a later payment.
        SPStaticUtils.put(StaticSP.isPayBilling, true);
        api.sendReq(req);
    }

    final void payAi(final String orderInfo) {
        LogUtils.d(orderInfo);
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // is passed to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(BillingActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
