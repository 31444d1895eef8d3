/*
 * Lists the shop's additive records in a pull-to-refresh list, tracks which ones are checked, and
 * deletes the checked ones on the server. Each onResume clears the lists and starts a refresh. The
 * refresh delegate waits half a second on an AsyncTask, then getTjj fetches the records on its own
 * thread and posts them to refreshHandler, which builds a new adapter. atList and atListfuben hold
 * the same records in the same order, so an adapter position also indexes atList, and
 * deleteHandler removes from both to keep it that way. calulate rebuilds chooseList and
 * mtotalCount from the records' chosen flags after each check change.
 */
package com.lorbevia.merchant.tjj;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Adapter.TjjAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Additive;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.WebviewActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TjjglActivity extends AppCompatActivity implements TjjAdapter.CheckInterface {

    /**
     * Set in onCreate from the "token" entry of the app's shared preferences, or empty if that
     * entry is absent. It is static so that TjtjjActivity can send it as shopid, and it holds
     * whatever the latest onCreate here stored.
     */
    public static String shopid;
    BGARefreshLayout mBGARefreshLayout;
    private CheckBox allCheckBox;
    private ListView lv_tjj;
    private TjjAdapter adapter;
    /**
     * Records from the latest load; checks, selection and deletion all index this list.
     */
    private List<Additive> atList = new ArrayList<>();
    //备份集合
    private List<Additive> atListfuben = new ArrayList<>();
    /**
     * Records whose chosen flag was set at the last calulate call, in atList order;
     * deleteChoosedCai sends one delete request per entry.
     */
    private List<Additive> chooseList = new ArrayList<>();
    /**
     * Number of chosen records at the last calulate call, always equal to chooseList.size().
     */
    private int mtotalCount = 0;

    /**
     * Runs on the main thread once getTjj has loaded the records, and replaces atList with them.
     * The adapter gets a new list holding the same records, so later changes to atList reach the
     * view only after the next refresh.
     */
    Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Clearing before addAll makes each load replace the list rather than append to it, so
            // repeated refreshes don't duplicate records.
            atList.clear();
            atList.addAll((List<Additive>) msg.obj);
            atListfuben.clear();
            for (Additive additive: atList){
                atListfuben.add(additive);
            }
            adapter = new TjjAdapter(atListfuben, TjjglActivity.this);
            lv_tjj.setAdapter(adapter);
        }
    };

    /**
     * Called from deleteChoosedCai. A message with what 1 carries a deleted record, which is
     * removed from atList and atListfuben; any other message carries the text to show.
     */
    Handler deleteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                atList.remove(msg.obj);
                atListfuben.remove(msg.obj);
            } else {
                String result = (String) msg.obj;
                UtilTool.toast(TjjglActivity.this,result);
            }
            // Runs for both kinds of message, so the closing text message from deleteChoosedCai
            // also redraws the list. adapter is created only in refreshHandler, so a load must
            // have arrived before this runs.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjjgl);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        MyApplication myApplication = (MyApplication) getApplication();
        shopid = myApplication.getSp().getString("token", "");
        lv_tjj = (ListView) findViewById(R.id.lv_tjj);
        TextView deleteTv = (TextView) findViewById(R.id.go_delete3);
        TextView tjtjj = (TextView) findViewById(R.id.tjtjj);
        tjtjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebviewActivity with type "tjj" as its only extra.
                Intent intent = new Intent(TjjglActivity.this, WebviewActivity.class);
                intent.putExtra("type","tjj");
                startActivity(intent);
            }
        });
        TextView back = (TextView) findViewById(R.id.tjjgl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout);
        // Runs in onCreate, before onResume's beginRefreshing, so the delegate is already set when
        // the first refresh starts.
        RefreshLayout();
    }

    @Override
    protected void onResume() {
        // The old records disappear at once; if the reload then fails, the list stays empty until
        // a later refresh succeeds.
        atList.clear();
        atListfuben.clear();
        // adapter stays null until the first load reaches refreshHandler, so the first resume
        // skips the redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Starting the refresh runs the delegate set in RefreshLayout, which reloads the records.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();
    }

    public void RefreshLayout(){
        mBGARefreshLayout.setIsShowLoadingMoreView(true);

        // 设置下拉刷新和上拉加载更多的风格
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // getTjj only starts its own thread and returns at once. That thread
                            // ends the refresh once the reply or error has arrived.
                            Thread.sleep(500);
                            getTjj();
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
                // Loads nothing further; it only logs and returns false.
                return false;
            }
        });
    }

    /**
     * Copies the select-all box's state onto every record, redraws the list, then recomputes the
     * selection.
     */
    private void doCheckAll() {
        for (int i = 0; i < atList.size(); i++) {
            Additive group = atList.get(i);
            group.setChoosed(allCheckBox.isChecked());
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Rebuilds the selection from scratch. For example, three records with the first and third
     * chosen give mtotalCount 2 and chooseList [first, third]. An empty atList gives an empty list
     * and zero.
     */
    private void calulate(){
        chooseList.clear();
        mtotalCount = 0;
        for (int i = 0; i < atList.size(); i++) {
            Additive group = atList.get(i);
            if (group.isChoosed()) {
                mtotalCount++;
                chooseList.add(group);
            }
        }
    }

    /**
     * Sends one POST per chosen record on a background thread, in chooseList order, and reports
     * each result back through deleteHandler.
     */
    private void deleteChoosedCai(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                String desc = "删除失败";
                try {
                    for (int i = 0;i<chooseList.size();i++){
                        Additive additive = chooseList.get(i);
                        URL url = new URL(BaseUrl.Url+"/app/supshop/additivedelete?id="+additive.getId());
                        HttpURLConnection con = (HttpURLConnection)url.openConnection();
                        con.setRequestMethod("POST");
                        con.setConnectTimeout(10000);

                        // A non-200 reply gets no message of its own, and the loop moves on to the
                        // next record.
                        if (con.getResponseCode() == 200) {
                            InputStream in = con.getInputStream();
                            String result = StreamUtils.streamToString(in);
                            jsonObject = new JSONObject(result);
                            // desc is overwritten by every parsed reply, so only the last reply's
                            // text reaches the user.
                            desc = jsonObject.getString("resDesc");
                            // A resCode of "1" ends the loop before this record is removed, so it
                            // and any later chosen records stay in the lists.
                            if ("1".equals(jsonObject.getString("resCode"))) {
                                break;
                            }
                            // what 1 tells deleteHandler to drop this record from atList and
                            // atListfuben.
                            deleteHandler.sendMessage(deleteHandler.obtainMessage(1, additive));
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop. Records removed before it stay removed, and the
                    // final message below is still sent.
                    e.printStackTrace();
                }
                // 显示最后一次响应的描述
                Message msg = Message.obtain();
                msg.obj = desc;
                // what is 0 here, so deleteHandler reads obj as text. Its value is "删除失败" if no
                // reply was parsed.
                deleteHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Fetches the records on a new thread and hands them to refreshHandler, which replaces atList
     * on the main thread. It posts only on HTTP 200, so a failed load leaves atList and the view
     * unchanged.
     */
    private void getTjj() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(BaseUrl.Url + "/app/supshopself/faddtivebacklist?shopid=" + shopid);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);

                    if (con.getResponseCode() == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing "data" array or any missing field below throws, and the catch
                        // then drops the whole batch, so nothing is posted.
                        JSONArray ja = jsonObject.getJSONArray("data");
                        List<Additive> list = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            Additive at = new Additive();
                            at.setZzspmc(ja.getJSONObject(i).getString("zzspmc"));
                            at.setTjjmc(ja.getJSONObject(i).getString("tjjmc"));
                            at.setZycf(ja.getJSONObject(i).getString("zycf"));
                            at.setZyyt(ja.getJSONObject(i).getString("zyyt"));
                            at.setZdsyl(ja.getJSONObject(i).getString("zdsyl"));
                            at.setGhsmc(ja.getJSONObject(i).getString("ghsmc"));
                            at.setScqymc(ja.getJSONObject(i).getString("scqymc"));
                            at.setScqydz(ja.getJSONObject(i).getString("scqydz"));
                            at.setScxkzhm(ja.getJSONObject(i).getString("scxkzhm"));
                            at.setZxbz(ja.getJSONObject(i).getString("zxbz"));
                            at.setId(ja.getJSONObject(i).getString("id"));
                            // Keeps only the text before the first space and turns dashes into
                            // slashes, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd".
                            at.setBasj(ja.getJSONObject(i).getString("createDate").split(" ")[0].replaceAll("-", "/"));
                            list.add(at);
                        }
                        refreshHandler.sendMessage(refreshHandler.obtainMessage(0, list));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, a non-200 reply or a caught exception alike, so the
                // refresh indicator stops in each of these cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBGARefreshLayout.endRefreshing();
                    }
                });
            }
        }).start();
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        Additive group = atList.get(groupPosition);
        if (allCheckBox != null) {
            if (isCheckAll()) {
                allCheckBox.setChecked(true);
            } else {
                allCheckBox.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Returns true when every record is chosen, and also for an empty list, since the loop then
     * never meets an unchosen record.
     */
    private boolean isCheckAll() {
        for (Additive group : atList) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }
}
