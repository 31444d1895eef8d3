/*
 * Shows the shop's report list and reloads it from the server on each refresh. Opening or resuming
 * the screen, or pulling down, starts the refresh layout, whose delegate runs a background task
 * that waits briefly and then queues a POST of shopid to the freportlist endpoint. The response
 * callback parses each entry's id and date into a new list and passes it through the Handler,
 * which swaps in a fresh adapter on the main thread. Both response and error callbacks end the
 * refresh animation. The add button opens WebviewActivity with type poison, and back closes the
 * screen.
 */
package com.lorbevia.merchant.poison;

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
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.lorbevia.merchant.Adapter.PoisonAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Poison;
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

public class PoisonActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it with the
     * value stored under the token key.
     */
    public static  String shopid;
    private TextView back;
    private TextView sampleAdd;
    private TextView choice;
    private Button btnSampleAdd;
    private ListView listView;
    private List<Poison> posionList = new ArrayList<Poison>();//保存报告列表
    private PoisonAdapter adapter;//报告列表适配器
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch listView. Each message must carry a List<Poison>, which replaces posionList and
     * gets a new adapter rather than an update to the old one.
     */
    private Handler h = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            posionList = (List<Poison>) msg.obj;
            adapter = new PoisonAdapter(posionList, PoisonActivity.this);
            listView.setAdapter(adapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poison);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        listView=(ListView)findViewById(R.id.ls_tjj);
        sampleAdd=(TextView)findViewById(R.id.sampleadd);
//        back的点击事件
        back=(TextView)findViewById(R.id.back);
        back.setOnClickListener(this);
        sampleAdd.setOnClickListener(this);
        MyApplication myApplication = (MyApplication) getApplication();
        // getString falls back to an empty string, so a missing token still sends a request, just
        // with an empty shopid.
        shopid = myApplication.getSp().getString("token", "");
        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout6);
        // The delegate has to be attached before beginRefreshing below, so that the first refresh
        // reaches the code that loads data.
        RefreshLayout();
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the list reloads after WebviewActivity closes; on
        // first launch it comes right after the refresh begun in onCreate.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();

    }

    private void getSampleList() {
        // Sends shopid as a form parameter with a connection timeout of 90000 ms, that is 90
        // seconds; the list only changes from the callback below.
        OkHttpUtils.post(BaseUrl.Url + "/app/supshopself/freportlist")
                .params("shopid", shopid)
                .connTimeOut(90000).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                // Stopping the refresh before parsing means the spinner stops even when the body
                // turns out to be unusable.
                mBGARefreshLayout.endRefreshing();
                // A body that is not JSON, lacks a data array or lacks a field throws into the
                // empty catch, so no message is sent and the list already on screen stays
                // unchanged.
                try {
                    // Built into a fresh list so a reload replaces the list instead of appending; an empty
                    // data array yields an empty list.
                    List<Poison> newList = new ArrayList<Poison>();
                    JSONObject myJsonObject = new JSONObject(s);
                    JSONArray jsonArray = myJsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Poison poison = new Poison();
                        // Keeps only the text before the first space of createDate, so a value
                        // like "X Y" becomes "X"; a value without a space is kept whole.
                        poison.setReportDate(jsonArray.getJSONObject(i).getString("createDate").split(" ")[0]);
                        poison.setId(jsonArray.getJSONObject(i).getString("id"));
                        newList.add(poison);
                    }
                    // The new list instance goes to the handler, which assigns it to
                    // posionList.
                    Message msg = Message.obtain();
                    msg.obj = newList;

                    h.sendMessage(msg);


                } catch (Exception e) {

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Ending the refresh here too keeps a failed request from leaving the layout stuck
                // in its refreshing state; the shown list is left as it was.
                mBGARefreshLayout.endRefreshing();
                super.onError(isFromCache, call, response, e);
            }
        });
    }
    public void RefreshLayout() {
        mBGARefreshLayout.setIsShowLoadingMoreView(true);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
        // The holder gets the application context and load-more enabled, matching the load-more
        // view switched on above.
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 为BGARefreshLayout设置代理
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // Called when a refresh starts, whether from the pull gesture or from beginRefreshing
            // in onCreate and onResume.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 正在刷新了，处理刷新操作
                // 在这里去联网请求数据，不要写在这个方法外

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Runs off the UI thread; getSampleList only queues the request, so
                            // this returns before the response arrives, and the request's
                            // callbacks end the refresh.
                            Thread.sleep(500);
                            getSampleList();
                            Log.i("PCK","拉刷新");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                        return null;
                    }
                }.execute();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 正在加载更多
                Log.i("PCK","上拉加载更多");
                // Nothing is requested for loading more; the method only logs and returns false,
                // so pulling up never adds entries.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The ids come from the layout views wired in onCreate; a click on any other view does
        // nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.sampleadd:
                Intent intent = new Intent(this, WebviewActivity.class);
                // The type extra is what distinguishes this screen from the sample list, which
                // opens the same activity with type sample.
                intent.putExtra("type","poison");
                startActivity(intent);

        }

    }


}
