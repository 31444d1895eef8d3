/*
 * Lists a shop's dishes in an expandable list grouped by category, and deletes the ticked dishes
 * on the server. Each refresh, started on every resume and by pulling down, calls getCaiType on a
 * background thread. It fetches the categories, then getCai fetches each category's dishes one
 * request at a time and posts both collections to loadHandler, which puts them in a new adapter on
 * the main thread. The adapter's check callbacks set choosed flags and call calulate, which
 * rebuilds chooseList and mtotalCount for the delete button. After the delete thread reports,
 * deleteHandler updates the lists and refreshes again.
 */
package com.lorbevia.merchant.caipin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

import com.lorbevia.merchant.Adapter.CaipinsAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Cai;
import com.lorbevia.merchant.Entity.CaiType;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.Util.UtilsLog;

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

public class CpglActivity extends AppCompatActivity implements CaipinsAdapter.CheckInterface {
    private ListView lsCaipin;
    /**
     * Categories on screen. Their order gives the adapter's group positions, and the list is
     * replaced only in loadHandler.
     */
    private List<CaiType> ctList = new ArrayList<>();
    private ExpandableListView evCaipin;
    /**
     * Dish list for the category being parsed in getCai. A new list is made for each category and
     * then stored in loadChilds.
     */
    private List<Cai> cList;
    CheckBox allCheckBox;
    /**
     * Ticked dishes, rebuilt by calulate from childs and emptied in deleteHandler.
     */
    private List<Cai> chooseList = new ArrayList<Cai>();
    BGARefreshLayout mBGARefreshLayout;
    CaipinsAdapter adapter;

