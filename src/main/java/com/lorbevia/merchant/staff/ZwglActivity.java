/*
 * Lists a shop's positions, lets the user append rows and saves them to the server. onCreate
 * starts getCaiType, whose worker fetches the position list and hands it to h, which swaps it into
 * stList and a new StafftypeAdapter. The add button appends a blank StaffType once the last row
 * has a name. The save paths run saveType on a worker, whose last reply goes to h2 for a toast.
 * Requests use the static YgglActivity.shopid, so that activity must have set it first.
 */
package com.lorbevia.merchant.staff;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.merchant.Adapter.StafftypeAdapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.StaffType;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZwglActivity extends BaseActivity {
    StafftypeAdapter adapter;
    List<StaffType> stList = new ArrayList<>();
    /**
     * Replaces stList with the worker's list rather than filling the old one. Rows added before
     * the reply arrives are therefore dropped along with the old adapter.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stList = (List<StaffType>) msg.obj;
            adapter = new StafftypeAdapter(ZwglActivity.this, stList);
            lvType.setAdapter(adapter);
        }
    };
    ListView lvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwgl);
        setHeader(R.color.bcolor, "职务管理", "", -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        Button btnTjlb = (Button) findViewById(R.id.btn_Tjzw);
        lvType = (ListView) findViewById(R.id.lv_type2);
        // The fetch is asynchronous, so the list may still be empty when the user first taps a
        // button.
        getCaiType();

        btnTjlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row is refused while the last row has no name. For example, rows "Cook"
                // and "" show the toast, while rows "Cook" and "Waiter" get a blank row appended.
                if (stList.size() > 0) {
                    StaffType ct = stList.get(stList.size() - 1);
                    if (ct.getName() == null || "".equals(ct.getName())) {
                        UtilTool.toast(ZwglActivity.this, "请输入内容");
                        return;
                    }
                }

                final EditText editText = new EditText(ZwglActivity.this);
                stList.add(new StaffType());
                // adapter stays null until h first runs, so the first added row may need to create
                // it here.
                if (adapter == null) {
                    adapter = new StafftypeAdapter(ZwglActivity.this, stList);
                    lvType.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        TextView saveType = (TextView) findViewById(R.id.tv_typesave2);
        saveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveType();
            }
        });
        Button btn_save= (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list or an unnamed last row shows the toast and keeps the screen open.
                // Otherwise saveType starts its worker and the screen closes without waiting, so
                // the reply's toast appears after finish.
                if(stList.size()==0){
                    UtilTool.toast(getApplicationContext(),"请输入职务类别名称");
                    return;
                }
                if(stList.size()>0&& TextUtils.isEmpty(stList.get(stList.size()-1).getName())){
                    UtilTool.toast(getApplicationContext(),"请输入职务类别名称");
                }else {
                    saveType();
                    finish();
                }

            }
        });
        ImageView lbglBack = (ImageView) findViewById(R.id.zwgl_back);
        lbglBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The list is cleared on the main thread, and the worker builds a new list that the handler
     * puts in its place.
     */
    void getCaiType() {
        stList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(BaseUrl.Url + "/app/supshop/shoppostionlist?shopid=" + YgglActivity.shopid);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);
                    int code = con.getResponseCode();
                    // Only a 200 reply posts to h. Otherwise stList stays empty from the clear
                    // above.
                    if (code == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject jo = new JSONObject(result);
                        JSONArray ja = jo.getJSONArray("data");
                        List<StaffType> list = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            StaffType st = new StaffType(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name"));
                            list.add(st);

                        }
                        Message msg = Message.obtain();
                        msg.obj = list;
                        h.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }).start();
    }

    void deleteType() {

    }

    /**
     * msg.obj is the last JSONObject from saveType. If no save got a 200 reply it is null, and the
     * catch swallows the resulting exception, so no toast shows. Both branches toast resDesc, but
     * only a resCode other than "1" also redraws the list.
     */
    Handler h2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                JSONObject jo = (JSONObject) msg.obj;
                if ("1".equals(jo.getString("resCode"))) {
                    UtilTool.toast(ZwglActivity.this, jo.getString("resDesc"));

                } else {
                    UtilTool.toast(ZwglActivity.this, jo.getString("resDesc"));
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Sends one POST per row, skipping a new row never typed in (its name is null). A row with no id sends only its name. A row with an id sends both,
     * for example "&name=Cook&id=12". URLEncoder turns a space into "+". Only the last 200 reply
     * is passed to h2.
     */
    void saveType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = null;
                    for (int i = 0; i < stList.size(); i++) {
                        if (stList.get(i).getName() == null) {
                            continue;
                        }
                        String id = stList.get(i).getId();
                        URL url = new URL(BaseUrl.Url + "/app/supshop/shoppostionsave?shopid=" + YgglActivity.shopid);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setConnectTimeout(10000);
                        con.setDoOutput(true);
                        String temp;
                        if (id == null || "".equals(id)) {
                            temp = stList.get(i).getName();
                            temp = "&name=" + URLEncoder.encode(temp, "utf-8");
                        } else {
                            temp = "&name=" + URLEncoder.encode(stList.get(i).getName(), "utf-8") + "&id=" + URLEncoder.encode(stList.get(i).getId(), "utf-8");
                        }
                        // Closing the writer before getResponseCode finishes the body, so the
                        // whole form is sent before the reply is read. shopid travels in the
                        // query, while name and id travel in the body.
                        OutputStream out = con.getOutputStream();
                        BufferedWriter br = new BufferedWriter(new OutputStreamWriter(out));
                        br.write(temp);
                        br.close();
                        int code = con.getResponseCode();
                        if (code == 200) {
                            InputStream in = con.getInputStream();
                            String result = StreamUtils.streamToString(in);
                            jo = new JSONObject(result);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.obj = jo;
                    h2.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
