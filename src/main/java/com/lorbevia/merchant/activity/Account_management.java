/*
 * Shows the account management screen, where one row opens the password-change screen and another
 * opens the phone-change screen. Each time the screen resumes, it posts the stored token to the
 * user endpoint and shows the returned account in masked form. onCreate calls initView, which sets
 * myApplication and mAccount, and Android calls onResume after onCreate, so both fields exist
 * before getuser's request and callback use them.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Account_management extends BaseActivity {
    TextView mAccount;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        setHeader(R.color.bcolor,"账号管理","",-1);
        initView();
    }

    /**
     * Must run before getuser, because it fills in myApplication and mAccount, which the request
     * and its callback read.
     */
    public void initView(){
        myApplication = (MyApplication) getApplication();
       LinearLayout mgoPwd = (LinearLayout) findViewById(R.id.mgoPwd);
        LinearLayout mPhoneNumber = (LinearLayout) findViewById(R.id.mPhoneNumber);
        mAccount = (TextView) findViewById(R.id.mAccount);
        // Both rows use this activity as their listener, so their clicks reach the onClick
        // override below.
        mgoPwd.setOnClickListener(this);
        mPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to BaseActivity before this screen handles its own two rows.
        super.onClick(v);
        switch (v.getId()){
            case R.id.mgoPwd:
                Intent intent =new Intent(Account_management.this,Change_thepassword.class);
                // The password screen receives the integer extra "type" set to 2, while the
                // phone-number screen is opened with no extras.
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.mPhoneNumber:
                startActivity(new Intent(Account_management.this,Change_phone_number.class));
                break;
        }
    }

    public void getuser(){
        // The token saved in shared preferences under "token" is sent as shopId, and an empty
        // string is sent when none is stored.
        final String topken = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId",topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取用户信息: "+ s);
                        // A parse failure or a missing "data" or "account" field is only printed,
                        // so mAccount keeps whatever it showed before.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject user  =jsonObject.getJSONObject("data");
                            String account = user.getString("account");
                            // Masks the account by keeping characters 0-2 and 7-10, e.g.
                            // "13812345678" becomes "138****5678". A value shorter than 11
                            // characters is shown as it is.
                            String moliles = account.length() < 11 ? account : account.substring(0, 3) + "****" + account.substring(7, 11);
                            mAccount.setText(moliles);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume shows the updated account after the user returns from the
        // password or phone change screens.
        getuser();
    }
}
