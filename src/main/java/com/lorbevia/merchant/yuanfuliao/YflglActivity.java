/*
 * Lists the shop's Yuanfuliao records in a ListView inside a BGARefreshLayout pull-to-refresh.
 * onCreate stores the saved "token" preference in the static shopid, which TjyflActivity also
 * sends, then finds the views and configures the refresh layout. Each onResume empties the list
 * and starts a refresh. The refresh waits 500 ms in a background task and calls getYfl, whose
 * reply refills yflList and installs a new adapter. The add button opens WebviewActivity rather
 * than TjyflActivity.
 */
package com.lorbevia.merchant.yuanfuliao;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Adapter.YflAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Yuanfuliao;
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

public class YflglActivity extends AppCompatActivity {
    private ListView lv_yfl;
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Static, so it is shared with TjyflActivity and keeps the last value set by any instance of
     * this screen.
     */
    public static String shopid;
    /**
     * Backing list handed to every YflAdapter; it is cleared on resume and again at the start of
     * each parsed reply.
     */
    public List<Yuanfuliao> yflList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yflgl);
        StatusBarUtils.setWindowStatusBarColor(YflglActivity.this, R.color.bcolor);
        MyApplication mp = ((MyApplication) getApplication());
        // 以保存的token作为店铺id
        shopid=mp.getSp().getString("token","");
        initUI();
        // RefreshLayout needs mBGARefreshLayout, which initUI assigns, and onResume, which runs
        // after onCreate, needs both done.
        RefreshLayout();
    }

    private void initUI() {
        lv_yfl = ((ListView) findViewById(R.id.lv_yfl));
        TextView  tv_add = ((TextView) findViewById(R.id.tv_add));

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "yfl" to the web view; nothing in this class starts TjyflActivity.
                Intent intent = new Intent(YflglActivity.this, WebviewActivity.class);
                intent.putExtra("type", "yfl");
                startActivity(intent);
            }
        });

        TextView yfl_back = ((TextView) findViewById(R.id.yfl_back));
        yfl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBGARefreshLayout = ((BGARefreshLayout) findViewById(R.id.mBGARefreshLayout));
    }

    /**
     * Posts shopid and turns each object in the reply's "data" array into a Yuanfuliao; a missing
     * "data" key throws before the loop and leaves the list empty.
     */
    private void getYfl() {
        OkHttpUtils.post(BaseUrl.Url + "/app/supshopself/faccessorieslist")
                .params("shopid",shopid)
                .connTimeOut(9000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Stopping the spinner before parsing means it stops whether the parse
                        // succeeds or fails.
                        mBGARefreshLayout.endRefreshing();
                        try {
                            yflList.clear();
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray ja = jsonObject.getJSONArray("data");
                            // A missing key in any item throws and ends the loop; the catch then
                            // rebuilds the adapter over what was parsed.
                            for (int i = 0; i < ja.length(); i++) {
                                Yuanfuliao yfl = new Yuanfuliao();
                                yfl.setYflmc(ja.getJSONObject(i).getString("yflmc"));
                                // Keeps the text before the first space and turns each hyphen into
                                // a slash, so "A-B-C D" becomes "A/B/C"; a value with no space is
                                // kept whole.
                                yfl.setLyrq(ja.getJSONObject(i).getString("lyrq").split(" ")[0].replaceAll("-","/"));
                                yfl.setId(ja.getJSONObject(i).getString("id"));
                                yfl.setLyl(ja.getJSONObject(i).getString("lyl"));
                                yfl.setYt(ja.getJSONObject(i).getString("yt"));
                                yfl.setYfpb(ja.getJSONObject(i).getString("yfpb"));
                                yfl.setSyr(ja.getJSONObject(i).getString("syr"));
                                yflList.add(yfl);
                            }
                            // A new adapter is built rather than notifying the old one; both share
                            // the same yflList.
                            initYfl();

                        } catch (Exception e) {
                            e.printStackTrace();
                            initYfl();
                            Toast.makeText(YflglActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Without this the spinner would keep turning after a failed request,
                        // since only the callbacks end it.
                        mBGARefreshLayout.endRefreshing();
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Emptying the list and re-adapting clears the old rows before the reload, so returning
        // from another screen shows only fresh data.
        yflList.clear();
        initYfl();
        // Fires onBGARefreshLayoutBeginRefreshing, which starts the load through the delegate set
        // in RefreshLayout.
        mBGARefreshLayout.beginRefreshing();
    }

    private void initYfl() {
        YflAdapter yflAdapter = new YflAdapter(YflglActivity.this, yflList);
        lv_yfl.setAdapter(yflAdapter);
    }
    public void RefreshLayout() {
        // The load-more view is enabled, but the delegate below loads nothing more.
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        // 为BGARefreshLayout 设置刷新样式
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {

                        try {
                            // The pause runs off the main thread. getYfl only starts an
                            // asynchronous request, whose callbacks stop the spinner when the
                            // reply or error arrives.
                            Thread.sleep(500);
                            getYfl();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // getYfl always fetches the full list, so load-more starts no request and hands
                // false back to the layout.
                return false;
            }

        });
    }
}
