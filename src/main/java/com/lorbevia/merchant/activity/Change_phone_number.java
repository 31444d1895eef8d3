/*
 * Verifies the merchant's current phone number as the first step of changing it. The user types
 * the current number and requests a verification code through getckeckcode. A success response
 * starts a 60-second countdown that keeps the request button disabled. The mMnt button then runs
 * checkmobile, which posts the number and code and, on resCode "0", opens Change_phone_number1 and
 * closes this screen. Both requests send the "token" value from shared preferences as the user or
 * shop id. The header number label opens the dialer.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Change_phone_number extends BaseActivity {

    @BindView(R.id.mMobile)
    TextView mMobile;
    @BindView(R.id.YuanMobile)
    EditText YuanMobile;
    @BindView(R.id.mCode1)
    EditText mCode1;
    @BindView(R.id.mHuoquCode)
    TextView mHuoquCode;
    MyApplication myapplication;
    MyCount Countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        setHeader(R.color.bcolor, "更换手机号", "", -1);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // 60,000 ms total with a tick every 1,000 ms, so the button counts down about sixty times.
        Countdown = new MyCount(60000, 1000);
        myapplication = (MyApplication) getApplication();
        // An empty stored mobile falls back to the fixed number, and showMobile uses the same rule
        // for the dialer.
        if (myapplication.getMobile().equals("")) {
            mMobile.setText("4000-000-000");
        } else {
            mMobile.setText(myapplication.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is gone.
        Countdown.cancel();
        super.onDestroy();
    }

    public void getckeckcode() {
        String token = myapplication.getSp().getString("token", "");
        String phone = YuanMobile.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入手机号");
            return;
        }
        // Requires exactly 11 characters after trimming, so both 10 and 12 characters are rejected
        // before any request is sent.
        if (phone.length() != 11) {
            ToastUtils.showShortToast(this, "手机号不能少于11位");
            return;
        }
        // checkType "2" is sent here, while the second step sends "1" to the same endpoint.
        OkHttpUtils.post(BaseUrl.getckeckcode)
                .params("phone", phone)
                .params("checkType", "2")
                .params("userId", token)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取验证码: " + s);
                        try {
                            // The body must be JSON with string fields resDesc and resCode. Bad
                            // JSON or a missing field throws, is only logged, and leaves the
                            // countdown off with no toast.
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            // On success the message is shown only if it is non-empty. On failure
                            // it is always shown.
                            if (resCode.equals("0")) {
                                Countdown.start();
                                if (!resDesc.equals("")) {
                                    ToastUtils.showShortToast(Change_phone_number.this, resDesc);
                                }
                            } else {
                                ToastUtils.showShortToast(Change_phone_number.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * A single handler serves three views and chooses the action by the tapped view's id.
     */
    @OnClick({R.id.mMnt, R.id.mHuoquCode, R.id.mMobile})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mMnt:
                checkmobile();
                break;
            case R.id.mHuoquCode:
                getckeckcode();
                break;
            case R.id.mMobile:
                showMobile(view);
                break;
        }
    }

    public void showMobile(View view) {
        // ACTION_DIAL only fills in the number in the dialer and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data;
        if (myapplication.getMobile().equals("")) {
            data = Uri.parse("tel:" + "4000-000-000");
        } else {
            data = Uri.parse("tel:" + myapplication.getMobile());
        }
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * An inner class, so the timer callbacks can reach mHuoquCode and the activity's resources.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mHuoquCode.setEnabled(false);
            mHuoquCode.setTextColor(getResources().getColor(R.color.black));
            // Integer division truncates the remaining time, so 42,700 ms displays as "42S".
            mHuoquCode.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            mHuoquCode.setEnabled(true);
            mHuoquCode.setTextColor(getResources().getColor(R.color.bcolor));
            mHuoquCode.setText("再次获取");
        }
    }

    public void checkmobile() {
        String id = myapplication.getSp().getString("token", "");
        String phone = YuanMobile.getText().toString().trim();
        String code = mCode1.getText().toString().trim();
        // Only emptiness is checked here, and the number is not length-checked as in getckeckcode.
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入手机号码");
            return;
        }
        if (code.equals("")) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        OkHttpUtils.post(BaseUrl.checkmobile)
                .params("shopId", id)
                .params("mobile", phone)
                .params("checkCode", code)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "更换手机号: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            if (resCode.equals("0")) {
                                startActivity(new Intent(Change_phone_number.this, Change_phone_number1.class));
                                // Finishing here means going back from the next step skips this
                                // verification screen.
                                finish();
                            } else {
                                ToastUtils.showShortToast(Change_phone_number.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
