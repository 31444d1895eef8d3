/*
 * Shows the entries of one ledger, which arrive in the intent extra "listdetail" as a list of
 * LedgerInfo. getSampleList turns each entry into a LedgerDetail straight away and then asks the
 * server for that entry's supplier name. The Handler fills in the names and sets a new
 * LedgerDetailAdapter once every lookup has answered. Pull-to-refresh only waits half a second and
 * ends the spinner; it reloads nothing. The add button opens WebviewActivity with type "tz" and
 * closes this screen.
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Adapter.LedgerDetailAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.LedgerDetail;
import com.lorbevia.merchant.Entity.LedgerInfo;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.WebviewActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LedgerDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView choice;
    private TextView back;
    private TextView sampleAdd;
    private Button btnSampleAdd;
    private ListView listView;
    private LedgerDetailAdapter adapter;
    /**
     * Filled in getSampleList and posted to the Handler as msg.obj, so handleMessage gets back
     * this same list object.
     */
    private List<LedgerDetail> ledgerDetailList = new ArrayList();
    List<LedgerInfo> list=new ArrayList<>();
    private BGARefreshLayout mBGARefreshLayout;
    public static String shopid;
    /**
     * Holds one slot per entry, at the same index, and null marks a lookup that has not answered
     * yet.
     */
    List<String> supplierList=new ArrayList<>();

    /**
     * This runs on the main thread once every entry's supplier name has arrived. Names are matched
     * to entries by index.
     */
    private Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ledgerDetailList = (List<LedgerDetail>) msg.obj;
            for (int i=0;i<ledgerDetailList.size();i++){
                // Index i in supplierList belongs to entry i, because both lists were appended
                // together in getSampleList.
                ledgerDetailList.get(i).setSupplierName(supplierList.get(i));
            }
            adapter = new LedgerDetailAdapter(ledgerDetailList, LedgerDetailActivity.this);
            listView.setAdapter(adapter);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_detail);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);

        listView = (ListView) findViewById(R.id.ls_tjj);
        sampleAdd = (TextView) findViewById(R.id.sampleadd);

        //获取资源id
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        sampleAdd.setOnClickListener(this);

        // The caller must pass "listdetail", since getSampleList reads its size straight away.
        list = (List<LedgerInfo>) getIntent().getSerializableExtra("listdetail");
        getSampleList(list);
        MyApplication myApplication = (MyApplication) getApplication();
        // shopid is the stored token, or "" if no token is stored.
        shopid = myApplication.getSp().getString("token", "");

        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout6);
        // The delegate is registered before beginRefreshing, so the first refresh already goes
        // through it.
        RefreshLayout();
        //获取数据
        mBGARefreshLayout.beginRefreshing();


    }

    @Override
    protected void onResume() {
        // Each resume only replays the half-second refresh; the supplier lookups run once, from
        // onCreate.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();
    }

    private void getSampleList(List<LedgerInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            LedgerDetail ledgerDetail = new LedgerDetail();
            ledgerDetail.setId(list.get(i).getId());
            // The supplier id sits in the name field until the Handler replaces it with the name
            // from the lookup.
            ledgerDetail.setSupplierName(list.get(i).getSupplierid());
            ledgerDetail.setGoodsName(list.get(i).getProname());
            ledgerDetail.setCount(list.get(i).getItemcount());
            ledgerDetailList.add(ledgerDetail);
            // Adds the null slot for this entry before its request is sent, so the completion
            // check sees it as pending.
            supplierList.add(null);

            // A copy of i for use in the callback. Each name is put at its entry's index, and the
            // list is posted once every lookup has answered, whatever order the replies come in. A
            // lookup that fails or brings no name leaves the name empty.
            final int finalI = i;
            OkHttpUtils
                    .post(BaseUrl.Url+"/app/supshopself/gettzsupplieritem")//
                    .params("id", list.get(i).getSupplierid())
                    .connTimeOut(9000L)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            try {
                                JSONObject jo=new JSONObject(s).getJSONObject("data");
                                // Expects a reply of the form {"data":{"sname":...}}; any other
                                // shape lands in the catch.
                                supplierList.set(finalI, jo.getString("sname"));
                            } catch (Exception e) {
                                supplierList.set(finalI, "");
                            }
                            if (!supplierList.contains(null)){
                                Message msg=Message.obtain();
                                msg.obj=ledgerDetailList;
                                h.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            // An error is routed through onResponse with an empty body: new
                            // JSONObject("") throws, the slot becomes "", and the completion check
                            // still runs.
                            onResponse(isFromCache, "", null, response);
                        }

                    });
        }
    }

    public void RefreshLayout() {
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {

                // Sleeps 500 ms off the main thread, then onPostExecute ends the refresh on the
                // main thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            Thread.sleep(500);
                            Log.i("PCK", "拉刷新");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    protected void onPostExecute(Void result) {
                        mBGARefreshLayout.endRefreshing();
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
                intent=new Intent(LedgerDetailActivity.this,WebviewActivity.class);
                intent.putExtra("type","tz");
                startActivity(intent);
                // This screen is finished after the webview starts, so going back from the webview
                // does not return here.
                finish();
                break;
        }
    }
}