    /**
     * Dishes on screen, keyed by category id. Every id in ctList has an entry, because getCai
     * drops categories that have no dishes.
     */
    private Map<String, List<Cai>> childs = new HashMap<String, List<Cai>>();
    /**
     * Filled by the loader thread and handed over whole to loadHandler, so the lists on screen are
     * never changed while a load runs.
     */
    private List<CaiType> loadCtList = new ArrayList<CaiType>();
    private Map<String, List<Cai>> loadChilds = new HashMap<String, List<Cai>>();
    /**
     * Static field, read from the "token" preference in onCreate and sent as the shopid parameter
     * of both list requests.
     */
    public static String shopid;
    /**
     * Count of ticked dishes, equal to chooseList.size() after calulate. While it is 0 the delete
     * button only shows a warning.
     */
    private int mtotalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpgl);
        StatusBarUtils.setWindowStatusBarColor(CpglActivity.this, R.color.bcolor);
        MyApplication myApplication = (MyApplication) getApplication();
        // Gets an empty string when no token is stored.
        shopid = myApplication.getSp().getString("token","");

        TextView tv = (TextView) findViewById(R.id.tjxgcp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CpglActivity.this, TjxgcpActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout lbgl = (LinearLayout) findViewById(R.id.lbgl);
        lbgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CpglActivity.this, LbglActivity.class);
                startActivity(intent);
            }
        });


        lsCaipin = (ListView) findViewById(R.id.ls_caipin);

        // Uses the same view id as lsCaipin, but only this ExpandableListView reference receives
        // the adapter.
        evCaipin = (ExpandableListView) findViewById(R.id.ls_caipin);
        // Passing null removes the default expand arrow from each group row.
        evCaipin.setGroupIndicator(null);
        mBGARefreshLayout = (BGARefreshLayout) findViewById(R.id.mBGARefreshLayout1);
        RefreshLayout();

        allCheckBox = (CheckBox) findViewById(R.id.all_checkBox1);
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCheckAll();
            }
        });

        //delete
        TextView delete = (TextView) findViewById(R.id.go_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mtotalCount == 0) {
                    UtilTool.toast(CpglActivity.this, "请选择要删除的菜品");
                } else {
                    Log.d("FGD", chooseList.size() + "个");
                    deleteChoosedCai();
                    //执行删除逻辑
                }

            }
        });

        TextView back = (TextView) findViewById(R.id.cpgl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetches the list again on every resume, including after returning from the screens this
        // activity opens. The select-all box is cleared because the reloaded data arrives with a
        // new adapter.
        mBGARefreshLayout.beginRefreshing();
        allCheckBox.setChecked(false);
        super.onResume();
    }

    public void RefreshLayout() {
        // The loading-more view is shown, but its delegate only logs and returns false, so no
        // further page is fetched.
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout bgaRefreshLayout) {
                // getCaiType starts its own thread, which ends the spinner once the replies or an
                // error have arrived. The list itself arrives through loadHandler.
                new AsyncTask<Void, Void, Void>(){

                    /**
                     * 执行后台耗时操作，其中params代表调用该对象的execute方法时传入的参数
                     */
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Waits half a second on the AsyncTask thread before starting the
                            // load.
                            Thread.sleep(500);
                            getCaiType();
                            Log.i("PCK","拉刷新");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                Log.i("PCK", "上拉加载更多");
                return false;
            }
        });

    }

    //初始化数据源，此处是大组名
    private void getCaiType() {
        // Creates new containers for each load, so the ones already passed to loadHandler, which
        // are now ctList and childs, stay untouched.
        loadCtList = new ArrayList<CaiType>();
        loadChilds = new HashMap<String, List<Cai>>();
        loadChilds.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends a POST with the shop id in the query string and a 10 second connect
                    // timeout. The reply is expected as {"data":[{"id","name"},...]}.
                    URL url = new URL(BaseUrl.Url+"/app/supshop/menutypelist?shopid="+shopid);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(10000);

                    // Any other status sends nothing to loadHandler, so the old list stays on
                    // screen and only the spinner is stopped.
                    if (con.getResponseCode() == 200) {
                        InputStream in = con.getInputStream();
                        String result = StreamUtils.streamToString(in);
                        JSONObject jo = new JSONObject(result);
                        JSONArray ja = jo.getJSONArray("data");
                        for (int i = 0; i < ja.length(); i++) {
                            CaiType ct = new CaiType(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name"));
                            loadCtList.add(ct);

                        }
                        // Runs on this same thread, so the dish requests follow the category
                        // request in order.
                        getCai();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both after success and after any caught exception, so the refresh header
                // closes in either case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBGARefreshLayout.endRefreshing();
                    }
                });
            }
        }).start();
    }

    // 数据加载完成后显示列表
    Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // data[0] is the category list and data[1] the dish map, the order in which getCai
            // packs them.
            Object[] data = (Object[]) msg.obj;
            ctList = (List<CaiType>) data[0];
            childs = (Map<String, List<Cai>>) data[1];
            // Makes a new adapter for each load, so tick states from the previous load are dropped
            // along with the old objects.
            adapter = new CaipinsAdapter(ctList, childs, CpglActivity.this);
            adapter.setCheckInterface(CpglActivity.this);
            evCaipin.setAdapter(adapter);
            // 展开所有group
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                evCaipin.expandGroup(i);
            }
            // The scroll listener only logs positions and changes no state.
            evCaipin.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int firstVisiablePostion = view.getFirstVisiblePosition();
                    View firstView = view.getChildAt(firstVisibleItem);
                    UtilsLog.i("childCount="+view.getChildCount());
                    int top = -1;
                    if (firstView != null)
                    {
                        top = firstView.getTop();
                    }
                    UtilsLog.i("firstVisiableItem="+firstVisibleItem+",fistVisiablePosition="+firstVisiablePostion+",firstView="+firstView+",top="+top);
                }
            });
        }
    };

    /**
     * Runs on the loader thread. For each category in loadCtList it requests that category's
     * dishes and fills loadChilds under the category id. It removes the category when the reply is
     * not 200 or has no dishes, then sends one message carrying both collections.
     */
    private void getCai() {
        try {
            // An explicit iterator is used so that groups can be removed from loadCtList during the
            // loop without a ConcurrentModificationException.
            for (Iterator<CaiType> iterator = loadCtList.iterator(); iterator.hasNext();) {
                String id = iterator.next().getId();
                // menuid is the category id, so each category costs one request, and the requests
                // are made one after another.
                URL url = new URL(BaseUrl.Url+"/app/supshop/menulist?shopid="+shopid+"&menuid="+id);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setConnectTimeout(10000);
                int code = con.getResponseCode();
                if (code==200) {
                    InputStream in = con.getInputStream();
                    String result = StreamUtils.streamToString(in);
                    JSONObject jo = new JSONObject(result);
                    JSONArray ja = jo.getJSONArray("data");

                    // Removing empty categories keeps the rule that each group on screen has a
                    // non-null dish list in childs.
                    if (ja.length()>0) {
                        cList = new ArrayList<Cai>();
                        for (int i = 0; i < ja.length(); i++) {
                            Cai caiTemp = new Cai();
                            JSONObject jsonObject = ja.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            String imgUrl = jsonObject.getString("mainpic");
                            String price = jsonObject.getString("price");
                            // Splits on a literal dot and pads a one-digit fraction. For example,
                            // "12.5" gives ["12","5"] and becomes "12.50", while "12" and "12.50"
                            // stay as they are.
                            String[] arrPrice = price.split("[.]");
                            if (arrPrice.length == 2) {
                                if (arrPrice[1].length() == 1) {
                                    price += "0";
                                }
                            }
                            String caiid = jsonObject.getString("id");
                            String recommdend = jsonObject.getString("isrecommend");
                            String spicy = jsonObject.getString("spicy");
                            caiTemp.setName(name);
                            caiTemp.setImgUrl(imgUrl);
                            caiTemp.setPrice(price);
                            caiTemp.setId(caiid);
                            caiTemp.setRecommend(recommdend);
                            caiTemp.setSpicy(spicy);
                            // The category id stored on each dish lets deleteHandler find the list
                            // in childs that holds it.
                            caiTemp.setTypeid(id);
                            cList.add(caiTemp);
                        }
                        loadChilds.put(id, cList);
                    } else {
                        iterator.remove();
                    }

                } else {
                    iterator.remove();
                }
            }
            // Reached only if the loop finished without an exception. Otherwise no message is sent
            // and the list on screen stays as it was.
            Message msg = Message.obtain();
            msg.obj = new Object[]{loadCtList, loadChilds};
            loadHandler.sendMessage(msg);
        } catch (Exception e) {

        }

    }

    /**
     * Adapter callback for a group box. It sets every dish in that group to isChecked, syncs the
     * select-all box, redraws the list and recounts.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        CaiType group = ctList.get(groupPosition);
        List<Cai> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            child.get(i).setChoosed(isChecked);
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
     * Returns true only when every group's flag is set. An empty ctList also returns true.
     */
    private boolean isCheckAll() {
        for (CaiType group : ctList) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adapter callback for a dish box. The group's flag becomes isChecked only if all its dishes
     * now match that state. For example, with dishes A, B and C where A and B are ticked and C is
     * just ticked, the group is ticked. If B were unticked, the group would be cleared.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        CaiType group = ctList.get(groupPosition);

        List<Cai> child = childs.get(group.getId());
        for (int i = 0; i < child.size(); i++) {
            if (child.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChoosed(false);// 否则，组元素一律设置为未选中状态
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);// 全选
        } else {
            allCheckBox.setChecked(false);// 反选
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 全选与反选
     */
    private void doCheckAll() {
        // There is no adapter until the first load arrives, so there is nothing to tick before
        // then.
        if (adapter == null) {
            return;
        }
        // Copies the select-all box's state onto every group and every dish.
        for (int i = 0; i < ctList.size(); i++) {
            CaiType group = ctList.get(i);
            group.setChoosed(allCheckBox.isChecked());
            List<Cai> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                child.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 统计操作
     * <p>
     * 1.先清空全局计数器<br>
     * <p>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     */
    private void calulate() {
        // Rebuilt from scratch on each call. For example, two groups with two and one ticked
        // dishes give mtotalCount 3 and three entries in chooseList.
        chooseList.clear();
        mtotalCount = 0;

        for (int i = 0; i < ctList.size(); i++) {
            CaiType group = ctList.get(i);
            List<Cai> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                Cai good = child.get(j);
                if (good.isChoosed()) {
                    mtotalCount++;
                    chooseList.add(good);
                }
            }
        }

    }

    void deleteChoosedCai() {
        // Takes a snapshot, so the thread iterates a list that the main thread cannot change under
        // it.
        final List<Cai> toDelete = new ArrayList<Cai>(chooseList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object=null;
                    //根据id将chooselist里面的删除，从childs里面删除，并更新数据
                    for (int i = 0; i < toDelete.size(); i++) {
                        // Sends one POST per dish id, in order.
                        URL url = new URL(BaseUrl.Url + "/app/supshop/menudelete?id=" + toDelete.get(i).getId());
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setConnectTimeout(10000);

                        if (con.getResponseCode() == 200) {
                            InputStream in = con.getInputStream();
                            String result = StreamUtils.streamToString(in);
                            object = new JSONObject(result);
                            // A resCode of "1" reports its resDesc and ends the thread, so the
                            // dishes after it get no request.
                            if ("1".equals(object.getString("resCode"))) {
                                Message msg = Message.obtain();
                                msg.obj = object.getString("resDesc");
                                deleteHandler.sendMessage(msg);
                                return;
                            }
                        }
                    }
                    //删除完成后，更新childs里面的值
                    Message msg = Message.obtain();
                    // Reports the last parsed reply. If no reply came back with status 200, as
                    // with an empty snapshot, it reports the fixed failure text.
                    msg.obj = object != null ? object.getString("resDesc") : "删除失败";
                    deleteHandler.sendMessage(msg);

                } catch (Exception e) {
                    // An exception sends no message, so chooseList and the list on screen stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //删除后更新
    Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Toasts the reply, then removes each chosen dish from its category's list in childs.
            // It then clears the selection and refreshes from the server.
            UtilTool.toast(CpglActivity.this,msg.obj.toString());
            for (int i = 0; i < chooseList.size(); i++) {
                String typeid = chooseList.get(i).getTypeid();
                // chooseList holds the same Cai objects that calulate took from childs, so each
                // dish is found in its own category list.
                childs.get(typeid).remove(chooseList.get(i));
            }
            chooseList.clear();
            mtotalCount = 0;
            adapter.notifyDataSetChanged();
            mBGARefreshLayout.beginRefreshing();
        }

    };
}
