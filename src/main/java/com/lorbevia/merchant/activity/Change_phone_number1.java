/*
 * Second step of the phone change: binds a new number to the merchant account. The user enters the
 * new number and requests a code with checkType "1". Success starts the same 60-second countdown
 * on mHuo_Code. Submit posts the shop id, the new number and the code to the changeaccount
 * endpoint. On resCode "0" it shows the server message and closes, returning past the
 * already-finished first step.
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

public class Change_phone_number1 extends BaseActivity {

    @BindView(R.id.mMMbolie)
    TextView mMMbolie;
    @BindView(R.id.mHuo_Code)
    TextView mHuo_Code;
    @BindView(R.id.mNew_mobile)
    EditText mNew_mobile;
    @BindView(R.id.mYanzhengma)
    EditText mYanzhengma;
    MyApplication myapplication;
    MyCount Countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number1);
        setHeader(R.color.bcolor, "绑定手机号", "", -1);
        ButterKnife.bind(this);
        // Same timing as the first step: 60 seconds in 1-second ticks.
        Countdown = new MyCount(60000, 1000);
        myapplication = (MyApplication) getApplication();
        if (myapplication.getMobile().equals("")) {
            mMMbolie.setText("4000-000-000");
        } else {
            mMMbolie.setText(myapplication.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        // The guard skips cancel if the activity is destroyed before the timer was created.
        if (Countdown != null) {
            Countdown.cancel();
        }
        super.onDestroy();
    }

    public void getckeckcode() {
        String token = myapplication.getSp().getString("token", "");
        String phone = mNew_mobile.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入手机号");
            return;
        }
        // The new number must be exactly 11 characters, for example "1234567890" with 10
        // characters is rejected.
        if (phone.length() != 11) {
            ToastUtils.showShortToast(this, "手机号不能少于11位");
            return;
        }
        OkHttpUtils.post(BaseUrl.getckeckcode)
                .params("phone", phone)
                .params("checkType", "1")
                .params("userId", token)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取验证码: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            // Success starts the countdown and shows a non-empty message. Any
                            // other code shows resDesc, and a JSON error is only logged.
                            if (resCode.equals("0")) {
                                Countdown.start();
                                if (!resDesc.equals("")) {
                                    ToastUtils.showShortToast(Change_phone_number1.this, resDesc);
                                }
                            } else {
                                ToastUtils.showShortToast(Change_phone_number1.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mHuo_Code.setEnabled(false);
            mHuo_Code.setTextColor(getResources().getColor(R.color.black));
            // For example, 7,300 ms left shows "7S".
            mHuo_Code.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            mHuo_Code.setEnabled(true);
            mHuo_Code.setTextColor(getResources().getColor(R.color.bcolor));
            mHuo_Code.setText("再次获取");
        }
    }

    /**
     * One handler dispatches the code request, the dialer and the submit button by view id.
     */
    @OnClick({R.id.mHuo_Code, R.id.mMMbolie, R.id.mSubmit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mHuo_Code:
                getckeckcode();
                break;
            case R.id.mMMbolie:
                showMobile(view);
                break;
            case R.id.mSubmit:
                changeaccount();
                break;
        }
    }

    public void showMobile(View view) {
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

    public void changeaccount() {
        String id = myapplication.getSp().getString("token", "");
        // Only the code is required here, and the new number is not re-validated.
        String code = mYanzhengma.getText().toString().trim();
        if (code.equals("")) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        OkHttpUtils.post(BaseUrl.changeaccount)
                .params("shopId", id)
                .params("mobile", mNew_mobile.getText().toString().trim())
                .params("checkCode", code)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "更换手机号2步: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            // On success the server message is shown before the activity closes.
                            // On failure it stays open so the user can retry.
                            if (resCode.equals("0")) {
                                ToastUtils.showShortToast(Change_phone_number1.this, resDesc);
                                finish();
                            } else {
                                ToastUtils.showShortToast(Change_phone_number1.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
