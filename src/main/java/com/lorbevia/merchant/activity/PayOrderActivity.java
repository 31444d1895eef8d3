/*
 * Lets the user pay for an order that was cached on disk under "PayOrder", with an optional red
 * packet and one or more payment types, then calls the lottery and moves on to the order list.
 * onCreate fires two requests side by side: shop info, whose success sets shopResult and only then
 * wires the submit button and builds the pay-type list, and red packets, whose selection changes
 * the displayed total. The submit handler posts a PayData to OrderApi.payOrder and hands the
 * returned string to the SDK matching the chosen pay type. Every success path, whether immediate,
 * SDK callback, handler message or bank-app return in onResume, ends in goLottery.
 */
package com.lorbevia.merchant.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.alipay.PayResult;
import com.lorbevia.merchant.api.lottery.LotteryApi;
import com.lorbevia.merchant.api.order.OrderApi;
import com.lorbevia.merchant.api.order.data.PayData;
import com.lorbevia.merchant.api.order.result.CreateOrderResult;
import com.lorbevia.merchant.api.packet.RedPacketApi;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.base.adapter.list.RedPacketExAdapter;
import com.lorbevia.merchant.base.adapter.recycler.AdvertiseLinearLayoutManager;
import com.lorbevia.merchant.base.adapter.recycler.RvPayTypeAdapter;
import com.lorbevia.merchant.base.adapter.recycler.SpaceItemDecoration;
import com.lorbevia.merchant.base.adapter.recycler.model.PayType;
import com.lorbevia.merchant.databinding.ActivityPayOrderBinding;
import com.lorbevia.merchant.databinding.ListItemPayTypeBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.example.caller.BankABCCaller;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PayOrderActivity extends AppCompatActivity {
    ActivityPayOrderBinding binding;
    /**
     * Message code that payAi's worker thread uses to post the Alipay result back to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RvPayTypeAdapter adapter;
    private IWXAPI api;
    private CreateOrderResult createOrderResult;
    /**
     * Index 0 must stay the balance entry (type 3): the red-packet listener and the adapter click
     * listener treat position 0 as the balance toggle. initAdapter copies this list, but the copy
     * holds the same PayType objects, so select flags changed through the adapter are also visible
     * here.
     */
    private final List<PayType> payTypeList = new ArrayList<>(
            Arrays.asList(
                    new PayType(R.mipmap.icon_balance_pay, 3, "余额支付", false, true),
                    new PayType(R.mipmap.icon_wechat_pay, 2, "微信支付", false, true),
                    new PayType(R.mipmap.icon_ali_pay, 1, "支付宝支付", false, true),
                    new PayType(R.mipmap.icon_bill_pay, 4, "账期支付", false, true)
            )
    );
    /**
     * Bound to the looper of the thread that builds the activity, so results sent from the payment
     * thread are handled there and can touch the UI.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // Round-trips the SDK's result map through JSON to turn it into a PayResult bean.
                PayResult payResult = JSONObject.parseObject(JSONObject.toJSONString(msg.obj), PayResult.class);
                // Status "9000" goes to the success toast and the lottery, "8000" only shows a
                // result-pending toast, and any other value shows a failure toast.
                String resultStatus = payResult.getResultStatus();
                LogUtils.json(payResult);
                // 判断resultStatus 为9000则代表支付成功
                if (StringUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                    goLottery();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort("支付结果确认中");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                }
            }
        }
    };
    private ListItemPayTypeBinding myTypeBinding;
    private RedPacketExAdapter redPacketExAdapter;
    private RecordsItem redPacket;
    /**
     * Callback for the CcbPayPlatform payment started in ccbPay. Success follows the same lottery
     * path as the other methods, and failure shows the SDK's message.
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        @Override
        public void onSuccess(Map<String, String> map) {
            ToastUtils.showShort("支付成功");
            goLottery();
        }

        @Override
        public void onFailed(String s) {
            ToastUtils.showShort(s);
        }
    };
    /**
     * Set only when the shop request succeeds. The submit handler, the pay-type list and the
     * balance maths all read it, which is why they are set up from that callback.
     */
    private ShopResult shopResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Falls back to "{}" when nothing is cached, giving an empty CreateOrderResult.
        createOrderResult = JSONObject.parseObject(CacheDiskStaticUtils.getString("PayOrder", "{}"), CreateOrderResult.class);

        binding.tvPrice.setText("应付金额：¥" + createOrderResult.getSuperAmount());
        binding.tvTotalAmount.setText("¥" + createOrderResult.getSuperAmount());
        // Both requests run at once. The red-packet listener reaches shopResult only when
        // myTypeBinding is set, and that happens only through the pay-type adapter, which exists
        // after shop info has arrived.
        initShopInfo();
        initRedPacket();
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void initRedPacket() {
        // Loads the red packets usable for this order and preselects the first one if its canUse
        // flag is nonzero. Example: amount 100.00 and a packet worth 15.5 show a total of
        // "¥84.50".
        RedPacketApi.findOrderRedPackets(createOrderResult.getId(), new JsonCallback<QiQiResponse<List<RecordsItem>>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<List<RecordsItem>>> response) {
                List<RecordsItem> items = response.body().data;
                if (items.size() > 0) {
                    if (items.get(0).getCanUse() != 0) {
                        items.get(0).setSelect(true);
                        redPacket = items.get(0);
                        binding.tvTotalAmount.setText("¥" + String.format("%.2f", createOrderResult.getSuperAmount() - redPacket.getRedPacketMobileVo().getMoney()));
                    }
                }
                redPacketExAdapter = new RedPacketExAdapter(getBaseContext(), items);
                // Single-choice selection that can also be undone: every packet is cleared, then
                // the clicked one takes the new state, so at most one packet is applied at a time.
                redPacketExAdapter.setClickListener((position, items1, select) -> {
                    for (RecordsItem item : items1) {
                        item.setSelect(false);
                    }
                    items1.get(position).setSelect(select);
                    if (select) {
                        redPacket = items1.get(position);
                        binding.tvTotalAmount.setText("¥" + String.format("%.2f", createOrderResult.getSuperAmount() - redPacket.getRedPacketMobileVo().getMoney()));
                    } else {
                        redPacket = null;
                        binding.tvTotalAmount.setText("¥" + createOrderResult.getSuperAmount());
                    }
                    redPacketExAdapter.notifyDataSetChanged();

                    // When balance payment is selected, the balance split has to be redone because
                    // the packet changes the amount left to pay.
                    if (payTypeList.get(0).getSelect() && myTypeBinding != null) {
                        // The difference is formed in double and rounded to 2 places HALF_UP, so
                        // tiny binary leftovers are not taken for a shortfall. Example: 100 - 10
                        // (packet) - 60 (balance) = 30.00 > 0, so the "still need ¥30.00" hint
                        // shows.
                        BigDecimal not_used_decimal = new BigDecimal(createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d) - shopResult.getAmount());
                        double not_used = not_used_decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (not_used > 0) {
                            myTypeBinding.desc.setVisibility(View.VISIBLE);
                            double my_other_pay = createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d) - shopResult.getAmount();
                            BigDecimal decimal = new BigDecimal(my_other_pay);
                            myTypeBinding.desc.setText("余额不足，还需支付¥" + decimal.setScale(2, RoundingMode.HALF_UP).toPlainString());
                            // With a shortfall only types 1 and 2 stay usable to cover the rest,
                            // and every other type is disabled and deselected.
                            for (PayType payType : adapter.getItems()) {
                                if (payType.getType() == 1 || payType.getType() == 2) {
                                    payType.setEnable(true);
                                    continue;
                                }
                                payType.setEnable(false);
                                payType.setSelect(false);
                            }
                            //余额不足请选择其他支付方式
                        } else {
                            // Balance alone covers the amount, so every other type is switched
                            // off.
                            myTypeBinding.desc.setVisibility(View.GONE);
                            for (PayType payType : adapter.getItems()) {
                                payType.setEnable(false);
                                payType.setSelect(false);
                            }
                        }
                        // Both loops also touch index 0, so the balance entry is re-enabled and
                        // reselected afterwards.
                        adapter.getItems().get(0).setEnable(true);
                        adapter.getItems().get(0).setSelect(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (myTypeBinding != null)
                            myTypeBinding.desc.setVisibility(View.GONE);
                    }
                });
                binding.exListView.setAdapter(redPacketExAdapter);
            }
        });
    }

    private void initShopInfo() {
        ShopApi.getShop(new JsonCallback<QiQiResponse<ShopResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<ShopResult>> response) {
                shopResult = response.body().data;
                // Runs after shopResult is set, because both the submit handler and the adapter
                // read the shop balance.
                initClick();
                initAdapter();
            }
        });
    }


    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // The button is disabled at once to block repeat submits, and is re-enabled in onFinish or
        // in either rejected branch below.
        binding.btSubmit.setOnClickListener(v -> {
            binding.btSubmit.setClickable(false);
            PayData data = new PayData();
            // Shop balance rounded to cents, compared below against the amount due.
            double balance = new BigDecimal(shopResult.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (redPacket != null) {
                data.setRedEnvelopeId(redPacket.getId());
                // Amount sent is the order amount minus the packet value, rounded to 2 places
                // HALF_UP.
                data.setAmount(new BigDecimal(createOrderResult.getSuperAmount() - redPacket.getRedPacketMobileVo().getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else {
                data.setAmount(new BigDecimal(createOrderResult.getSuperAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
            // The last selected type in list order sets payType. Balance sits at index 0, so with
            // balance plus Alipay selected, payType ends as 1 while the balance part set below
            // stays on the request as a mixed payment.
            for (PayType payType : adapter.getItems()) {
                if (payType.getSelect()) {
                    data.setPayType(payType.getType());
                    if (payType.getType() == 3) {
                        // The balance used is the smaller of the balance and the amount. Example:
                        // balance 30, amount 80 gives 30.
                        data.setBalance(new BigDecimal(balance > data.getAmount() ? data.getAmount() : balance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                }
            }

            BigDecimal decimal = new BigDecimal(createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d));
            double my_other_pay = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Rejected when no type is selected, or when balance (type 3) is the only payer and
            // does not cover the amount. Example: balance 50 against 80.00 with only balance
            // chosen ends in the insufficient-balance toast.
            if (data.getPayType() != null && (balance >= my_other_pay || data.getPayType() != 3)) {
                data.setSuperOrderId(createOrderResult.getId());
                OrderApi.payOrder(data, new JsonCallback<QiQiResponse<String>>() {
                    @Override
                    public void onSuccess(Response<QiQiResponse<String>> response) {
                        // The response data means something different per type: an order string
                        // for 1, a JSON request for 2, and bank parameters for 5 and 6. For 3 and
                        // 4 the server call itself completes the payment.
                        switch (data.getPayType()) {
                            case 1:
                                payAi(response.body().data);
                                break;
                            case 2:
                                PayReq req = JSONObject.parseObject(response.body().data, PayReq.class);
                                // PayReq keeps the "package" field in packageValue (package is a
                                // Java keyword), so a plain bean parse leaves it empty and it is
                                // copied across by hand.
                                req.packageValue = JSONObject.parseObject(response.body().data).getString("package");
                                pwx(req);
                                break;
                            case 3:
                            case 4:
                                ToastUtils.showShort("支付成功");
                                goLottery();
                                break;
                            case 5:
                                //农行
                                abcPay(response.body().data);
                                break;
                            case 6:
                                //建行
                                ccbPay(response.body().data);
                                break;

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the button never stays disabled once the
                        // request ends.
                        binding.btSubmit.setClickable(true);
                    }
                });

            } else if (data.getPayType() != null) {
                ToastUtils.showShort("余额不足");
                binding.btSubmit.setClickable(true);
            } else {
                ToastUtils.showShort("请选择支付方式");
                binding.btSubmit.setClickable(true);
            }
        });
    }

    private void initAdapter() {
        binding.rvPayType.setHasFixedSize(true);
        binding.rvPayType.setLayoutManager(new AdvertiseLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvPayType.addItemDecoration(new SpaceItemDecoration(1, 1, true));
        // Works on a copy so that removing type 4 does not shrink payTypeList.
        List<PayType> types = new ArrayList<>(payTypeList);

        // The type-4 entry is kept only when isFrozen equals 1.
        if (shopResult.getIsFrozen() != 1) {
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType() == 4) {
                    types.remove(i);
                    break;
                }
            }
        }

        adapter = new RvPayTypeAdapter(this, types, shopResult.getAmount());
        // Clicks on disabled entries change nothing, but the list is still refreshed at the end.
        adapter.setOnItemClickListener((TypeBinding, position, items) -> {
            if (items.get(position).getEnable()) {
                if (position == 0) {
                    binding.exListView.setVisibility(View.VISIBLE);
                    // Keeps the balance row's binding so the red-packet listener can later update
                    // its shortfall hint.
                    myTypeBinding = TypeBinding;
                    // Balance toggles. The shortfall hint below uses the same formula as the
                    // red-packet listener: amount minus packet minus balance, rounded to cents.
                    boolean select = !items.get(0).getSelect();
                    double balance = shopResult.getAmount();
                    if (select && new BigDecimal(createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d) - balance)
                            .setScale(2, RoundingMode.HALF_UP).doubleValue() > 0) {
                        if (select) {
                            TypeBinding.desc.setVisibility(View.VISIBLE);
                            double my_other_pay = createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d) - balance;
                            BigDecimal decimal = new BigDecimal(my_other_pay);
                            TypeBinding.desc.setText("余额不足，还需支付¥" + decimal.setScale(2, RoundingMode.HALF_UP).toPlainString());
                        } else {
                            TypeBinding.desc.setVisibility(View.GONE);
                        }
                    } else {
                        TypeBinding.desc.setVisibility(View.GONE);
                    }
                    // When balance covers the whole amount, the other types are disabled and
                    // deselected. Index 0 is restored by the lines after the loops.
                    if (select && balance >= new BigDecimal(createOrderResult.getSuperAmount() - (redPacket != null ? redPacket.getRedPacketMobileVo().getMoney() : 0.0d)).setScale(2, RoundingMode.HALF_UP).doubleValue()) {
                        //如果余额大于等于但选的话则其他不处理，余额不足并大于0请选择其他支付
                        for (PayType type : items) {
                            type.setSelect(false);
                            type.setEnable(false);
                        }
                    } else {
                        //余额不足时。选择其他支付
                        for (PayType type : items) {
                            // Selecting an insufficient balance leaves only types 1 and 2 enabled.
                            // Deselecting balance enables every type again.
                            if (select && type.getType() != 1 && type.getType() != 2) {
                                type.setEnable(false);
                                type.setSelect(false);
                            } else {
                                type.setEnable(true);
                            }

                        }
                    }
                    items.get(0).setSelect(select);
                    items.get(0).setEnable(true);
                } else {
                    // Single choice among positions 1 onward. Balance at 0 is left alone so it can
                    // be combined with one other type.
                    for (int i = 1; i < items.size(); i++) {
                        if (position == i) {
                            items.get(position).setSelect(!items.get(position).getSelect());
                        } else {
                            items.get(i).setSelect(false);
                        }
                    }
                    // Selecting type 4 drops any red packet, hides the packet list and resets the
                    // total to the full order amount.
                    if (items.get(position).getType() == 4 && items.get(position).getSelect()) {
                        if (redPacketExAdapter != null)
                            redPacketExAdapter.setNoSelect();
                        redPacket = null;
                        binding.exListView.setVisibility(View.GONE);
                        binding.tvTotalAmount.setText("¥" + createOrderResult.getSuperAmount());
                    } else {
                        binding.exListView.setVisibility(View.VISIBLE);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });
        binding.rvPayType.setAdapter(adapter);
    }

    final void payAi(final String orderInfo) {
        // PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread and the
        // result is passed back through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    final void pwx(final PayReq req) {
        // Without WeChat installed the request is not sent, and the user sees a toast instead.
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        api.sendReq(req);
    }


    /*建行*/
    final void ccbPay(final String orderInfo) {
        // Appends this app's package name before signing, because the MAC must cover that
        // parameter too.
        String site = orderInfo + "&THIRDAPPINFO=" + "com.lorbevia.merchant";
        // MAC is the lowercase MD5 hex of the full parameter string, appended as the last
        // parameter.
        String sign = site + "&MAC=" + EncryptUtils.encryptMD5ToString(site).toLowerCase();

        CcbPayPlatform ccbPayPlatform = new CcbPayPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(sign)
                .setPayStyle(Platform.PayStyle.APP_PAY)
                .build();
        ccbPayPlatform.pay();
    }

    /*农行*/
    final void abcPay(final String orderInfo) {
        // Passes this package and this activity's class name so the bank app can return here. The
        // result comes back in onResume as "from_bankabc_param".
        if (BankABCCaller.isBankABCAvaiable(PayOrderActivity.this)) {
            BankABCCaller.startBankABC(PayOrderActivity.this, "com.lorbevia.merchant",
                    "com.lorbevia.merchant.activity.PayOrderActivity",
                    "pay", orderInfo);
        } else {
            ToastUtils.showShort("没安装农行掌银，或已安装农行掌银版本不支持");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the parameter the bank app returns through this activity's intent. An empty or
        // blank value means no bank payment has come back.
        String orderSign = getIntent().getStringExtra("from_bankabc_param");
        if (!StringUtils.isTrimEmpty(orderSign)) {
            // A returned parameter containing "0000" counts as success. Anything else is ignored
            // without a message.
            if (orderSign.contains("0000")) {
                ToastUtils.showShort("支付成功");
                goLottery();
            }
        }
    }

    final void goLottery() {
        // Both success and error open the order list and close this screen, so a lottery failure
        // never blocks leaving after payment.
        LotteryApi.lottery(new JsonCallback<QiQiResponse<String>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<String>> response) {
                if (!StringUtils.isTrimEmpty(response.body().data))
                    CacheDiskStaticUtils.put("Lottery", response.body().data, 60);
                ActivityUtils.startActivity(OrderListActivity.class);
                finish();
            }

            @Override
            public void onError(Response<QiQiResponse<String>> response) {
                ActivityUtils.startActivity(OrderListActivity.class);
                finish();
            }
        });
    }
}
