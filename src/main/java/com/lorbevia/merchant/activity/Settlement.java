/*
 * Shows the amount passed in the "money" intent extra and lets the user repay it through a bottom
 * sheet of payment options. onCreate binds the views and calls getuser. getuser fills str (the
 * "isfrozen" value) and amount (the balance) in the background, and showPop reads both when it
 * builds the sheet. On confirm, types 2 and 1 call pay directly, while type 3 opens a password
 * popup; its callback reaches createcash, which checks the password and then calls pay. pay posts
 * the repayment, then starts WeChat through pwx using the public fields it fills, or starts Alipay
 * through payAi, whose result comes back on mHandler.
 */
package com.lorbevia.merchant.Activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.ZFB.PayResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块：我的 ->结算
 */
public class Settlement extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SelectPopupWindow.OnPopWindowClickListener {
    /**
     * Confirm button; the generated binding routes its debounced clicks to onclick, which opens
     * the payment sheet.
     */
    @BindView(R.id.mYes_sett)
    Button mYesSett;
    @BindView(R.id.mTv_Money)
    TextView mTv_Money;
    /**
     * Holds the "isfrozen" value from getuser and stays empty until that response is parsed;
     * showPop hides the 账期 row when it is "0" or empty.
     */
    String str = "";
    /**
     * Balance from getuser; showPop shows "0.0" while it is still empty.
     */
    String amount = "";//余额
    RadioButton rc_yue, rc_wx, rc_zfb, rc_zq;
    private SelectPopupWindow menuWindow; //密码弹出框
    PopupWindow popupWindow;
    MyApplication myApplication;
    /**
     * Amount from the intent extra; pay sends this same string as "amounts", not the text shown on
     * screen.
     */
    String money;
    private IWXAPI api;
    /**
     * Payment type sent as payType: 3 for balance, 2 for WeChat, 1 for Alipay, as set by the click
     * handlers in showPop. inoutPsw stores it so that createcash can pass it on to pay.
     */
    int type = 3;
    /**
     * 0 blocks the confirm button. Only the 账期 option sets it to 0, and any other option sets it
     * back to 1. showPop resets it to 1 each time the sheet opens.
     */
    int ss = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        setHeader(R.color.bcolor, "结算", "", -1);
        // The API object is later used by pwx, both to check whether WeChat is installed and to
        // send the payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        myApplication = (MyApplication) getApplication();
        money = getIntent().getStringExtra("money");
        // Shows ￥0.00 when the extra is empty or the literal text "null"; otherwise it prefixes
        // the raw string with ￥, so "12.5" shows as ￥12.5.
        if (money.equals("") || money.equals("null")) {
            mTv_Money.setText("￥0.00");
        } else {
            mTv_Money.setText("￥" + money);
        }
        // The request is asynchronous, so a sheet opened before it returns sees an empty str and
        // amount: the 账期 row is hidden and the balance shows 0.0.
        getuser();

    }

    @OnClick({R.id.mYes_sett})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mYes_sett:
                showPop(view);
                break;
        }
    }
    //弹出框

    /**
     * 当前页面控制密码弹出框
     *
     * @param v
     */
    public void inoutPsw(View v, int rype) {
        // Saved so the password check in createcash can later call pay with the same type.
        type = rype;
        // This activity is passed as the listener, so a finished password entry arrives in
        // onPopWindowClickListener.
        menuWindow = new SelectPopupWindow(this, this, "");
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();
        // The y offset is the part of the decor view below the visible display frame, so the popup
        // sits above it; for example, a decor height of 1920 with a visible bottom of 1800 lifts
        // it by 120 pixels.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }


    /***
     * 用户信息
     */
    public void getuser() {
        // Token from shared preferences, or an empty string if none is stored; it is sent as
        // shopId.
        String topken = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId", topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取用户信息: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // str is assigned before amount is read, so a response without
                            // "amount" updates str but leaves the old balance; a response without
                            // "data" changes neither.
                            str = data.getString("isfrozen");
                            amount = data.getString("amount");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /***
     * 提现
     */
    public void createcash(String ll) {
        // Sends the entered password; resCode "0" means it was accepted and the repayment goes
        // ahead with the stored type.
        String topken = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId", topken)
                .params("accountPassword", ll)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "提现: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String resDesc = jsonObject.getString("resDesc");
                            String resCode = jsonObject.getString("resCode");
                            if (resCode.equals("0")) {
                                // The progress dialog shown in onPopWindowClickListener is stopped
                                // on every path of this callback, including onError.
                                pay(type);
                                MyDegrees.stop();

                            } else {
                                // A rejected password shows the server's resDesc, sets the
                                // application's applyorder flag and closes this screen.
                                ToastUtils.showShortToast(Settlement.this, resDesc);
                                myApplication.setApplyorder(true);
                                Settlement.this.finish();
                                MyDegrees.stop();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable reply also closes the screen and sets the same flag as
                            // a rejection.
                            finish();
                            myApplication.setApplyorder(true);
                            MyDegrees.stop();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // A network error only stops the progress dialog; the screen stays open so
                        // the user can try again.
                        super.onError(isFromCache, call, response, e);
                        MyDegrees.stop();
                    }
                });
    }

    /**
     * The parameter shadows the field type; the callback reads this final parameter, so later
     * changes to the field do not affect it.
     */
    public void pay(final Integer type) {

        String topken = myApplication.getSp().getString("token", "");
        Log.i("test", "pay: " + money);
        OkHttpUtils.post(BaseUrl.repayment)
                .params("userId", topken)
                .params("amounts", money)
                .params("payType", type.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "还款: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String resCode = jsonObject.getString("resCode");
                            String resDesc = jsonObject.getString("resDesc");
                            // On success, type 2 goes to WeChat, type 1 goes to Alipay, and any
                            // other type (balance) finishes with the server's message.
                            if (resCode.equals("0")) {
                                if (type == 2) {
                                    // These values are copied into the public fields because pwx
                                    // builds its request from the fields, not from this JSON.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    sign = data.getString("sign");
                                    timestamp = data.getString("timestamp");
                                    partnerid = data.getString("partnerid");
                                    prepayid = data.getString("prepayid");
                                    noncestr = data.getString("noncestr");
                                    // The JSON key "package" is stored in packages because package
                                    // is a Java keyword.
                                    packages = data.getString("package");
                                    appid = data.getString("appid");
                                    Toast.makeText(Settlement.this, "正在调起微信支付", Toast.LENGTH_SHORT).show();
                                    pwx();
                                } else if (type == 1) {
                                    // The Alipay order string comes from data.ORDER_INFO and is
                                    // handed unchanged to payAi.
                                    String s1 = jsonObject.getJSONObject("data").getString("ORDER_INFO");
                                    payAi(s1);
                                } else {
                                    ToastUtils.showShortToast(Settlement.this, resDesc);
                                    finish();
                                }
                            } else {
                                // A non-zero resCode closes the screen and shows resDesc.
                                finish();
                                ToastUtils.showShortToast(Settlement.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error shows 支付失败 but leaves the screen open.
                            ToastUtils.showShortToast(Settlement.this, "支付失败");
                        }

                    }
                });
    }


    public void showPop(final View v) {
        // The sheet, its views and its listeners are rebuilt on every call, so the selection from
        // an earlier opening does not carry over.
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        final View view = inflater.inflate(R.layout.show_pay, null, false);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the sheet is open; the dismiss listener
        // sets it back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Copies the on-screen text, including the ￥ prefix, so the sheet shows the same string as
        // mTv_Money.
        String amounts = mTv_Money.getText().toString().trim();
        Button mPay_success = (Button) view.findViewById(R.id.mPay_success);

        TextView mMoney = (TextView) view.findViewById(R.id.mMoney1);
        // Tapping this view closes the sheet without paying.
        View viewD = (View) view.findViewById(R.id.mDimss);
        viewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mMoney.setText(amounts);
        rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
        // Pre-checked to match the type = 3 and ss = 1 reset below, so confirming right away means
        // paying from the balance.
        rc_yue.setChecked(true);
        rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
        rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
        rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);
        LinearLayout mLin_Zhang = (LinearLayout) view.findViewById(R.id.mLin_Zhang);
        TextView mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop); //余额
        TextView myezf = (TextView) view.findViewById(R.id.myezf); //余额支付
        TextView mwxzf = (TextView) view.findViewById(R.id.mwxzf); //微信支付
        TextView mZqzf = (TextView) view.findViewById(R.id.mZqzf); //账期支付
        TextView mZfbzf = (TextView) view.findViewById(R.id.mZfbzf); //支付宝

        // The 账期 label is styled and re-enabled each time the sheet opens; its taps are still
        // handled by the listener below.
        mZqzf.setTextColor(getResources().getColor(R.color.grey_3003));
        mZqzf.setEnabled(true);
        if (amount.equals("")) {
            mAmount_Pop.setText("余额:" + "0.0" + "元");
        } else {
            mAmount_Pop.setText("余额:" + amount + "元");
        }
        // onCheckedChanged unchecks the other three whenever one becomes checked, which covers
        // checks made by the system as well as the explicit ones below.
        rc_yue.setOnCheckedChangeListener(Settlement.this);
        rc_wx.setOnCheckedChangeListener(Settlement.this);
        rc_zfb.setOnCheckedChangeListener(Settlement.this);
        rc_zq.setOnCheckedChangeListener(Settlement.this);
        // Matches the pre-checked balance option.
        type = 3;
        ss = 1;
        // Each option has two click targets, the radio and its label, with the same handler: set
        // type, check only that radio, and clear the ss block.
        rc_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                rc_yue.setChecked(true);
                rc_wx.setChecked(false);
                rc_zfb.setChecked(false);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });
        // Balance label; it behaves the same as the balance radio.
        myezf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                rc_yue.setChecked(true);
                rc_wx.setChecked(false);
                rc_zfb.setChecked(false);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });

        // WeChat selection; type 2 skips the password step at confirm.
        rc_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                rc_yue.setChecked(false);
                rc_wx.setChecked(true);
                rc_zfb.setChecked(false);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });
        mwxzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                rc_yue.setChecked(false);
                rc_wx.setChecked(true);
                rc_zfb.setChecked(false);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });

        // Alipay selection; type 1 also skips the password step.
        rc_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                rc_yue.setChecked(false);
                rc_wx.setChecked(false);
                rc_zfb.setChecked(true);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });

        mZfbzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                rc_yue.setChecked(false);
                rc_wx.setChecked(false);
                rc_zfb.setChecked(true);
                rc_zq.setChecked(false);
                ss = 1;
            }
        });


        // Tapping the 账期 radio checks it first (onCheckedChanged then clears the rest), and then
        // this handler unchecks it. That leaves all four unchecked and ss at 0, while type keeps
        // its previous value.
        rc_zq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ss = 0;
                rc_zq.setChecked(false);
                ToastUtils.showShortToast(Settlement.this, "不支持账期还款，请选择其他支付方式");
            }
        });
        // Tapping the label only unchecks rc_zq, so any earlier choice stays checked, but ss = 0
        // still blocks confirm until another option is chosen.
        mZqzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ss = 0;
                rc_zq.setChecked(false);
                ToastUtils.showShortToast(Settlement.this, "不支持账期还款，请选择其他支付方式");
            }
        });

        // The 账期 row is shown only when str has a value other than "0" or empty.
        if (str.equals("0") || str.equals("")) {
            mLin_Zhang.setVisibility(View.GONE);
        } else {
            mLin_Zhang.setVisibility(View.VISIBLE);
        }

        mPay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "type: " + type);
                // With ss at 0 the sheet stays open and only a toast appears; no request is sent.
                if (ss == 0) {
                    ToastUtils.showShortToast(Settlement.this, "请选择支付方式!");
                } else {
                    // WeChat and Alipay go straight to pay; any other type, in practice balance
                    // (3), first asks for the account password through inoutPsw.
                    if (type == 2) {
                        pay(type);
                    } else if (type == 1) {
                        pay(type);
                    } else {
                        inoutPsw(v, type);
                    }
                    // The sheet closes right after the request or password popup is started,
                    // whatever that step later returns.
                    popupWindow.dismiss();
                }

            }
        });

        // Anchors the sheet to the bottom of the window that holds the clicked button.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 调取支付宝
     */
    public void payAi(final String payInfo) {
        // The Alipay SDK call runs on a new thread, and its result map is passed to mHandler as a
        // Message, so the UI is updated back on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Settlement.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                // The value 1 must equal SDK_PAY_FLAG, or handleMessage ignores the result.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // 9000 shows 支付成功, 8000 shows 支付结果确认中, and any other status shows 支付失败; the
                    // screen stays open in every case.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Settlement.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Settlement.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Settlement.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    //微信支付
    public String sign;
    /**
     * Filled by pay from the type-2 response and read only by pwx.
     */
    public String timestamp;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String packages;
    public String appid;


    public void pwx() {
        // Without the WeChat client installed, only a toast appears and the request is not sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(Settlement.this, "您还未安装微信客户端");
        } else {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;
            api.sendReq(req);
            // Runs only when a request was actually sent; it stores 1002 on the application object
            // through setPay.
            myApplication.setPay(1002);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rc_yue:
                if (isChecked) {
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                }
                break;
            case R.id.rc_wx:
                if (isChecked) {
                    rc_yue.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                }
                break;
            case R.id.rc_zfb:
                if (isChecked) {
                    rc_wx.setChecked(false);
                    rc_yue.setChecked(false);
                    rc_zq.setChecked(false);
                }
                break;
            case R.id.rc_zq:
                if (isChecked) {
                    rc_wx.setChecked(false);
                    rc_yue.setChecked(false);
                    rc_zfb.setChecked(false);
                }
                break;
        }
    }


    @Override
    public void onPopWindowClickListener(String pwd, boolean isEnd) {
        // Runs only when isEnd is true; the progress dialog opened here is stopped by every
        // outcome of createcash.
        if (isEnd) {
            MyDegrees.show(Settlement.this, "正在校验...", true, null);
            createcash(pwd);
        }
    }
}
