/*
 * Lets a user request a verification code and then set a new password for the account number typed
 * into the first field. The int extra "type", read in onCreate, picks the title and which code
 * request the code button sends. A value of 1 sends checkType "3". Any other value sends checkType
 * "2" and adds the stored token as userId. Both requests start the one shared 60-second countdown
 * only when the server's resCode is "0", and the countdown keeps the code button disabled until it
 * finishes. The reset button checks all four fields locally before posting phone, code and new
 * password to the reset endpoint.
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

public class Change_thepassword extends BaseActivity {
    @BindView(R.id.mYuan_pwd)
    EditText mYuan_pwd;
    @BindView(R.id.mNew_pwd)
    EditText mNew_pwd;
    @BindView(R.id.mNext_pwd)
    EditText mNext_pwd;
    @BindView(R.id.mCode1)
    EditText mCode1;
    @BindView(R.id.mHuo_Code)
    TextView mHuo_Code;
    @BindView(R.id.mid_txt)
    TextView mid_txt;


    /**
     * Used only to read the stored token from its shared preferences in getckeckcode11.
     */
    MyApplication myapplication;
    /**
     * One timer instance shared by both code requests. It is created in onCreate and cancelled in
     * onDestroy.
     */
    MyCount Countdown;
    /**
     * 1 selects the first title and code request. Any other value, including the default 0 when
     * the extra is absent, selects the second.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_thepassword);
        ButterKnife.bind(this);
        setHeader(R.color.bcolor, "", "", -1);
        myapplication = (MyApplication) getApplication();
        // 60000 ms in total with a 1000 ms tick, so the button label counts down about once per
        // second for a minute.
        Countdown = new MyCount(60000, 1000);
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            mid_txt.setText("忘记密码");
        } else {
            mid_txt.setText("重置密码");
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching mHuo_Code after the activity is gone.
        Countdown.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.mHuo_Code)
    public void code() {
        if (type == 1) {
            getckeckcode();
        } else {
            getckeckcode11();
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's views and
     * getResources().
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mHuo_Code.setEnabled(false);
            mHuo_Code.setTextColor(getResources().getColor(R.color.black));
            // Integer division drops the fraction, so 42500 ms left shows "42S".
            mHuo_Code.setText(millisUntilFinished / 1000 + "S");

        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and swaps the countdown for the retry label.
            mHuo_Code.setEnabled(true);
            mHuo_Code.setTextColor(getResources().getColor(R.color.bcolor));
            mHuo_Code.setText("再次获取");
        }
    }


    @OnClick(R.id.mRest_pwd)
    public void pwd() {
        changepassword();
    }


    /**
     * Checks run in a fixed order and only the first failure is shown as a toast. The text of the
     * first field is sent as "phone", and xinmima2 goes out as the new password, which by then
     * equals xinmima1.
     */
    public void changepassword() {
        String yuanmima = mYuan_pwd.getText().toString().trim();
        String xinmima1 = mNew_pwd.getText().toString().trim();
        String xinmima2 = mNext_pwd.getText().toString().trim();
        String mHuo_Co = mCode1.getText().toString().trim();
        // Every value was trimmed above, so a field holding only spaces counts as empty here.
        if (yuanmima.equals("")) {

            ToastUtils.showShortToast(Change_thepassword.this, "请输入您的登录账号");
        } else if (xinmima1.equals("")) {
            ToastUtils.showShortToast(Change_thepassword.this, "请输入新密码");
        } else if (xinmima2.equals("")) {
            ToastUtils.showShortToast(Change_thepassword.this, "请再次输入新密码");


        } else if (mHuo_Co.equals("")) {
            ToastUtils.showShortToast(Change_thepassword.this, "请输入验证码");


        } else if (!xinmima1.equals(xinmima2)) {
            // Reached only when all four fields are non-empty. Both new-password fields are wiped
            // so the user retypes them both, while the account and code are kept.
            ToastUtils.showShortToast(Change_thepassword.this, "两次输入的密码不一致，请重新设置密码");

            mNew_pwd.setText("");
            mNext_pwd.setText("");
            mNew_pwd.setHint("请输入新密码");
            mNext_pwd.setHint("请再次输入新密码");

        } else {

            // Posted only after every local check passes; the outcome arrives later in onResponse.
            OkHttpUtils.post(BaseUrl.resetpassword)
                    .params("phone", yuanmima)
                    .params("checkCode", mHuo_Co)
                    .params("newPassword", xinmima2)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "重置密码: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resDesc = js.getString("resDesc");
                                String resCode = js.getString("resCode");
                                // "0" is the only success code handled: toast the server text and
                                // close the screen. Any other code clears the new passwords and
                                // keeps the account and code fields.
                                if (resCode.equals("0")) {
                                    ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                    finish();
                                } else {
                                    mNew_pwd.setText("");
                                    mNext_pwd.setText("");
                                    mNew_pwd.setHint("请输入新密码");
                                    mNext_pwd.setHint("请再次输入新密码");
                                    ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void getckeckcode() {

        String phone = mYuan_pwd.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(Change_thepassword.this, "请输入您的登录账号");
        } else if (phone.length() != 11) {
            ToastUtils.showShortToast(Change_thepassword.this, "手机号不能少于11位");
        } else {
            OkHttpUtils.post(BaseUrl.getckeckcode)
                    .params("phone", phone)
                    .params("checkType", "3")
                    .params("type", "2")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "获取验证码: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resDesc = js.getString("resDesc");
                                String resCode = js.getString("resCode");
                                if (resCode.equals("0")) {
                                    // The timer starts only on success, so after a failed request
                                    // the button stays usable for another try.
                                    Countdown.start();
                                    // An empty success description shows no toast, unlike
                                    // getckeckcode11, which always shows one.
                                    if (!resDesc.equals("")) {
                                        ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                    }
                                } else {
                                    ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    public void getckeckcode11() {
        // The stored token, or the default when none is saved, sent as userId below.
        String token = myapplication.getSp().getString("token", "");
        String phone = mYuan_pwd.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(Change_thepassword.this, "请输入您的登录账号");
        } else if (phone.length() != 11) {
            ToastUtils.showShortToast(Change_thepassword.this, "手机号不能少于11位");
        } else {
            OkHttpUtils.post(BaseUrl.getckeckcode)
                    .params("userId", token)
                    .params("phone", phone)
                    .params("checkType", "2")
                    .params("type", "2")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "获取验证码: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resDesc = js.getString("resDesc");
                                String resCode = js.getString("resCode");
                                if (resCode.equals("0")) {
                                    // On success the description is shown even when it is empty.
                                    Countdown.start();
                                    ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                } else {
                                    ToastUtils.showShortToast(Change_thepassword.this, resDesc);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }
}
