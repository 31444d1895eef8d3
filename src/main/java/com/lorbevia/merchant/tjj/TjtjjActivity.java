/*
 * Shows a ten-field form for one additive record and saves it to the server. onCreate binds the
 * views in initUI before initDada wires the save button. When the intent's "from" extra is "1",
 * initDada also fills the fields and tjjid from the other extras. A tap reads every field into an
 * Additive, and saveAdditive posts it with TjjglActivity.shopid and tjjid. The reply's resDesc is
 * shown as a toast and the screen closes.
 */
package com.lorbevia.merchant.tjj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Additive;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TjtjjActivity extends BaseActivity {
    private Intent intent;

    private EditText et_zzspmc, et_tjjmc, et_zycf, et_zyyt, et_zdsyl,
            et_ghsmc, et_scqymc, et_scqydz, et_scxkzhm, et_zxbz;
    private Button btn_tjtjj;
    /**
     * Set only from the "id" extra on the pre-fill path; otherwise it is still null when sent as
     * the id parameter.
     */
    private String tjjid;

    Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UtilTool.toast(TjtjjActivity.this, msg.obj.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjtjj);
        setHeader(R.color.bcolor, "添加剂记录添加", "", -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        intent = getIntent();
        // initUI must run first, because initDada uses the views it looks up.
        initUI();
        initDada();
    }

    private void initDada() {
        btn_tjtjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is sent as typed; no field is checked, and an empty field goes out as an
                // empty string.
                String zzspmc = et_zzspmc.getText().toString();
                String tjjmc = et_tjjmc.getText().toString();
                String zycf = et_zycf.getText().toString();
                String zyyt = et_zyyt.getText().toString();
                String zdsyl = et_zdsyl.getText().toString();
                String ghsmc = et_ghsmc.getText().toString();
                String scqymc = et_scqymc.getText().toString();
                String scqydc = et_scqydz.getText().toString();
                String scxkzhm = et_scxkzhm.getText().toString();
                String zxbz = et_zxbz.getText().toString();

                Additive at = new Additive();
                at.setZzspmc(zzspmc);
                at.setTjjmc(tjjmc);
                at.setZycf(zycf);
                at.setZyyt(zyyt);
                at.setZdsyl(zdsyl);
                at.setGhsmc(ghsmc);
                at.setScqymc(scqymc);
                at.setScqydz(scqydc);
                at.setScxkzhm(scxkzhm);
                at.setZxbz(zxbz);
                saveAdditive(at);
                // The request is only queued at this point. The screen closes once the reply
                // arrives, so a failed save keeps the entered data on screen.
            }
        });

        // Only a "from" extra of "1" pre-fills the form; any other value, or none, leaves it
        // blank.
        if ("1".equals(intent.getStringExtra("from"))) {
            et_zzspmc.setText(intent.getStringExtra("zzspmc"));
            et_tjjmc.setText(intent.getStringExtra("tjjmc"));
            et_zycf.setText(intent.getStringExtra("zycf"));
            et_zyyt.setText(intent.getStringExtra("zyyt"));
            et_zdsyl.setText(intent.getStringExtra("zdsyl"));
            et_ghsmc.setText(intent.getStringExtra("ghsmc"));
            et_scqymc.setText(intent.getStringExtra("scqymc"));
            et_scqydz.setText(intent.getStringExtra("scqydz"));
            et_scxkzhm.setText(intent.getStringExtra("scxkzhm"));
            et_zxbz.setText(intent.getStringExtra("zxbz"));
            // Keeps the record's id so that the save sends it back along with the edited fields.
            tjjid = intent.getStringExtra("id");
        }
    }

    private void initUI() {
        et_zzspmc = (EditText) findViewById(R.id.et_zzspmc);
        et_tjjmc = (EditText) findViewById(R.id.et_tjjmc);
        et_zycf = (EditText) findViewById(R.id.et_zycf);
        et_zyyt = (EditText) findViewById(R.id.et_zyyt);
        et_zdsyl = (EditText) findViewById(R.id.et_zdsyl);
        et_ghsmc = (EditText) findViewById(R.id.et_ghsmc);
        et_scqymc = (EditText) findViewById(R.id.et_scqymc);
        et_scqydz = (EditText) findViewById(R.id.et_scqydz);
        et_scxkzhm = (EditText) findViewById(R.id.et_scxkzhm);
        et_zxbz = (EditText) findViewById(R.id.et_zxbz);
        btn_tjtjj = (Button) findViewById(R.id.btn_Tjtjj);
    }

    private void saveAdditive(Additive at) {
        // Sends the ten fields plus shopid and id as POST parameters, with a connect timeout of
        // 9000.
        OkHttpUtils.post(BaseUrl.Url+"/app/supshopself/faddtivebacksave")
                .params("zzspmc", at.getZzspmc())
                .params("tjjmc", at.getTjjmc())
                .params("zycf", at.getZycf())
                .params("zyyt", at.getZyyt())
                .params("zdsyl", at.getZdsyl())
                .params("ghsmc", at.getGhsmc())
                .params("scqymc", at.getScqymc())
                .params("scqydz", at.getScqydz())
                .params("scxkzhm", at.getScxkzhm())
                .params("zxbz", at.getZxbz())
                .params("shopid", TjjglActivity.shopid)
                .params("id", tjjid)
                .connTimeOut(9000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            // If the reply is not JSON or has no resDesc, no toast appears, but
                            // finish below still closes the screen.
                            JSONObject jsonObject = new JSONObject(s);
                            UtilTool.toast(TjtjjActivity.this, jsonObject.getString("resDesc"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    // Errors show a message and leave the form open so the save can be retried.
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        UtilTool.toast(TjtjjActivity.this, "保存失败，请重试");
                    }
                });
    }
}
