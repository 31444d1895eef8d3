/*
 * Lets a merchant sign in with a phone number and password, then sends them to a screen chosen by
 * the account status the server returns. onCreate inflates the layout and binds the annotated
 * views with ButterKnife, then initVIew looks up the other views and attaches their listeners. The
 * phone TextWatcher keeps the mobile field up to date, and userlogin sends that field. A response
 * with status "2" saves the returned id as the token in sp, saves the number in sp1, sets a push
 * alias and replaces this screen with HomeActivity. Other statuses open the certification or
 * review screen and leave this one on the back stack.
 */
package com.lorbevia.merchant.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Activity.Change_thepassword;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    @BindView(R.id.mgo_pwd)
    TextView mgo_pwd;
    @BindView(R.id.mGo_register)
    TextView mGo_register1;
    @BindView(R.id.mHome_MainActivity)
    Button mHome_MainActivity1;
    ImageView mPass;// 清除账号号码
    EditText mLogin_mobile; // 用户账号
    ImageView mVisible_or_gong; // 显示或隐藏密码
    EditText mLogin_Pwd;        // 密码

    private SharedPreferences.Editor edit;
    private SharedPreferences sp;

    private SharedPreferences.Editor edit1;
    private SharedPreferences sp1;

    MyApplication myApplication;
    /**
     * True while the password field hides its characters; each tap on the eye icon flips this flag
     * and the transformation together.
     */
    boolean isok = true;

    /**
     * The number that userlogin sends. It starts as the sp1 "mobile" value or the placeholder text
     * "输入您的手机账号", and userlogin reads that placeholder as "no number yet".
     */
    String mobile = "";

    /**
     * Masked copy of the saved number, used only as the hint and never sent.
     */
    String moliles = "";

    /**
     * Device info sent with the login, set to "error_noDevice" when the application reports an
     * empty device string.
     */
    String msg1;
    PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind and the findViewById calls in initVIew,
        // because both look up views in the inflated layout.
        setContentView(R.layout.activity_login_old);
        ButterKnife.bind(this);
        initVIew();

    }

    public void initVIew() {
        // After a successful login, this agent links the device to the phone number as an alias.
        mPushAgent = com.umeng.message.PushAgent.getInstance(this);
        myApplication = (MyApplication) getApplication();
        sp = myApplication.getSp();

        mLogin_mobile = (EditText) findViewById(R.id.mLogin_mobile);
        mPass = (ImageView) findViewById(R.id.mPass);// 清除账号
        mVisible_or_gong = (ImageView) findViewById(R.id.mVisible_or_gong);
        mLogin_Pwd = (EditText) findViewById(R.id.mLogin_Pwd);

        sp1 = myApplication.getSp1();
        mobile = myApplication.getSp1().getString("mobile", "输入您的手机账号");
        if (mobile.equals("") || mobile.equals("输入您的手机账号")) {
            mLogin_mobile.setHint("输入您的手机账号");
        } else if (mobile.length() < 11) {
            mLogin_mobile.setHint(mobile);
        } else {
            // A saved value of at least 11 characters is masked. For example, "12345678901"
            // becomes "123****8901".
            moliles = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            mLogin_mobile.setHint(moliles);
        }


        // 如果用户填写手机号,就显示出x图标
        mLogin_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    mPass.setVisibility(View.VISIBLE);
                    // If the typed text equals the current mobile value, mobile is replaced by the
                    // sp1 "phone" entry, or by the placeholder when that entry is absent.
                    // Otherwise mobile takes the trimmed text, so typing " 138 " sets it to "138".
                    if (mobile.equals(mLogin_mobile.getText().toString().trim())) {

                        mobile = myApplication.getSp1().getString("phone", "输入您的手机账号");

                    } else {
                        mobile = s.toString().trim();
                    }
                } else {
                    // Clearing the field restores mobile to the saved number, so a partly typed
                    // number is never sent.
                    mobile = myApplication.getSp1().getString("mobile", "输入您的手机账号");
                    mPass.setVisibility(View.GONE);
                }
            }
        });
        // 点击图标清除内容
        mPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which hides this icon and
                // restores mobile.
                mLogin_mobile.getText().clear();
            }
        });

        mLogin_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon shows only while the password has text. Every edit resets its image
                // to kan, and an empty field resets it to bi.
                if (s.toString().length() != 0) {
                    mVisible_or_gong.setVisibility(View.VISIBLE);
                    mVisible_or_gong.setBackgroundResource(R.mipmap.kan);
                } else {
                    mVisible_or_gong.setVisibility(View.GONE);
                    mVisible_or_gong.setBackgroundResource(R.mipmap.bi);
                }
            }
        });
        //密码显示或隐藏
        mVisible_or_gong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示与隐藏密码
                if (isok == true) {
                    // HideReturnsTransformationMethod shows the characters plainly and
                    // PasswordTransformationMethod masks them again. isok records which one is
                    // active, so the next tap does the opposite.
                    mLogin_Pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    mVisible_or_gong.setBackgroundResource(R.mipmap.bi);
                    isok = false;
                } else {
                    mLogin_Pwd
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mVisible_or_gong.setBackgroundResource(R.mipmap.kan);
                    isok = true;
                }

            }
        });
    }

    /**
     * ButterKnife sends clicks on these three bound views here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.mHome_MainActivity, R.id.mgo_pwd, R.id.mGo_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mHome_MainActivity: // 点击登录
                userlogin();
                break;

            case R.id.mgo_pwd: //  忘记密码?
                Intent intent = new Intent(this, Change_thepassword.class);
                // Change_thepassword receives the extra "type" = 1, and the meaning of that value
                // is decided there.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.mGo_register: //  注册新账号
                // Registered is started without finishing this screen, so leaving Registered
                // returns here.
                Intent intent1 = new Intent(this, Registered.class);
                startActivity(intent1);
                break;
        }
    }

    //     点击人任意部分，软键盘隐藏
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger-down anywhere on the screen the keyboard is hidden. The mobile field's
        // window token also covers the password field, which sits in the same window. super is
        // still called, so the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 隐藏软键盘
            imm.hideSoftInputFromWindow(mLogin_mobile.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    public void userlogin() {
        final String password = mLogin_Pwd.getText().toString().trim();
        // A saved number shown as the hint stays in mobile, so it is sent even if the user types
        // nothing. Only when mobile still holds the placeholder is the field text read here.
        if (mobile.equals("输入您的手机账号")) {
            mobile = mLogin_mobile.getText().toString().trim();
        }
        String msg = myApplication.getDevice();
        if (msg.equals("")) {
            msg1 = "error_noDevice";
        } else {
            msg1 = msg;
        }
        // The number is checked before the password, so at most one toast appears and nothing is
        // posted.
        if (mobile.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入您的手机账号");
        } else if (password.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入您的登陆密码");
        } else {
            // Posts a form with the number, password, device info and a fixed osType of "1"; the
            // reply arrives in onResponse below.
            OkHttpUtils.post(BaseUrl.userlogin)
                    .params("logininfo", mobile)
                    .params("password", password)
                    .params("deviceinfo", msg1)
                    .params("osType", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "result: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                // getString throws JSONException when resDesc or resCode is
                                // missing, which leads to the generic toast in the catch.
                                final String resDesc = js.getString("resDesc");// 获取返回值
                                String resCode = js.getString("resCode");
                                if (resCode.equals("1")) {
                                    ToastUtils.showShortToast(Login.this, resDesc);
                                } else {
                                    // Every code other than "1" needs a "data" object. Without it
                                    // the catch shows the generic message instead of resDesc.
                                    JSONObject data = js.getJSONObject("data");
                                    if (resCode.equals("0")) {
                                        final String status = data.getString("status");
                                        final String id = data.getString("id");
                                        if (status.equals("2")) {
                                            // commit writes synchronously, so the token and the
                                            // ischecked flag are stored before HomeActivity
                                            // starts.
                                            edit = sp.edit();
                                            edit.putString("token", id);
                                            edit.putBoolean("ischecked", true);
                                            edit.commit();

                                            edit1 = sp1.edit();
                                            // The number saved in sp1 becomes the masked hint the
                                            // next time this screen opens.
                                            edit1.putString("mobile", mobile);
                                            edit1.commit();

                                            // The alias type is "user_phone", and the callback
                                            // only logs the result.
                                            mPushAgent.setAlias(mobile, "user_phone", new UTrack.ICallBack() {
                                                @Override
                                                public void onMessage(boolean b, String s) {
                                                    Log.i("test", "login: " + s);
                                                }
                                            });
                                            Intent intent = new Intent(Login.this, HomeActivity.class);
                                            startActivity(intent);
                                            // Finishing removes this screen from the back stack,
                                            // so Back from HomeActivity does not return to the
                                            // login.
                                            finish();
                                        } else {
                                            // Status "-1" shows a toast and opens Certification,
                                            // status "0" opens Certification, and both pass the id
                                            // as "gire_id". Status "1" opens SH_Activity, and any
                                            // other status does nothing. In all these cases
                                            // nothing is stored and this screen stays open.
                                            if (status.equals("-1")) {
                                                ToastUtils.showShortToast(Login.this, "审核不通过,请重新审核!");

                                                // 审核不通过-获取审核信息的id
                                                Intent intent = new Intent(Login.this, Certification.class);
                                                intent.putExtra("gire_id", id);
                                                startActivity(intent);

                                            } else {
                                                if (status.equals("0")) {
                                                    Intent intent = new Intent(Login.this, Certification.class);
                                                    intent.putExtra("gire_id", id);
                                                    startActivity(intent);
                                                } else {
                                                    if (status.equals("1")) {
                                                        Intent intent = new Intent(Login.this, SH_Activity.class);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShortToast(Login.this, resDesc);
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached on a body that is not valid JSON or lacks a required
                                // key.
                                e.printStackTrace();
                                ToastUtils.showShortToast(Login.this, "出现异常!无法登录");
                            }

                        }
                    });
        }
    }
}
