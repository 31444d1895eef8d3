/*
 * Lets a merchant confirm a phone number by SMS code before going on to bind or change a bank
 * card. Tapping mBank_Codes checks the entered phone and requests a code; a success reply starts
 * MyCount, a 60-second countdown that disables that button. Tapping mMnt posts the phone and code
 * for checking; on success it opens BandBank, cancels the countdown and closes this screen.
 * Tapping mMy_mobile opens the dialer with the app's stored mobile, or a fixed fallback number
 * when that is empty.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Change_bank_card extends BaseActivity {
    @BindView(R.id.mBank_Codes)
    TextView mBank_Codes;
    @BindView(R.id.mMy_mobile)
    TextView mMy_mobile;
    @BindView(R.id.mEd_mobile)
    EditText mEd_mobile;
    @BindView(R.id.mEd_text)
    EditText mEd_text;
    @BindView(R.id.mMnt)
    Button mMnt;
    MyCount myCount;
    MyApplication myapplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bank_card);
        setHeader(R.color.bcolor,"绑定/更换银行卡","",-1);//设置标题，左右图
        ButterKnife.bind(this);
        // 60000 ms in total, ticking every 1000 ms, so the button counts down about one second per
        // tick. It is created once here and only started after a successful code request.
        myCount = new MyCount(60000,1000);
        myapplication = (MyApplication) getApplication();

        // An empty stored mobile falls back to the fixed number, the same one showMobile dials.
        if (myapplication.getMobile().equals("")){
            mMy_mobile.setText("4000-000-000");
        }else {
            mMy_mobile.setText(myapplication.getMobile());
        }

    }

    @OnClick({R.id.mMnt})
    public void onclick(){
        checkmobile();
    }
    @OnClick({R.id.mBank_Codes})
    public void onclick1(){
        getckeckcode();
    }
    @OnClick({R.id.mMy_mobile})
    public void onclick2(View view){
        showMobile(view);
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void showMobile(View view){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data;
        if (myapplication.getMobile().equals("")){
            data = Uri.parse("tel:" + "4000-000-000");
        }else {
            data = Uri.parse("tel:" + myapplication.getMobile());
        }
        intent.setData(data);
        startActivity(intent);
    }
    public void getckeckcode(){
        String token = myapplication.getSp().getString("token","");
        String phone =mEd_mobile.getText().toString().trim();
        // Checked in order: empty first, then any length other than 11, so longer numbers are
        // rejected too. No request is sent unless both checks pass.
        if (phone.equals("")){
            ToastUtils.showShortToast(Change_bank_card.this,"请输入手机号");
        }else if(phone.length()!=11){
            ToastUtils.showShortToast(Change_bank_card.this,"手机号不能少于11位");
        }else {
            OkHttpUtils.post(BaseUrl.getckeckcode)
                    .params("phone",phone)
                    .params("checkType","2")
                    .params("userId",token)
                    .params("type","2")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable okhttp3.Response response) {
                            Log.i("test", "获取验证码: "+s);
                            JSONObject object;
                            try {
                                object = new JSONObject(s);
                                String resDesc = object.getString("resDesc");
                                // resCode "0" is success. Only then does the countdown start, and
                                // resDesc is shown only if it is not empty. On failure resDesc is
                                // always shown.
                                if (object.getString("resCode").equals("0")){
                                    myCount.start();
                                    if (!resDesc.equals("")){
                                        ToastUtils.showShortToast(Change_bank_card.this,resDesc);
                                    }
                                }else {
                                    ToastUtils.showShortToast(Change_bank_card.this,resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    /**
     * Only checks that phone and code are not empty. The 11-digit length check in getckeckcode is
     * not repeated here.
     */
    public void checkmobile(){
        String token = myapplication.getSp().getString("token","");
        String phone =mEd_mobile.getText().toString().trim();
        String code = mEd_text.getText().toString().trim();
        if (phone.equals("")){
            ToastUtils.showShortToast(Change_bank_card.this,"请输入手机号");
        }else if (code.equals("")){
            ToastUtils.showShortToast(Change_bank_card.this,"请输入验证码");
        }else {
            OkHttpUtils.post(BaseUrl.checkmobile)
                    .params("shopId",token)
                    .params("mobile",phone)
                    .params("checkCode",code)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable okhttp3.Response response) {
                            Log.i("test", "更换手机号: "+s);
                            JSONObject object;
                            try {
                                object = new JSONObject(s);
                                String resDesc = object.getString("resDesc");
                                if (object.getString("resCode").equals("0")){
                                    // The timer is cancelled before finish so onTick stops writing
                                    // to this closed screen's button.
                                    startActivity(new Intent(Change_bank_card.this,BandBank.class));
                                    myCount.cancel();
                                    finish();
                                }else {
                                    ToastUtils.showShortToast(Change_bank_card.this,resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

        }
    }
    /**
     * Inner class, so its callbacks can reach the activity's mBank_Codes and resources directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mBank_Codes.setEnabled(false);
            mBank_Codes.setTextColor(getResources().getColor(R.color.black));
            mBank_Codes.setText(l/1000+"S");

        }

        @Override
        public void onFinish() {
            mBank_Codes.setEnabled(true);
            mBank_Codes.setTextColor(getResources().getColor(R.color.bcolor));
            mBank_Codes.setText("再次获取");

        }
    }
}
