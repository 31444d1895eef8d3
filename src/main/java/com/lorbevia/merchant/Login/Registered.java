/*
 * Collects a phone number, an SMS verification code and a password to create a merchant account,
 * and it will not register without agreement to the merchant agreement. initView finds the views,
 * creates the 60-second countdown and attaches the listeners. getckeckcode asks for a code and
 * starts the countdown only when the server accepts the request. registered checks the fields in
 * order and posts them, and on success it hands the new account's id and number to Certification
 * and finishes. The checkbox and its label share the agreed and unchecked flags, so either control
 * toggles consent.
 */
package com.lorbevia.merchant.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Registered extends AppCompatActivity {

    TextView mCaigou; // 商户加盟协议
    EditText mPhone;
    TextView mRegire_Code;
    EditText mCheckCode;
    ImageView mRegisted_gong;
    EditText mRegisted_Pwd;
    Button mCretifi;

    TextView mshow_Login;
    TextView mId;
    CheckBox ck_chose;

    /**
     * Created in initView to run 60000 ms with a tick every 1000 ms. onDestroy cancels it so no
     * tick updates a destroyed screen.
     */
    MyCount Countdown;

    /**
     * True while the password field hides its characters; the eye icon flips it.
     */
    boolean isok = true;
    /**
     * Starts false, so registered() refuses until the box or its label is checked. After that it
     * always equals the box state.
     */
    boolean agreed = false;
    /**
     * Always the opposite of agreed, because every branch that sets one flag sets the other to the
     * inverse.
     */
    boolean unchecked = true;//复选框未选中

    /**
     * Raw response from getregisteragreement, stored as is without parsing.
     */
    String str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_old);
        initView();
    }

    @Override
    protected void onDestroy() {
        // cancel depends on initView having created Countdown in onCreate, and it stops any
        // pending onTick or onFinish calls.
        Countdown.cancel();
        super.onDestroy();
    }

    public void initView() {

        mRegisted_gong = (ImageView) findViewById(R.id.mRegisted_gong);
        mRegisted_Pwd = (EditText) findViewById(R.id.mRegisted_Pwd);
        mCretifi = (Button) findViewById(R.id.mCretifi);
        mshow_Login = (TextView) findViewById(R.id.mshow_Login);
        mRegire_Code = (TextView) findViewById(R.id.mRegire_Code);
        mPhone = (EditText) findViewById(R.id.mPhone);
        ck_chose = (CheckBox) findViewById(R.id.ck_chose);
        mId = (TextView) findViewById(R.id.mId);
        mCheckCode = (EditText) findViewById(R.id.mCheckCode);
        mCaigou = (TextView) findViewById(R.id.mCaigou);

        Countdown = new MyCount(60000, 1000);

        // 设置协议是否打勾
        mId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label flips the box. setChecked also fires the checked-change
                // listener below, which sets the same flags again, so both paths end with agreed
                // equal to the box state.
                if (unchecked) {
                    ck_chose.setChecked(true);
                    unchecked = false;
                    agreed = true;
                } else {
                    ck_chose.setChecked(false);
                    unchecked = true;
                    agreed = false;
                }
            }
        });
        ck_chose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the two flags in line with the box when the box itself is tapped.
                if (isChecked) {
                    unchecked = false;
                    agreed = true;
                } else {
                    unchecked = true;
                    agreed = false;
                }
            }
        });

        mRegisted_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon shows only while the password has text. Each edit resets its image
                // to kan, and an empty field resets it to bi.
                if (s.toString().length() != 0) {
                    mRegisted_gong.setVisibility(View.VISIBLE);
                    mRegisted_gong.setBackgroundResource(R.mipmap.kan);
                } else {
                    mRegisted_gong.setVisibility(View.GONE);
                    mRegisted_gong.setBackgroundResource(R.mipmap.bi);
                }
            }
        });

        mRegisted_gong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示与隐藏密码
                if (isok == true) {
                    // Shows the password plainly when isok is true and masks it otherwise,
                    // switching the icon and the flag at the same time.
                    mRegisted_Pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    mRegisted_gong.setBackgroundResource(R.mipmap.bi);
                    isok = false;
                } else {
                    mRegisted_Pwd
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());

                    mRegisted_gong.setBackgroundResource(R.mipmap.kan);
                    isok = true;
                }
            }
        });

        mCretifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registered();
            }
        });
        mshow_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the activity beneath this one, such as Login, which starts
                // this screen without finishing itself.
                finish();
            }
        });
        mRegire_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getckeckcode();
            }
        });

        mCaigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity1 gets the agreement URL, a title and type 1, and loads the page
                // itself rather than using str.
                Intent intent = new Intent(Registered.this, WebActivity1.class);
                intent.putExtra("url", BaseUrl.getregisteragreement);
                intent.putExtra("title", "商户加盟协议");
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    // 获取商户加盟协议
    public void getregisteragreement() {
        // Posts with no parameters and keeps the raw result in str. Nothing is parsed, and a
        // failed request leaves str unchanged.
        OkHttpUtils.post(BaseUrl.getregisteragreement)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "商户加盟协议: " + result);
                        str = result;

                    }
                });
    }

    // 获取验证码
    public void getckeckcode() {
        String phone = mPhone.getText().toString().trim();
        // After trimming, an empty number and any length other than 11 (for example 10 or 12
        // characters) each show a toast, so only exactly 11 characters are sent.
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else {
            if (phone.length() != 11) {
                ToastUtils.showShortToast(this, "手机号不能少于11位");
            } else {
                // checkType "1" and type "2" are fixed values sent with every code request.
                OkHttpUtils.post(BaseUrl.getckeckcode)
                        .params("phone", phone)
                        .params("checkType", "1")
                        .params("type", "2")
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                                Log.i("test", "获取验证码: " + result);
                                try {
                                    JSONObject js = new JSONObject(result);
                                    final String resDesc = js.getString("resDesc");// 获取返回值
                                    String resCode = js.getString("resCode");
                                    // The countdown starts only on resCode "0", so a refused
                                    // request leaves the button enabled for another try. On
                                    // success a toast appears only when resDesc is non-empty,
                                    // while every failure shows resDesc.
                                    if (resCode.equals("0")) {
                                        Countdown.start();
                                        if (!resDesc.equals("")) {
                                            ToastUtils.showShortToast(Registered.this, resDesc);
                                        }
                                    } else {
                                        ToastUtils.showShortToast(Registered.this, resDesc);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON or lacks a key ends here, and
                                    // the countdown is not started.
                                    e.printStackTrace();
                                    ToastUtils.showShortToast(Registered.this, "获取验证码失败");
                                }

                            }
                        });
            }
        }

    }

    //时间线程类
    class MyCount extends CountDownTimer {
        /**
         * MyCount is an inner, non-static class, so its callbacks can reach mRegire_Code and the
         * activity's resources.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//设置倒计时总时间 = 1分钟，和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick disables the code button and shows the whole seconds left; integer
            // division truncates, so 42700 ms shows "42S".
            mRegire_Code.setEnabled(false);//防止重复点击
            mRegire_Code.setBackgroundColor(getResources().getColor(R.color.us));
            mRegire_Code.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button and changes its text to "再次获取", so the next tap requests a new
            // code.
            mRegire_Code.setEnabled(true);
            mRegire_Code.setBackgroundColor(getResources().getColor(R.color.bcolor));
            mRegire_Code.setText("再次获取");
        }
    }

    // 注册
    public void registered() {
        // The checks run in order: phone, password, code, then agreement. The first failure shows
        // a toast and nothing is posted. Unlike getckeckcode, the phone's length is not checked
        // here.
        String phone = mPhone.getText().toString().trim();
        final String pwd = mRegisted_Pwd.getText().toString().trim();
        String code = mCheckCode.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else {
            if (pwd.equals("")) {
                ToastUtils.showShortToast(this, "请输入密码");
            } else {
                if (code.equals("")) {
                    ToastUtils.showShortToast(this, "请输入验证码");
                } else {
                    if (agreed) {
                        // Posts the form fields account, password and checkCode.
                        OkHttpUtils.post(BaseUrl.userreg)
                                .params("account", phone)
                                .params("password", pwd)
                                .params("checkCode", code)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                                        Log.i("test", "注册: " + result);
                                        try {
                                            JSONObject js = new JSONObject(result);
                                            final String resCode = js.getString("resCode");// 获取返回值
                                            final String resDesc = js.getString("resDesc");// 获取返回值
                                            if (resCode.equals("1")) {
                                                // resCode "1" shows the server's message and leaves
                                                // the form as it is.
                                                ToastUtils.showShortToast(Registered.this, resDesc);
                                            } else {
                                                // Every code other than "1" must carry "data", or
                                                // the catch shows a generic failure. Codes other than
                                                // "0" show nothing.
                                                JSONObject data = js.getJSONObject("data");
                                                if (resCode.equals("0")) {
                                                    // A "data" object without id or account throws
                                                    // JSONException, which shows the "注册失败" toast.
                                                    final String id = data.getString("id");
                                                    final String mobile = data.getString("account");
                                                    Intent intent = new Intent(Registered.this, Certification.class);
                                                    intent.putExtra("gire_id", id);
                                                    intent.putExtra("mobile", mobile);
                                                    startActivity(intent);
                                                    // Finishing means Back from Certification does not
                                                    // return to the filled-in form.
                                                    finish();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtils.showShortToast(Registered.this, "注册失败");
                                        }
                                    }
                                });
                    } else {
                        // This consent toast appears only once the phone, password and code are
                        // all filled in.
                        ToastUtils.showShortToast(this, "请勾选我已阅读并同意《采购加盟协议》");
                    }
                }
            }
        }
    }
}
