/*
 * Shows one staff member's name, phone and photo, fetched by the id passed in the starting
 * intent's "sid" extra, and lets the user dial that phone or close the screen. onCreate binds the
 * views before initViews starts the request, because the response callback writes into those
 * views. The phone from the response is kept in a field so that showMobile can dial it later.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Exclusive_sales extends AppCompatActivity {

    @BindView(R.id.mExcImg)
    ImageView mExcImg;
    @BindView(R.id.mExcName)
    TextView mExcName;
    @BindView(R.id.mExcPhone)
    TextView mExcPhone;
    String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_sales);
        // Leaves full-screen mode but keeps a translucent status bar, so the layout draws beneath
        // the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews()
    {
        // The extra is forwarded as the staffId parameter of the request.
        String sid= getIntent().getStringExtra("sid");
        getstaff(sid);
    }

    public void getstaff(String oid)
    {
            OkHttpUtils.post(BaseUrl.Url+ BaseUrl.getstaff).params("staffId",oid).execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    Log.i("test","专属销售人员: "+s);
                    try {
                        JSONObject js=new JSONObject(s);
                        JSONObject data=js.getJSONObject("data");
                        String name=data.getString("name");
                        // Stored in the field rather than a local so that a later tap on the phone
                        // row can dial it; until the response arrives the field stays empty.
                        phone=data.getString("phone");
                        String pic=data.getString("pic");
                        mExcName.setText(name);
                        mExcPhone.setText(phone);
                        // An empty pic means no photo, so the bundled default image is shown.
                        // Otherwise pic is a path appended to BaseUrl.Url, loaded with a 10% size
                        // thumbnail first, and the default image is used while loading or on
                        // error.
                        if (pic.equals("")){
                            Glide.with(Exclusive_sales.this).load(R.mipmap.zhanwei_image)
                                    .error(R.mipmap.zhanwei_image)
                                    .into(mExcImg);
                        }else {
                            Glide.with(Exclusive_sales.this).load(BaseUrl.Url+pic).thumbnail(0.1f)
                                    .placeholder(R.mipmap.zhanwei_image)
                                    .error(R.mipmap.zhanwei_image)
                                    .into(mExcImg);
                        }
                    } catch (JSONException e) {
                        // A response without data, or missing name, phone or pic, ends here before
                        // any view is updated.
                        e.printStackTrace();
                    }
                }
            });
    }

    @OnClick({R.id.mNeMobile, R.id.header_sa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mNeMobile:
                showMobile(view);
                break;

            case R.id.header_sa:
                this.finish();
                break;

        }
    }
    public void showMobile(View view)
    {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
