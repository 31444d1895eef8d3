/*
 * Shows a shop's suppliers in a pull-to-refresh list. A refresh can be started by onCreate,
 * onResume or a pull gesture. Each one waits 500 ms on an AsyncTask thread, then posts the shop's
 * token as shopId to the supplier endpoint. The reply's data array becomes LedgerSupplier rows,
 * which are handed through a Message to messageHandler; the handler swaps in the new list and a
 * new adapter. The add button opens WebviewActivity, and the list is fetched again whenever this
 * screen resumes.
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

import com.lorbevia.merchant.Adapter.LedgerSupplierAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.LedgerSupplier;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageSupplierActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the "token" preference value that is sent as shopId. It is static, so every instance
     * of this activity shares it, and getSampleList re-reads it before each request.
     */
    public static String shopid;
    private TextView back, name, title1;
    private Button btnSampleAdd;
    private TextView sampleAdd, choice;
    private ListView listView;
    private LedgerSupplierAdapter adapter;
    private BGARefreshLayout mBGARefreshLayout;
    private List<LedgerSupplier> ledagerSupplierList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * even though getSampleList is started from an AsyncTask thread; that is why touching listView
     * here is allowed. Each message replaces both the list and the adapter rather than updating
     * the old adapter.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            ledagerSupplierList = (List<LedgerSupplier>) msg.obj;
            adapter = new LedgerSupplierAdapter(ledagerSupplierList, ManageSupplierActivity.this);
            listView.setAdapter(adapter);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poison);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        MyApplication myApplication = (MyApplication) getApplication();
        shopid = myApplication.getSp().getString("token", "");
        listView = (ListView) findViewById(R.id.ls_tjj);
        sampleAdd = (TextView) findViewById(R.id.sampleadd);
        back = (TextView) findViewById(R.id.back);
        name = (TextView) findViewById(R.id.name);

        title1 = (TextView) findViewById(R.id.title1);

        name.setText("供应商管理");
        title1.setText("供应商名称");
        back.setOnClickListener(this);
        sampleAdd.setOnClickListener(this);
        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout6);
        RefreshLayout();
        mBGARefreshLayout.beginRefreshing();

    }

    @Override
    protected void onResume() {
        // Starts another fetch each time the screen comes back to the front, for example after
        // WebviewActivity closes.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();
    }

    private void getSampleList() {
        MyApplication myApplication = (MyApplication) getApplication();
        shopid = myApplication.getSp().getString("token", "");
        // Asks for page 1 with a very large pageSize in a single request, with a 90000 ms connect
        // timeout; no other page is requested anywhere.
        OkHttpUtils.post(BaseUrl.Url + "/app/supshopself/findtzsupplier")
                .params("shopId", shopid)
                .params("pageNo", "1")
                .params("pageSize", "111115")
                .connTimeOut(90000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        // Ends the refresh before parsing, so it stops even when parsing fails
                        // below.
                        mBGARefreshLayout.endRefreshing();
                        try {
                            // Rows are parsed into a new list. If "data", "id" or "sname" is
                            // missing, the error is logged and shown, no message is sent, and
                            // the shown list is kept as it is.
                            List<LedgerSupplier> newList = new ArrayList<>();
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LedgerSupplier ledagerSupplier = new LedgerSupplier();
                                ledagerSupplier.setId(jsonArray.getJSONObject(i).getString("id"));
                                ledagerSupplier.setName(jsonArray.getJSONObject(i).getString("sname"));
                                newList.add(ledagerSupplier);
                            }
                            Message msg = Message.obtain();
                            // The handler receives the new list, which replaces the field.
                            msg.obj = newList;
                            messageHandler.sendMessage(msg);
                        } catch (Exception e) {
                            Log.e("PCK", "供应商列表解析失败", e);
                            Toast.makeText(ManageSupplierActivity.this, "供应商列表加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The refresh is ended on this path too, so a failed request does not
                        // leave the layout refreshing.
                        mBGARefreshLayout.endRefreshing();
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }
    /**
     * Configures the layout and registers the delegate that performs each refresh; onCreate calls
     * this before beginRefreshing so the delegate is in place for the first refresh.
     */
    public void RefreshLayout() {
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The 500 ms sleep and the request start run off the UI thread. The request itself
                // completes asynchronously, so endRefreshing is called from its callback once the
                // reply or error has arrived.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(500);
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
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Pulling up only logs and returns false; the whole list already comes from the
                // single page-1 request.
                Log.i("PCK", "上拉加载更多");
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sampleadd:
                // Opens WebviewActivity with type "managesupplier"; when it closes, onResume
                // triggers a new fetch.
                Intent intent = new Intent(ManageSupplierActivity.this, WebviewActivity.class);
                intent.putExtra("type", "managesupplier");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
