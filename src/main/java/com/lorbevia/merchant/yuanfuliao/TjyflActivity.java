/*
 * Shows a form that adds or edits one Yuanfuliao record and sends it to the server. onCreate sets
 * the layout, status bar and header, finds the views, then wires the listeners. When the intent
 * extra "from" is "1", it also fills the fields from other extras. Save copies every field into a
 * Yuanfuliao and posts it with the shop id held in YflglActivity's static field. That field
 * includes the id shown in tv_id. A successful reply closes the screen.
 */
package com.lorbevia.merchant.yuanfuliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Yuanfuliao;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.DatedialogUtils;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TjyflActivity extends BaseActivity {
    private ImageView iv_date;
    private EditText et_lingyong_date, et_yflmc, et_lyl, et_yt, et_syr, et_yfpb;
    private Button btn_save;
    /**
     * Holds the record id sent on save; the intent sets it only when "from" is "1", otherwise it
     * keeps whatever text the layout gives it.
     */
    private TextView tv_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjyfl);
        StatusBarUtils.setWindowStatusBarColor(TjyflActivity.this, R.color.bcolor);
        setHeader(R.color.bcolor, "原辅料领用记录添加", "",0xFFFFFFFF);
        // initUI must run before initData, because initData calls methods on the view fields that
        // initUI assigns and would throw a NullPointerException on unset fields.
        initUI();
        initData();
    }

    private void initData() {

        iv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is written into et_lingyong_date, so the date field can be
                // filled by the dialog as well as by typing.
                DatedialogUtils.showDatePickerDialog(TjyflActivity.this, 3, et_lingyong_date, Calendar.getInstance());
            }
        });

        //保存原辅料数据
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read as raw text with no checks, so an empty field is sent as an
                // empty string.
                Yuanfuliao yfl = new Yuanfuliao();
                String lyrq = et_lingyong_date.getText().toString();
                String yflmc = et_yflmc.getText().toString();
                String lyl = et_lyl.getText().toString();
                String yt = et_yt.getText().toString();
                String syr = et_syr.getText().toString();
                String yfpb = et_yfpb.getText().toString();
                String id = tv_id.getText().toString();

                yfl.setLyrq(lyrq);
                yfl.setYflmc(yflmc);
                yfl.setLyl(lyl);
                yfl.setYt(yt);
                yfl.setSyr(syr);
                yfl.setYfpb(yfpb);
                yfl.setId(id);
                saveYfl(yfl);
            }
        });

        Intent intent = getIntent();
        // Only the exact value "1" switches to edit mode; a missing extra gives null, which
        // equals() rejects, so the form stays as the layout left it.
        if ("1".equals(intent.getStringExtra("from"))) {
            String lyrq = intent.getStringExtra("lyrq");
            String yflmc = intent.getStringExtra("yflmc");
            String lyl = intent.getStringExtra("lyl");
            String yt = intent.getStringExtra("yt");
            String yfpb = intent.getStringExtra("yfpb");
            String syr = intent.getStringExtra("syr");
            String id = intent.getStringExtra("id");

            et_lingyong_date.setText(lyrq);
            et_yflmc.setText(yflmc);
            et_lyl.setText(lyl);
            et_yt.setText(yt);
            et_yfpb.setText(yfpb);
            et_syr.setText(syr);
            tv_id.setText(id);
        }
    }

    /**
     * shopid is read from YflglActivity's static field, so it holds a value only if that screen's
     * onCreate has run in this process; otherwise null is passed.
     */
    private void saveYfl(Yuanfuliao yfl) {
        OkHttpUtils.post(BaseUrl.Url + "/app/supshopself/faccessoriessave")
                .params("shopid",YflglActivity.shopid)
                .params("lyrq", yfl.getLyrq())
                .params("yflmc", yfl.getYflmc())
                .params("lyl", yfl.getLyl())
                .params("yt", yfl.getYt())
                .params("syr", yfl.getSyr())
                .params("yfpb", yfl.getYfpb())
                .params("id", yfl.getId())
                .connTimeOut(9000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only resCode "0" shows the success toast and closes the form.
                            if ("0".equals(jsonObject.getString("resCode"))) {
                                UtilTool.toast(TjyflActivity.this, "原辅料保存成功");
                                // YflglActivity reloads its list in onResume.
                                finish();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed save or an unparsable body shows an error and leaves the form
                        // open with the entered data.
                        UtilTool.toast(TjyflActivity.this, "原辅料保存失败");
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // A network failure only reaches the superclass handler, so no toast
                        // appears here and the form stays open with its data.
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    /**
     * The casts assume the view types in activity_tjyfl, so this must run after setContentView has
     * inflated that layout.
     */
    private void initUI() {
        iv_date = ((ImageView) findViewById(R.id.iv_date));
        et_lingyong_date = ((EditText) findViewById(R.id.et_lingyong_date));
        et_yflmc = ((EditText) findViewById(R.id.et_yflmc));
        et_lyl = ((EditText) findViewById(R.id.et_lyl));
        et_yt = ((EditText) findViewById(R.id.et_yt));
        et_syr = ((EditText) findViewById(R.id.et_syr));
        btn_save = ((Button) findViewById(R.id.btn_save));
        et_yfpb = ((EditText) findViewById(R.id.et_yfpb));
        tv_id = ((TextView) findViewById(R.id.tv_id));
    }
}
