/*
 * Shows a shop's staff grouped by position, with pull-to-refresh, and opens ZwglActivity or
 * WebviewActivity with type "yggl". A refresh runs an AsyncTask that waits 500 ms and starts a
 * worker thread. While holding loadLock, that worker fetches the position list and then one staff
 * list per position. It posts each staff item to the main thread, after which h3 copies staffList
 * into the adapter of lv_staff. The StaffsAdapter check callbacks keep group flags and chooseList
 * in step with the child flags. deleteChoosedCai sends delete requests whose reply reaches h2,
 * which prunes childs and refreshes again.
 */
package com.lorbevia.merchant.staff;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Adapter.StaffsAdapter;
import com.lorbevia.merchant.Adapter.StaffsAdapter1;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Staff;
import com.lorbevia.merchant.Entity.StaffType;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.Util.UtilsLog;
import com.lorbevia.merchant.WebviewActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YgglActivity extends AppCompatActivity implements StaffsAdapter.CheckInterface {
    private ListView lsCaipin;
    private List<StaffType> staffTypeList = new ArrayList<>();
    private List<Staff> staffList = new ArrayList<>();
    private List<Staff> staffListfuben = new ArrayList<>();
    private StaffsAdapter1 staffsAdapter1;
    private ListView lv_staff;

    public static String shopid;
    StaffsAdapter adapter;
    private ExpandableListView evStaff;
    CheckBox allCheckBox;
    private List<Staff> chooseList = new ArrayList<>();
    private Map<String, List<Staff>> childs = new HashMap<>();
    private int mtotalCount = 0;

    BGARefreshLayout mBGARefreshLayout;
    private final Object loadLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yggl);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        MyApplication myApplication = (MyApplication) getApplication();
        // The "token" preference is stored as shopid and sent as the shopid query value in every
        // request of both activities. It is static so that ZwglActivity, started from here, can
        // read it. It is an empty string when the preference is absent.
        shopid = myApplication.getSp().getString("token", "");
        // initUI must run first because RefreshLayout uses mBGARefreshLayout, which initUI looks
        // up.
        initUI();
        RefreshLayout();
    }



    private void initUI() {
        lv_staff = (ListView) findViewById(R.id.lv_staff);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.zwgl);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(YgglActivity.this,ZwglActivity.class);
                startActivity(intent);
            }
        });



        TextView tjyg= (TextView) findViewById(R.id.tjyg);
        tjyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(YgglActivity.this,WebviewActivity.class);
                intent.putExtra("type","yggl");
                startActivity(intent);

            }
        });
        TextView yggl_back = (TextView) findViewById(R.id.yggl_back);
        yggl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YgglActivity.this.finish();
            }
        });
        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void onResume() {
        // Every return to this screen, including the first one after onCreate, starts a refresh
        // through the delegate set in RefreshLayout, so all lists are reloaded.
        mBGARefreshLayout.beginRefreshing();
        super.onResume();

    }

    public void RefreshLayout() {
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));

        //刷新回调
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // getCaiType only starts another thread and returns. That thread stops the
                // spinner when the network calls finish.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            //等待500ms
                            Thread.sleep(500);

                            getCaiType();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                }.execute();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Loading more has no work to do here and returns false.
                return false;
            }
        });
    }


    /**
     * Runs on the main thread after all of getCai's posted adds. Both runOnUiThread from the
     * worker and sendEmptyMessage queue on the main looper in call order. It copies staffList into
     * staffListfuben, so the new StaffsAdapter1 holds a list that the next refresh's
     * staffList.clear() does not empty.
     */
    Handler h3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            staffListfuben.clear();

            for (Staff s : staffList) {
                staffListfuben.add(s);
            }
            staffsAdapter1 = new StaffsAdapter1(YgglActivity.this, staffListfuben);
            lv_staff.setAdapter(staffsAdapter1);

        }
    };

    /**
     * Expects msg.obj to be the map from position id to staff list. It rebuilds the expandable
     * adapter over staffTypeList and registers this activity for the check callbacks.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            childs = (Map<String, List<Staff>>) msg.obj;
            adapter = new StaffsAdapter(staffTypeList, childs, YgglActivity.this);
            adapter.setCheckInterface(YgglActivity.this);
            evStaff.setAdapter(adapter);
            //一直都是展开的
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                evStaff.expandGroup(i);
            }
            evStaff.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // 只记录滚动位置
                    int fistVisiablePostion = view.getFirstVisiblePosition();
                    int top = -1;
                    // getChildAt takes an index among the attached child views, not an adapter
                    // position. When firstVisibleItem is at or past the child count, it returns
                    // null and top stays -1.
                    View firstView = view.getChildAt(firstVisibleItem);
                    UtilsLog.i("childCount=" + view.getChildCount());
                    if (firstView != null) {
                        top = firstView.getTop();
                    }
                    UtilsLog.i("firstVisiableItem=" + firstVisibleItem + ",fistVisiablePosition=" + fistVisiablePostion + ",firstView=" + firstView + ",top=" + top);
                }
            });
        }
    };
    /**
     * Handles a delete reply: shows its resDesc, removes each chosen staff from its list in childs
     * (looked up by position id) and redraws. It then starts a full refresh so the lists match the
     * server.
     */
    Handler h2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UtilTool.toast(YgglActivity.this, msg.obj.toString());
            //从列表中移除选中的员工
            for (int i = 0; i < chooseList.size(); i++) {
                String typeid = chooseList.get(i).getPositionid();
                ((List) childs.get(typeid)).remove(chooseList.get(i));
            }
            adapter.notifyDataSetChanged();
            mBGARefreshLayout.beginRefreshing();
        }
    };

    /**
     * New list objects are assigned on the worker while it holds loadLock, so only one load runs
     * at a time. The worker then fills these same objects.
     */
    void getCaiType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (loadLock) {
                staffTypeList = new ArrayList<>();
                childs = new HashMap<>();
                childs.clear();
                try {
                    URL url = new URL(BaseUrl.Url + "/app/supshop/shoppostionlist?shopid=" + shopid);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);
                    int code = con.getResponseCode();
                    // Any status other than 200 leaves staffTypeList empty and skips getCai. A
                    // thrown exception is printed and also ends the load.
                    if (code == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject jo = new JSONObject(result);
                        JSONArray ja = jo.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            // Each data entry needs "id" and "name". getString throws on a missing
                            // key, which abandons the whole load.
                            StaffType st = new StaffType(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name"));
                            staffTypeList.add(st);

                        }
                        // getCai runs inside the lock, so its per-position requests belong to the
                        // same load.
                        getCai();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }

                // Posted outside both the lock and the try, so the spinner stops after success,
                // after a non-200 reply or after an exception.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBGARefreshLayout.endRefreshing();
                    }
                });

            }
        }).start();
    }

    /**
     * Runs on the loader's worker after staffTypeList is filled. For each position it requests
     * that position's staff and queues main-thread adds into staffList. The clear below is queued
     * first, so on the main thread it runs before every add of this pass.
     */
    void getCai() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                staffList.clear();
            }
        });

        try {
           // An explicit iterator lets positions whose staff list comes back empty be removed
           // inside the loop. For example, types A, B and C with B empty leave A and C in
           // staffTypeList. A non-200 reply keeps the type.
           Iterator<StaffType>  iterator=staffTypeList.iterator();
            while (iterator.hasNext()) {
                StaffType staffType=iterator.next();
                String id = staffType.getId();
                String typename = staffType.getName();


                URL url = new URL(BaseUrl.Url + "/app/supshop/shopstafflist?shopid=" + shopid + "&positionid=" + id);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setConnectTimeout(10000);
                int code = con.getResponseCode();

                if (code == 200) {
                    InputStream in = con.getInputStream();
                    String result = StreamUtils.streamToString(in);
                    Log.d("FGD", result);
                    JSONObject jo = new JSONObject(result);
                    JSONArray ja = jo.getJSONArray("data");
                    if (ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            String name=ja.getJSONObject(i).getString("name");
                            String imgUrl=ja.getJSONObject(i).getString("mainpic");
                            String staffid=ja.getJSONObject(i).getString("id");
                            // The position id from the outer loop is passed with each staff item.
                            Staff good = new Staff(name,imgUrl,staffid,id);
                            good.setNo(ja.getJSONObject(i).getString("no"));
                            // This check looks at this item, so getString only runs when the
                            // item has the key.
                            if (ja.getJSONObject(i).has("healthpic")) {
                                if (!TextUtils.isEmpty(ja.getJSONObject(i).getString("healthpic"))) {
                                    good.setHealthpic(ja.getJSONObject(i).getString("healthpic"));

                                }
                            }
                            good.setTypename(typename);
                            // positiontime and endtime are read with getString, so an item missing
                            // either key throws and stops the whole pass before h3 is sent.
                            good.setPositiontime(ja.getJSONObject(i).getString("positiontime"));
                            good.setHealthdate(ja.getJSONObject(i).getString("endtime"));
                            good.setHealthpic(ja.getJSONObject(i).getString("icpic"));

                            // The item is added on the main thread, where h3 and the adapters read
                            // staffList, rather than here on the worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    staffList.add(good);
                                }
                            });

                        }
                    } else {
                       iterator.remove();
                    }
                }
            }

            // Sent only when every position finished without an exception. The catch below skips
            // it, and lv_staff keeps showing the previous list.
            h3.sendEmptyMessage(0);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    /**
     * StaffsAdapter calls this when a group box changes. It sets every child of that group to
     * isChecked, updates the all box from isCheckAll, redraws and recomputes chooseList. Only the
     * children's flags are set here, while isCheckAll reads the groups' own flags.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StaffType group = staffTypeList.get(groupPosition);
        List<Staff> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed((isChecked));
        }
        if (isCheckAll())
            allCheckBox.setChecked(true);
        else
            allCheckBox.setChecked(false);
        adapter.notifyDataSetChanged();
        calulate();


    }

    /**
     * An empty staffTypeList counts as all checked, since no group fails the test.
     */
    private boolean isCheckAll() {
        for (StaffType group : staffTypeList) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The group flag becomes isChecked only when every child already equals isChecked. For
     * example, three children that are all now true check the group, while one still false
     * unchecks it. The clicked child is read as it stands, so it must already hold isChecked
     * before this call for its group to follow.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;
        StaffType group = staffTypeList.get(groupPosition);
        List<Staff> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            if (child.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();

    }

    /**
     * Sets every group and child to the all box's state, then redraws and recomputes the
     * selection.
     */
    private void doCheckAll() {
        for (int i = 0; i < staffTypeList.size(); i++) {
            StaffType group = staffTypeList.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<Staff> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Rebuilds chooseList and mtotalCount from scratch on each call, so earlier picks never
     * linger. Two groups with one chosen staff each give mtotalCount 2.
     */
    private void calulate() {
        chooseList.clear();
        mtotalCount = 0;
        for (int i = 0; i < staffTypeList.size(); i++) {
            StaffType group = staffTypeList.get(i);
            List<Staff> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                Staff good = child.get(j);
                if (good.isChoosed()) {
                    mtotalCount++;
                    chooseList.add(good);
                }
            }
        }
    }

    // 删除选中的员工
    void deleteChoosedCai() {
        // Runs on a worker thread so the network calls stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    JSONObject jo = null;
                    Message msg;
                    for (int i = 0; i < chooseList.size(); i++) {
                        URL url = new URL(BaseUrl.Url + "/app/supshop/shopstaffdelete?id=" + chooseList.get(i).getId());
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setConnectTimeout(10000);
                        int code = con.getResponseCode();
                        if (code == 200) {
                            InputStream in = con.getInputStream();
                            String result = StreamUtils.streamToString(in);
                            jo = new JSONObject(result);
                            // The loop stops at the first reply whose resCode is "1" and passes
                            // its resDesc to h2. Replies with any other code move on to the next
                            // chosen staff.
                            if (!"1".equals(jo.getString("resCode"))) {
                                continue;
                            } else {
                                msg = Message.obtain();
                                msg.obj = jo.getString("resDesc");
                                h2.sendMessage(msg);
                                return;

                            }

                        }
                    }
                    // Reached when no reply had resCode "1", and h2 gets the resDesc of the last
                    // 200 reply. If there was none, jo is null and the exception is caught, so h2
                    // gets nothing.
                    msg = Message.obtain();
                    msg.obj = jo.getString("resDesc");
                    h2.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
