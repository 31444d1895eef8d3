/*
 * Loads the shop's ledger records from findTzByDate and lists them through LedgerAdapter. A
 * refresh starts in onCreate and again on every onResume. It waits half a second on a background
 * thread and then calls getSampleList, whose callback ends the refresh and, on success, parses
 * each record into a Ledger with an upload date, an entry date and its LedgerInfo entries. The
 * parsed list goes to the Handler, which replaces ledgerList and sets a new adapter. The add
 * button opens WebviewActivity with type "tz".
 */
package com.lorbevia.merchant.Ledger;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Adapter.LedgerAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Ledger;
import com.lorbevia.merchant.Entity.LedgerInfo;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.WebviewActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LedgerListActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView choice;
    private TextView back;
    private TextView sampleAdd;
    private Button btnSampleAdd;
    private ListView listView;
    private LedgerAdapter adapter;
    /**
     * Starts empty and is replaced only by the Handler, after a reply has been fully parsed.
     */
    private List<Ledger> ledgerList = new ArrayList();
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * The stored token, sent to the server as shopId; it is "" when no token is stored.
     */
    public static String shopid;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can set the
     * adapter on listView.
     */
    private Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the newly parsed list, which replaces the ledgerList field.
            ledgerList = (List<Ledger>) msg.obj;
            adapter = new LedgerAdapter(ledgerList, LedgerListActivity.this);
            listView.setAdapter(adapter);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_list);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);

        listView = (ListView) findViewById(R.id.ls_tjj);
        sampleAdd = (TextView) findViewById(R.id.sampleadd);

        //获取资源id
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        sampleAdd.setOnClickListener(this);

        MyApplication myApplication = (MyApplication) getApplication();
        // Must be read before beginRefreshing, because the request built by getSampleList reads
        // shopid.
        shopid = myApplication.getSp().getString("token", "");

        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout6);
        // The delegate is registered before beginRefreshing, so the first refresh already loads
        // data.
        RefreshLayout();
        //获取数据
        mBGARefreshLayout.beginRefreshing();


    }

    @Override
    protected void onResume() {
        // Every return to this screen reloads from the server, so a record added in the webview
        // shows up when the user comes back.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();
    }

    private void getSampleList() {
        OkHttpUtils
                .post(BaseUrl.Url+"/app/supshopself/findTzByDate")//
                .params("shopId", shopid)
                .connTimeOut(90000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The spinner is stopped before parsing, so it stops even when parsing
                        // fails.
                        mBGARefreshLayout.endRefreshing();
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        sdf1.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        try {
                            // Records are parsed into a new list. If parsing stops midway, the
                            // shown list is kept as it is, and the handler is not
                            // called.
                            List<Ledger> newList = new ArrayList<>();
                            // The reply must be an object with a "data" array, and each element
                            // needs infoLi, upDate and inDate.
                            JSONArray jsonArray=new JSONObject(s).getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Ledger ledger=new Ledger();
                                List<LedgerInfo> list= new ArrayList<>();
                                JSONArray ledgerDetailJsonArray=jsonArray.getJSONObject(i).getJSONArray("infoLi");
                                // Keeps only the text before the first space; for example "x y"
                                // becomes "x", and a value with no space is kept whole.
                                String timeUpDate=jsonArray.getJSONObject(i).getString("upDate").split(" ")[0];
                                String timeInDate=jsonArray.getJSONObject(i).getString("inDate").split(" ")[0];

                                Date date = new Date();
                                ledger.setUploadDate(timeUpDate);
                                ledger.setComeinDate(timeInDate);

                                // Each record gets its own new list; addLedgerInfoList clears it
                                // before filling it anyway.
                                addLedgerInfoList(ledgerDetailJsonArray,list);
                                ledger.setList(list);
                                newList.add(ledger);

                            }
                            Message msg=Message.obtain();
                            msg.obj=newList;
                            // The list is handed to the Handler in a message and swapped in there,
                            // not set from the callback.
                            h.sendMessage(msg);
                        } catch (Exception e) {
                            // Any missing key or malformed JSON ends the loop, nothing is
                            // posted, and the error is shown.
                            Log.i("PCK",e.toString());
                            Toast.makeText(LedgerListActivity.this, "台账列表加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // After a network error the spinner stops, and the list on screen stays as
                        // it was.
                        mBGARefreshLayout.endRefreshing();
                        super.onError(isFromCache, call, response, e);
                    }

                });
    }

    public void RefreshLayout() {
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            Thread.sleep(500);
                            // getSampleList only sends the request with a callback. endRefreshing
                            // is therefore called from that callback once the reply or error has
                            // arrived.
                            getSampleList();
                            Log.i("PCK", "拉刷新");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Only logs; nothing more is loaded.
                Log.i("PCK", "上拉加载更多");


                return false;
            }
        });
    }



    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sampleadd:
                intent=new Intent(LedgerListActivity.this,WebviewActivity.class);
                intent.putExtra("type","tz");
                // This screen is not finished here, so coming back from the webview runs onResume
                // and reloads the list.
                startActivity(intent);
                break;
        }
    }

    /**
     * Clears the list first, then adds one LedgerInfo per element. Every key is read with
     * getString, so an element with a missing key is skipped and the other entries are kept.
     */
    public void addLedgerInfoList(JSONArray ledgerDetailJsonArray,List<LedgerInfo> list) {
        list.clear();
            for (int i = 0; i < ledgerDetailJsonArray.length(); i++) {
                try {
                LedgerInfo ledgerInfo=new LedgerInfo();
                ledgerInfo.setId(ledgerDetailJsonArray.getJSONObject(i).getString("id"));
                ledgerInfo.setRemarks(ledgerDetailJsonArray.getJSONObject(i).getString("remarks"));
                ledgerInfo.setShopid(ledgerDetailJsonArray.getJSONObject(i).getString("shopid"));
                ledgerInfo.setIntime(ledgerDetailJsonArray.getJSONObject(i).getString("intime"));
                ledgerInfo.setSupplierid(ledgerDetailJsonArray.getJSONObject(i).getString("supplierid"));
                ledgerInfo.setProname(ledgerDetailJsonArray.getJSONObject(i).getString("proname"));
                ledgerInfo.setSpec(ledgerDetailJsonArray.getJSONObject(i).getString("spec"));
                // Every field is read as a string, counts and times included.
                ledgerInfo.setItemcount(ledgerDetailJsonArray.getJSONObject(i).getString("itemcount"));
                ledgerInfo.setManufactureTime(ledgerDetailJsonArray.getJSONObject(i).getString("manufacturetime"));
                ledgerInfo.setQuaTime(ledgerDetailJsonArray.getJSONObject(i).getString("quatime"));
                ledgerInfo.setManufactureent(ledgerDetailJsonArray.getJSONObject(i).getString("manufactureent"));
                ledgerInfo.setQuapic(ledgerDetailJsonArray.getJSONObject(i).getString("quapic"));
                ledgerInfo.setBillpic(ledgerDetailJsonArray.getJSONObject(i).getString("billpic"));
                // An entry is added only after all thirteen keys have been read, so no half-filled
                // LedgerInfo goes into the list.
                list.add(ledgerInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }
}
