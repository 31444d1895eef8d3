/*
 * Shows the progress of a refund for an order whose number and id arrive as intent extras.
 * initView shows the order number and calls getrefundorder with the id. The response fills the
 * apply and handle dates and then chooses a pending or a completed display from status. ShowPhone
 * opens the dialer with the merchant's mobile number, or with a fixed number when that is empty.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lljjcoder.utils.StatusBarUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Refund_progress extends AppCompatActivity {

    @BindView(R.id.mCg)
    TextView mCg;
    @BindView(R.id.mCgData)
    TextView mCgData;
    @BindView(R.id.mBInahao)
    TextView mBInahao;
    @BindView(R.id.mAppData)
    TextView mAppData;
    @BindView(R.id.mAppData1)
    TextView mAppData1;
    @BindView(R.id.mStrImg)
    ImageView mStrImg;
    MyApplication myapplication;
    /**
     * orderid is the request parameter; refundmoney is only logged.
     */
    String orderid;
    String refundmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_progress);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        myapplication= (MyApplication) getApplication();
        // The order number is used for display only and is never sent to the server.
        String Order=getIntent().getStringExtra("orderno");
        orderid=getIntent().getStringExtra("orderid");
        refundmoney=getIntent().getStringExtra("refundmoney");
        Log.i("test", "refundmoney: "+refundmoney);
        mBInahao.setText("订单编号："+Order);
        getrefundorder();
    }

    @OnClick({R.id.ParBlack,R.id.ShowPhone})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.ShowPhone:
                showMobile(view);
                break;
            case R.id.ParBlack:
                finish();
                break;
            default:break;
        }
    }

    public void getrefundorder(){
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getrefundorder)
                .params("orderId",orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取退货信息: "+s);
                        try {
                            JSONObject json=new JSONObject(s);
                            JSONObject da=json.getJSONObject("data");
                            int status=da.getInt("status");
                            String applyDate=da.getString("applyDate");
                            String handleDate=da.getString("handleDate");
                            String endDate=da.getString("endDate");
                            String solveAmount=da.getString("solveAmount");
                            // The dates are set before the status branch, so both displays show
                            // them; a JSON error after this point leaves them filled in.
                            mAppData.setText(applyDate);
                            mAppData1.setText(handleDate);
                            // A status of 0 or 1 shows the waiting state with image huia1. Any
                            // other status counts as completed: for example, status 2 with
                            // solveAmount "30.00" shows "退货成功，退货金额30.00元" in bcolor, with endDate
                            // beneath it.
                            if (status==1||status==0){
                                mCg.setText("退货结果");
                                mCgData.setText("等待处理");
                                mStrImg.setBackgroundResource(R.mipmap.huia1);
                            }else {
                                mStrImg.setBackgroundResource(R.mipmap.huia);
                                mCg.setText("退货成功，退货金额"+solveAmount+"元");
                                mCg.setTextColor(getResources().getColor(R.color.bcolor));
                                mCgData.setText(endDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Refund_progress.this, "获取退货信息失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    public void showMobile(View view){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri data;
        // An empty stored mobile falls back to the fixed number. ACTION_DIAL only opens the dialer
        // with the number filled in and does not place the call.
        if (myapplication.getMobile().equals("")){
            data= Uri.parse("tel:4000-000-000");
        }else {
            data= Uri.parse("tel:"+myapplication.getMobile());
        }
        intent.setData(data);
        startActivity(intent);
    }
}
