/*
 * Edits the contact phone number of the person in charge. The current value comes from the intent
 * extras, and input is checked locally before posting the contact field to the same profile
 * endpoint. The screen closes only when the server returns resCode "0".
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

public class UpdataMobile extends BaseActivity {
    MyApplication myapplication;
    @BindView(R.id.mUpdateMobile) EditText mUpdateMobile;
    String name;
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the name editor; only the header and the bound field ID are
        // specific to this screen.
        setContentView(R.layout.activity_updata_name);
        setHeader(R.color.bcolor,"负责人电话","",0);
        ButterKnife.bind(this);
        myapplication= (MyApplication) getApplication();

        name=getIntent().getStringExtra("name");           //负责人电话
        account=getIntent().getStringExtra("account");    //账号
        // When the contact is the placeholder string, the account from the extras is used as the
        // starting value, so the field is never shown empty.
        if (name.equals("未知")){
            mUpdateMobile.setText(account);
        }else{
            mUpdateMobile.setText(name);
        }
    }
   @OnClick(R.id.submit_button_state)                                  //保存
    public void onclick(){
       // The checks run in order (empty, then length other than 11, then unchanged), and each
       // shows its own message. For example, "1380013800" has 10 digits and is stopped at the
       // length check without any request.
       if(mUpdateMobile.getText().toString().trim().length()==0){
           ToastUtils.showShortToast(UpdataMobile.this,"请输入负责人电话");
       }else if(mUpdateMobile.getText().toString().trim().length()!=11){
           ToastUtils.showShortToast(this,"手机号不能少于11位");
       }else if(mUpdateMobile.getText().toString().trim().equals(name)){
           ToastUtils.showShortToast(this,"电话相同，请重新输入");
       } else{
           modifyuser();
       }
    }
    /**
     * 修改资料接口
     */
    public void modifyuser(){
        String token = myapplication.getSp().getString("token", "");
        String name = mUpdateMobile.getText().toString().trim();
        OkHttpUtils.post(BaseUrl.modifyuser)
                .params("shopId", token)              //必须
                .params("contact", name)        //联系电话
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "修改资料: " + s);
                        //处理提交上去之后的返回结果
                        try {
                            JSONObject js=new JSONObject(s);
                            String resDesc=js.getString("resDesc");
                            String resCode=js.getString("resCode");
                            // On success the server's message is shown and the screen closes; on
                            // any other code the typed number stays so it can be corrected.
                            if (resCode.equals("0")){
                                ToastUtils.showShortToast(UpdataMobile.this,resDesc);
                                finish();
                            }else{
                                ToastUtils.showShortToast(UpdataMobile.this,resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
