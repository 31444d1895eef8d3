/*
 * Screen for setting or resetting the withdrawal password. A tap on mHuo_Code requests an SMS code
 * for the phone number typed into mYuanMima; a success response starts a 60-second countdown that
 * keeps that button disabled. A tap on mChongzhi_Mima checks the form and posts the phone number,
 * the code and the new password, and the screen closes once the server returns resCode "0". Both
 * requests send the stored token, read from the application's shared preferences.
 */
package com.lorbevia.merchant.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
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

public class Modify_withdrawal_password extends BaseActivity {
    @BindView(R.id.mYuanMima)
    EditText mYuanMima;
    @BindView(R.id.mNewWith_Pwd)
    EditText mNewWith_Pwd;
    @BindView(R.id.mNext_Pwd)
    EditText mNext_Pwd;
    @BindView(R.id.mYanzhengma)
    EditText mYanzhengma;
    @BindView(R.id.mHuo_Code)
    TextView mHuo_Code;

    /**
     * Created once in onCreate and reused for every code request. It is restarted only when a
     * request succeeds.
     */
    MyCount Countdown;

    MyApplication myapplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_withdrawal_password);
        setHeader(R.color.bcolor, "设置/重置提现密码", "", -1);
        ButterKnife.bind(this);

        myapplication = (MyApplication) getApplication();

        // 60000 ms in total with a tick every 1000 ms, so the button label counts down about once
        // a second for one minute.
        Countdown = new MyCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep writing to mHuo_Code after
        // the screen is gone.
        if (Countdown != null) {
            Countdown.cancel();
        }
        super.onDestroy();
    }

    //获取验证码
    public void getckeckcode() {
        // An empty string is sent as userId when no token has been stored.
        String token = myapplication.getSp().getString("token", "");
        // The phone number is taken from the mYuanMima field, the same field the reset request
        // later sends as "phone".
        String phone = mYuanMima.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入您的手机账号");
        } else {
            // Only an exact length of 11 passes, so both "1380013800" (10 digits) and a 12-digit
            // input are rejected with the same message.
            if (phone.length() != 11) {
                ToastUtils.showShortToast(this, "手机号不能少于11位");
            } else {
                OkHttpUtils.post(BaseUrl.getckeckcode)
                        .params("phone", phone)
                        .params("checkType", "2")
                        .params("userId", token)
                        .params("type", "2")
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                                Log.i("test", "获取验证码: " + result);
                                try {
                                    JSONObject js = new JSONObject(result);
                                    String resDesc = js.getString("resDesc");
                                    String resCode = js.getString("resCode");
                                    if (resCode.equals("0")) {
                                        // The countdown starts only on resCode "0", so after a
                                        // failed request the button stays clickable at once.
                                        Countdown.start();
                                        // On success, a blank resDesc is not shown. On failure,
                                        // resDesc is shown even when blank.
                                        if (!resDesc.equals("")) {
                                            ToastUtils.showShortToast(Modify_withdrawal_password.this, resDesc);
                                        }
                                    } else {
                                        ToastUtils.showShortToast(Modify_withdrawal_password.this, resDesc);
                                    }

                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks resDesc or resCode,
                                    // is only logged, with no message to the user.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

    }

    //修改提现密码
    public void changeaccountpassword() {
        String token = myapplication.getSp().getString("token", "");
        String laomima = mYuanMima.getText().toString().trim();
        String mima1 = mNewWith_Pwd.getText().toString().trim();
        String mima2 = mNext_Pwd.getText().toString().trim();
        String code = mYanzhengma.getText().toString().trim();
        // Checks run in a fixed order: phone, code, new password, repeat password, then whether
        // the two match. Only the first failing check shows its message.
        if (laomima.equals("")) {
            ToastUtils.showShortToast(this, "请输入您的手机账号");
        } else {
            if (code.equals("")) {
                ToastUtils.showShortToast(this, "请输入验证码");
            } else {
                if (mima1.equals("")) {
                    ToastUtils.showShortToast(this, "请输入密码");
                } else {
                    if (mima2.equals("")) {
                        ToastUtils.showShortToast(this, "请再次输入新密码");
                    } else {
                        if (!mima1.equals(mima2)) {
                            ToastUtils.showShortToast(this, "两次输入的密码不一致，请重新设置密码");
                        } else {
                            // mima2 is sent as the new password, and it equals mima1 by the time
                            // this branch runs.
                            OkHttpUtils.post(BaseUrl.resetaccountpassword)
                                    .params("shopId", token)
                                    .params("checkCode", code)
                                    .params("phone", laomima)
                                    .params("newAccountPassword", mima2)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                                            Log.i("test", "修改提现密码: " + result);
                                            try {
                                                JSONObject js = new JSONObject(result);
                                                String resDesc = js.getString("resDesc");
                                                String resCode = js.getString("resCode");
                                                if (resCode.equals("0")) {
                                                    ToastUtils.showShortToast(Modify_withdrawal_password.this, resDesc);
                                                    // The screen closes only on resCode "0". Any other
                                                    // code leaves the form filled in so the user can
                                                    // retry.
                                                    finish();
                                                } else {
                                                    ToastUtils.showShortToast(Modify_withdrawal_password.this, resDesc);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                        }

                    }

                }


            }

        }
    }

    @OnClick(R.id.mChongzhi_Mima)
    public void onclick() {
        changeaccountpassword();
    }

    @OnClick(R.id.mHuo_Code)
    public void onclick1() {
        getckeckcode();
    }

    /**
     * Inner class, so its callbacks can reach mHuo_Code and the activity's resources.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数：倒计时的总时间；
            // 第二个参数:
            //  ...每间隔多少毫秒会回调一次onTickde();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick, which keeps it locked for the whole
            // minute.
            mHuo_Code.setEnabled(false); //设置间隔时间内按钮不可点击
            mHuo_Code.setTextColor(getResources().getColor(R.color.black));
            // Integer division gives whole seconds, for example 42500 ms remaining becomes "42S".
            mHuo_Code.setText(millisUntilFinished / 1000 + "" + "S");

        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its accent color, so another code can be
            // requested.
            mHuo_Code.setEnabled(true);
            mHuo_Code.setTextColor(getResources().getColor(R.color.bcolor));
            mHuo_Code.setText("再次获取");

        }
    }

}
