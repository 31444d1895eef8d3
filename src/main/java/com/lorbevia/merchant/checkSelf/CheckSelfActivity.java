/*
 * Shows the shop's self-check records in a pull-to-refresh list and opens a web page for adding a
 * new one. A refresh begins in onCreate and again on every onResume; the refresh delegate waits
 * 500 ms on a background task, then getSampleList posts the shop id to the server. The response's
 * "data" array is parsed into CheckSelf items, which are passed through listHandler and shown with
 * a fresh adapter. The shop id is kept in the static shopid field, read from the preferences in
 * onCreate before any refresh starts.
 */
package com.lorbevia.merchant.checkSelf;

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

import com.lorbevia.merchant.Adapter.CheckSelfAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CheckSelf;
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

public class CheckSelfActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private TextView sampleAdd,back;
    private TextView choice;
    private Button btnSampleAdd;
    private CheckSelfAdapter adapter;
    /**
     * Public and static, so it holds the value from the most recent onCreate and is visible
     * outside this activity; it is sent as the "shopid" request parameter.
     */
    public static String shopid;
    private BGARefreshLayout mBGARefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkself);
        StatusBarUtils.setWindowStatusBarColor(CheckSelfActivity.this,R.color.bcolor);
        listView = findViewById(R.id.ls_tjj);
        sampleAdd = findViewById(R.id.sampleadd);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        sampleAdd.setOnClickListener(this);
        MyApplication myApplication = (MyApplication) getApplication();
        // The shop id is the value stored under the "token" key, or an empty string when that key
        // is missing.
        shopid = myApplication.getSp().getString("token","");
        mBGARefreshLayout = findViewById(R.id.mBGARefreshLayout6);
        // Installs the delegate first, so the beginRefreshing call below reaches
        // onBGARefreshLayoutBeginRefreshing and triggers a load.
        RefreshLayout();
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    protected void onResume() {
        // Reloads each time the activity returns to the foreground, for example after
        // WebviewActivity closes, so a newly added record appears; on first start this follows the
        // refresh begun in onCreate.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();
    }

    private List<CheckSelf> checkselfList = new ArrayList<>();
    private void getSampleList(){
        // The connection timeout is 90 000 ms; both callbacks stop the refresh indicator, so it
        // never stays spinning after a response or an error.
        OkHttpUtils.post(BaseUrl.Url+"/app/supshopself/selfchecklist")
                .params("shopid", shopid)
                .connTimeOut(90*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        mBGARefreshLayout.endRefreshing();
                        try{
                            // Built in a new list so a repeated refresh does not append
                            // duplicate rows; if parsing throws, no message is sent and the list
                            // view is left as it was.
                            List<CheckSelf> newList = new ArrayList<>();
                            JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
                            for (int i = 0;i<jsonArray.length();i++){
                                CheckSelf checkSelf = new CheckSelf();
                                // Keeps only the text before the first space of checktime, so a
                                // value shaped like "<date> <time>" is shown as just "<date>".
                                checkSelf.setSelfCheckDate(jsonArray.getJSONObject(i).getString("checktime").split(" ")[0]);
                                checkSelf.setId(jsonArray.getJSONObject(i).getString("id"));
                                newList.add(checkSelf);
                            }
                            // Hands the finished list to listHandler, which applies it to the list
                            // view on the handler's looper thread.
                            Message msg = Message.obtain();
                            msg.obj = newList;
                            listHandler.sendMessage(msg);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // On error only the indicator is stopped; the current list stays on
                        // screen.
                        mBGARefreshLayout.endRefreshing();
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to that thread's looper, the main thread.
     */
    private Handler listHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Replaces the list with the one built in the callback, and builds a new adapter on
            // every refresh.
            checkselfList = (List<CheckSelf>) msg.obj;
            adapter = new CheckSelfAdapter(checkselfList,CheckSelfActivity.this);
            listView.setAdapter(adapter);
        }
    };

    /*  BGARefreshLayout 的相关使用代码   */
    public void RefreshLayout(){
        // Although the loading-more view is enabled, the load-more callback below returns false,
        // so only pull-down refresh loads data.
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // The 500 ms sleep runs on the AsyncTask's worker thread, so the UI thread is not
                // blocked while the refresh animation shows.
                new AsyncTask<Void,Void,Void>(){
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // getSampleList only enqueues the request; its callbacks end the
                            // refresh indicator when the response or error arrives.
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
                Log.i("PCK","上拉加载更多");
                // Returning false tells the layout not to enter a loading-more state.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back and add views register this listener, so other ids fall through unhandled.
        switch (view.getId() ){
            case R.id.back:
                finish();
                break;
            case R.id.sampleadd:
                // The "type" extra is set to "checkself" for WebviewActivity; when that screen
                // closes, onResume refreshes this list.
                Intent intent = new Intent(CheckSelfActivity.this, WebviewActivity.class);
                intent.putExtra("type","checkself");
                startActivity(intent);
                break;
        }
    }
}
