/*
 * Edit screen for the person-in-charge name. The current name arrives through the intent extras
 * and is prefilled into mLoadName. The header's right-hand text button ("保存", save) checks the
 * input and posts it to the modifyuser endpoint as "charge". On resCode "0" the screen shows the
 * server message and closes.
 */
package com.lorbevia.merchant.Activity;

import android.os.Bundle;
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

public class Person_charge extends BaseActivity {
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.mLoadName)
    EditText mLoadName;

    MyApplication myapplication;

    /**
     * The current name from the intent. "未知" (unknown) marks that no name is set.
     */
    String name;
    /**
     * Fallback text that is shown when name is "未知".
     */
    String names;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_charge);
        setHeader(R.color.bcolor, "负责人姓名", "保存", -1);
        ButterKnife.bind(this);

        myapplication = (MyApplication) getApplication();

        name=getIntent().getStringExtra("name");
        names=getIntent().getStringExtra("names");
        // name is dereferenced without a null check, so callers are expected to always pass the
        // "name" extra.
        if (name.equals("未知")){
            mLoadName.setText(names);
        }else {
            mLoadName.setText(name);
        }

    }
    @OnClick(R.id.right_txt)
    public void onclick(){
        // Input that is only spaces counts as empty, because it is trimmed first.
        if (mLoadName.getText().toString().trim().length()==0){
            ToastUtils.showShortToast(this,"请输入您的姓名");
        }else {
            // Compared against the name passed in, not the prefilled text. When name was "未知" and
            // names was shown, resubmitting names unchanged still goes to the server.
            if (mLoadName.getText().toString().trim().equals(name)){
                ToastUtils.showShortToast(this,"姓名相同，请重新输入");
            }else {
                modifyuser();
            }
        }
    }

    //修改资料
    public void modifyuser(){
        String token = myapplication.getSp().getString("token", "");
        // This local name holds the trimmed input and hides the field of the same name.
        String name = mLoadName.getText().toString().trim();
        OkHttpUtils.post(BaseUrl.modifyuser)
                .params("shopId",token)
                .params("charge",name)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "修改资料: "+result);
                        try {
                            JSONObject js=new JSONObject(result);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            if (resCode.equals("0")){
                                ToastUtils.showShortToast(Person_charge.this,resDesc);
                                finish();
                            }else {
                                ToastUtils.showShortToast(Person_charge.this,resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(Person_charge.this,"保存失败，请重试");
                        }

                    }
                });
    }
}
