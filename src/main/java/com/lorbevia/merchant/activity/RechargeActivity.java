/*
 * Lets the user pick a recharge amount and a payment channel, asks the server to create the order,
 * then passes the returned payload to the Alipay or WeChat SDK. onCreate builds both lists, wires
 * the pay button and loads the amounts. The two list click listeners fill rechargeId and
 * paymentMethod, and the pay button checks both before calling RechargeApi.recharge. For channel 1
 * the response string goes to payAi, which runs the blocking Alipay call on a worker thread and
 * posts the result to mHandler. For channel 2 it goes to pwx, which sends a PayReq through the
 * WeChat API created in onCreate. Only the Alipay path reports the outcome and closes the screen
 * here.
 */
package com.lorbevia.merchant.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.alipay.PayResult;
import com.lorbevia.merchant.api.recharge.RechargeApi;
import com.lorbevia.merchant.api.recharge.data.RechargeData;
import com.lorbevia.merchant.api.recharge.result.RechargeResult;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvBillingPayTypeAdapter;
import com.lorbevia.merchant.base.adapter.recycler.RvRechargeAdapter;
import com.lorbevia.merchant.base.adapter.recycler.model.PayType;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivityRechargeBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends AppCompatActivity {
    private ActivityRechargeBinding binding;
    private RvRechargeAdapter rechargeAdapter;
    private List<RechargeResult> rechargeList;
    private RvBillingPayTypeAdapter adapter;
    private final List<PayType> payTypeList = new ArrayList<>(Arrays.asList(
            new PayType(R.mipmap.icon_wechat_pay, 2, "微信支付", false, true),
            new PayType(R.mipmap.icon_ali_pay, 1, "支付宝支付", false, true)
    ));
    /**
     * Empty until an amount is tapped; the pay button refuses to go on while it is blank or
     * whitespace.
     */
    private String rechargeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // 添加状态栏高度的Margin
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        // Must exist before any response reaches pwx, which calls isWXAppInstalled and sendReq on
        // this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        initAdapter();
        initClick();
        initData();
    }

    private void initAdapter() {
        rechargeAdapter = new RvRechargeAdapter(this);
        // Single-choice behaviour: clear every item's flag, mark the tapped one, then redraw the
        // whole list. The stored id is what the recharge request sends.
        rechargeAdapter.setClickListener(item -> {
            rechargeId = item.getId();
            for (RechargeResult result : rechargeAdapter.getItems()) {
                result.setSelect(false);
            }

            item.setSelect(true);
            rechargeAdapter.notifyDataSetChanged();
        });
        binding.rvMoney.setLayoutManager(
                new LinearLayoutManager(
                        RechargeActivity.this, LinearLayoutManager.VERTICAL, false
                )
        );
        binding.rvMoney.setAdapter(rechargeAdapter);

        binding.rvPayType.setLayoutManager(
                new AdvertiseLinearLayoutManager(
                        RechargeActivity.this, LinearLayoutManager.VERTICAL, false
                )
        );

        // The adapter gets a new ArrayList that holds these same PayType objects, so selection
        // flags set through the adapter's list also change these entries.
        List<PayType> payTypes = new ArrayList<>(payTypeList);
        adapter = new RvBillingPayTypeAdapter(this, payTypes);

        // data is the tapped position in list. Its type becomes paymentMethod, which the pay
        // button's switch uses: 1 goes to payAi, 2 goes to pwx.
        adapter.setOnItemClickListener((data, list) -> {
            paymentMethod = list.get(data).getType();
            for (PayType payType : list) {
                payType.setSelect(false);
            }
            list.get(data).setSelect(true);
            adapter.notifyDataSetChanged();
        });
        binding.rvPayType.setAdapter(adapter);
    }

    private void initData() {
        RechargeApi.findRechargeMsg(new JsonCallback<QiQiResponse<List<RechargeResult>>>() {

            @Override
            public void onSuccess(Response<QiQiResponse<List<RechargeResult>>> response) {
                // Appends to the adapter's current items; initData is called once, from onCreate.
                rechargeList = response.body().data;
                rechargeAdapter.getItems().addAll(rechargeList);
            }
        });
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.btImmediatePayment.setOnClickListener(view -> {
            // The checks run in order with the amount first, so with nothing chosen only the
            // amount prompt appears.
            if (StringUtils.isTrimEmpty(rechargeId)) {
                ToastUtils.showShort("请选择充值面额");
                return;
            } else if (paymentMethod == -1) {
                ToastUtils.showShort("请选择充值方式");
                return;
            }

            // Copied before the request so the response takes the channel chosen at tap time, even
            // if the user taps another channel while waiting.
            final int method = paymentMethod;
            RechargeApi.recharge(new RechargeData(method, rechargeId), new JsonCallback<QiQiResponse<String>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<String>> response) {
                    String data = response.body().data;

                    // There is no default branch, so a method other than 1 or 2 does nothing with
                    // the payload.
                    switch (method) {
                        case 1:
                            payAi(data);
                            break;
                        case 2:
                            // The data is parsed twice. PayReq fills its fields by name, but the
                            // JSON key package cannot be a Java field name, so it is read from the
                            // JSONObject and copied into packageValue by hand.
                            JSONObject jsonObject = JSONObject.parseObject(data);
                            PayReq req = JSONObject.parseObject(data, PayReq.class);
                            req.packageValue = jsonObject.getString("package");
                            pwx(req);
                            break;
                    }
                }
            });
        });
    }

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    final void pwx(PayReq req) {
        // Without WeChat installed only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // Set only when a request goes out, so a missing WeChat leaves no flag for a later payment.
        SPStaticUtils.put(StaticSP.isPayRecharge, true);
        api.sendReq(req);
    }

    final void payAi(String payJson) {
        LogUtils.d(payJson);
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its true
        // argument asks the SDK to show its loading UI.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payJson, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    Integer paymentMethod = -1;
    /**
     * Built with the looper of the thread that constructs the activity, the main thread. That lets
     * handleMessage show toasts and call finish, which payRunnable's worker thread must not do.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw result map is written to JSON and read back as PayResult to get
                    // resultStatus.
                    PayResult payResult = JSONObject.parseObject(JSONObject.toJSONString(msg.obj), PayResult.class);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.json(payResult);

                    // Only 9000 closes the screen; any other status keeps the user here to try
                    // again.
                    if (StringUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };
}
