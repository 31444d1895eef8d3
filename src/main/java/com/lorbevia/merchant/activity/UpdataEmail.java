/*
 * Edits the merchant's email address. The current value comes from the "name" extra, and saving
 * posts it to the profile endpoint with the stored token as shopId. The screen closes only when
 * the server reports resCode "0".
 */
package com.lorbevia.merchant.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;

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

public class UpdataEmail extends BaseActivity {
    MyApplication myapplication;
    @BindView(R.id.mUpdateEmail) EditText mUpdateEmail;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_email);
        setHeader(R.color.bcolor,"电子邮箱","",0);
        ButterKnife.bind(this);
        myapplication= (MyApplication) getApplication();

        name=getIntent().getStringExtra("name");           //电子邮箱
        // The placeholder string means no email is on record, so the field stays empty with a hint
        // instead of showing the placeholder as text.
        if (name.equals("未知")){
            mUpdateEmail.setHint("请输入电子邮箱");
        }else{
            mUpdateEmail.setText(name);
        }
    }
    @OnClick(R.id.submit_button_state)                                  //保存
    public void onclick(){
        modifyuser();

    }
    /**
     * 修改资料接口
     */
    public void modifyuser(){
        // A missing token is sent as an empty shopId; the server's resDesc then explains the
        // rejection.
        String token = myapplication.getSp().getString("token", "");
        // This local shadows the name field, so the value sent is whatever is typed now; no format
        // or emptiness check is made before posting.
        String name = mUpdateEmail.getText().toString().trim();
        OkHttpUtils.post(BaseUrl.modifyuser)
                .params("shopId", token)              //必须
                .params("email", name)        //电子邮箱
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "修改资料: " + s);
                        //处理提交上去之后的返回结果
                        try {
                            JSONObject js=new JSONObject(s);
                            String resDesc=js.getString("resDesc");
                            String resCode=js.getString("resCode");
                            // resCode is compared as a string: "0" shows the message and closes
                            // the screen, and any other code shows the message and keeps the input
                            // for another try.
                            if (resCode.equals("0")){
                                ToastUtils.showShortToast(UpdataEmail.this,resDesc);
                                finish();
                            }else{
                                ToastUtils.showShortToast(UpdataEmail.this,resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
