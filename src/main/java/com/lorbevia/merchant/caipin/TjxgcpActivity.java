/*
 * Collects a new dish from a form and posts it to the shop's menu. onCreate wires the views and
 * the save button, then getTypes loads the category list into the spinner. saveCai reads the form
 * and the chosen category, and it closes the screen once the server answers with resCode "0". Both
 * requests send CpglActivity.shopid, read from that class's static field at the moment each
 * request is built, so whatever value it holds then is what is sent.
 */
package com.lorbevia.merchant.caipin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SpinnerOption;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a dish (CpglActivity's "add dish"): name, price, category (from menutypelist), recommended
 * and spicy; saved with menusave under the shop, in the fields menulist reads back.
 */
public class TjxgcpActivity extends BaseActivity {

    private EditText et_cpmc, et_cpjg;
    private Spinner sp_cplb;
    private CheckBox cb_recommend, cb_spicy;
    /**
     * Category options for sp_cplb; each successful getTypes response refills them, and the
     * adapter uses this list directly as its data.
     */
    private List<SpinnerOption> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjxgcp);
        setHeader(R.color.bcolor, "添加菜品", "", -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        et_cpmc = (EditText) findViewById(R.id.et_cpmc);
        et_cpjg = (EditText) findViewById(R.id.et_cpjg);
        sp_cplb = (Spinner) findViewById(R.id.sp_cplb);
        cb_recommend = (CheckBox) findViewById(R.id.cb_recommend);
        cb_spicy = (CheckBox) findViewById(R.id.cb_spicy);
        Button btn_save = (Button) findViewById(R.id.btn_savecp);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCai();
            }
        });
        // Started last, after the views are found, because its response writes into sp_cplb.
        getTypes();
    }

    private void getTypes() {
        OkHttpUtils.post(BaseUrl.Url + "/app/supshop/menutypelist")
                .params("shopid", CpglActivity.shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONArray ja = new JSONObject(s).getJSONArray("data");
                            // Cleared before refilling so that a repeated response leaves one copy
                            // of each category, not duplicates.
                            types.clear();
                            for (int i = 0; i < ja.length(); i++) {
                                types.add(new SpinnerOption(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name")));
                            }
                            // ArrayAdapter shows each option through its toString. A "data" array
                            // with zero entries leaves an empty spinner, so getSelectedItem later
                            // returns null.
                            sp_cplb.setAdapter(new ArrayAdapter<>(TjxgcpActivity.this, R.layout.support_simple_spinner_dropdown_item, types));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error lands here, such as a missing "data" key or a body
                            // that is not JSON; the spinner keeps whatever adapter it had.
                            UtilTool.toast(TjxgcpActivity.this, "获取菜品类别失败");
                        }
                    }
                });
    }

    private void saveCai() {
        // Null when the spinner has no items, for example before the category list arrives; menuid
        // is then sent as an empty string.
        SpinnerOption type = (SpinnerOption) sp_cplb.getSelectedItem();
        // Name and price go as typed, with no trimming. Each check box maps to "1" when checked
        // and "0" otherwise; with only spicy checked, the request carries spicy=1 and
        // isrecommend=0.
        OkHttpUtils.post(BaseUrl.Url + "/app/supshop/menusave")
                .params("shopid", CpglActivity.shopid)
                .params("name", et_cpmc.getText().toString())
                .params("price", et_cpjg.getText().toString())
                .params("menuid", type == null ? "" : type.getValue())
                .params("isrecommend", cb_recommend.isChecked() ? "1" : "0")
                .params("spicy", cb_spicy.isChecked() ? "1" : "0")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            UtilTool.toast(TjxgcpActivity.this, jsonObject.getString("resDesc"));
                            // The server's resDesc is shown either way; only resCode "0" closes
                            // the screen, so a rejected save keeps the form open for another try.
                            if ("0".equals(jsonObject.getString("resCode"))) {
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or lacks resDesc or resCode ends here
                            // without closing the screen.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
