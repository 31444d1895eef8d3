/*
 * Bank card management screen whose two rows open the bank-card change screen and the
 * withdrawal-password screen directly. getuser posts the stored token as shopId and maps the
 * response's data object to a User with Gson. It then picks a screen by whether the bank account
 * is empty: an empty account opens Change_bank_card, and any other value opens BandBank.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.User;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Bank_management extends BaseActivity {
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_management);
        setHeader(R.color.bcolor,"银行卡管理","",-1);
        // getuser reads its token through this field, so the field must be set before getuser
        // runs.
        myApplication =(MyApplication) getApplication();

        // Both rows open their screens directly, without checking whether a card is already bound.
        findViewById(R.id.mBankNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bank_management.this,Change_bank_card.class));
            }
        });
        findViewById(R.id.mWith_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bank_management.this,Modify_withdrawal_password.class));
            }
        });
    }

    //获取用户信息
    public void getuser(){
        // The token stored under "token" in shared preferences is sent as shopId, or an empty
        // string if none is saved.
        final String topken = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId",topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取用户信息: "+ s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data  =jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            // Gson maps the data object's fields onto User, and only bankaccount
                            // is read here.
                            User user = gson.fromJson(data.toString(),User.class);
                            // An empty bank account means no card is bound yet, so
                            // Change_bank_card opens; otherwise BandBank opens. A JSONException is
                            // only printed, and then no screen opens.
                            if(user.getBankaccount().equals("")){
                                startActivity(new Intent(Bank_management.this,Change_bank_card.class));
                            }else {
                                startActivity(new Intent(Bank_management.this,BandBank.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
