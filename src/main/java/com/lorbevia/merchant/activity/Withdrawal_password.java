/*
 * Lets the merchant set a withdrawal password by typing it twice. On save, the two trimmed inputs
 * are checked in order for an empty first entry, an empty second entry and a mismatch, and each
 * case has its own toast. Only when all three checks pass is the password posted, with the saved
 * token as shopId. A resCode of "0" opens Modify_withdrawal_password and closes this screen, while
 * any other code shows the server's resDesc.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class Withdrawal_password extends BaseActivity {

    @BindView(R.id.mWith_pwds)
    EditText mWith_pwds;

    @BindView(R.id.mWith_pwd1)
    EditText mWith_pwd1;

    MyApplication myapplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_password);
        setHeader(R.color.bcolor,"设置提现密码","",-1);
        ButterKnife.bind(this);

        // Assigned before the save listener can run, since addaccountpassword reads the token
        // through it.
        myapplication = (MyApplication)getApplication();
        findViewById(R.id.mSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addaccountpassword();
            }
        });


    }

    /*
    *  设置提现密码
    *
    * */
    public void addaccountpassword(){
        String token = myapplication.getSp().getString("token","");
        // Because of trimming, "1234 " and "1234" count as the same password, and the trimmed form
        // is what gets sent.
        String  pwd = mWith_pwds.getText().toString().trim();
        String pwd1 = mWith_pwd1.getText().toString().trim();
        if(pwd.equals("")){
            ToastUtils.showShortToast(Withdrawal_password.this,"请输入取现密码");
        }else if(pwd1.equals("")){
            ToastUtils.showShortToast(Withdrawal_password.this,"请再次输入取现密码");
        }else if(!(pwd.equals(pwd1))){
            ToastUtils.showShortToast(Withdrawal_password.this,"两次输入的密码不一致，请重新设置密码");
        }else{
            OkHttpUtils.post(BaseUrl.addaccountpassword).params("shopId",token).params("accountPassword",pwd).execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test","设置取现密码: "+s);
                    try {
                        JSONObject js = new JSONObject(s);
                        String resDesc = js.getString("resDesc");
                        String resCode = js.getString("resCode");
                        if(resCode.equals("0")){
                            startActivity(new Intent(Withdrawal_password.this,Modify_withdrawal_password.class));
                            finish();
                        }else{
                            ToastUtils.showShortToast(Withdrawal_password.this,resDesc);
                        }

                    } catch (JSONException e) {
                        // A reply that is not the expected JSON only prints the stack trace, so
                        // the user sees no message and stays on this screen.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
