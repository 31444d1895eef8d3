/*
 * Shows a merchant's balance figures and a paged list of fund records, both loaded from the server
 * with the token kept in shared preferences. onResume and a pull-down call getuser for the totals
 * and findrecord(1,1) to reload page 1; a pull-up calls findrecord1 with the page counter, which
 * then advances. Both record loaders share arrayList, the adapter bound to it, the page counter
 * and reloadGen. Each page-1 reload bumps reloadGen, and an append reply tagged with an older
 * generation is dropped before it touches the list, so old pages cannot land after a fresh reload.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.Can_Adapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Bal_Entity1;
import com.lorbevia.merchant.Entity.User;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyListView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Can_carrybalances extends BaseActivity{
    @BindView(R.id.mCan_listview)
    MyListView mCanListview;
    @BindView(R.id.mCan_refresh)
    PullToRefreshScrollView mCan_refresh;
    @BindView(R.id.mWith)
    TextView mWith;
    @BindView(R.id.mBalNull)
    TextView mBalNull;
    @BindView(R.id.mAmounts)
    TextView mAmount;
    @BindView(R.id.amount1)
    TextView amount1;
    @BindView(R.id.mFrozenamount)
    TextView mFrozenamount;
    @BindView(R.id.mHongjine)
    TextView mHongjine;
    Can_Adapter adapter;
    MyApplication myApplication;
    ArrayList<Bal_Entity1> arrayList = new ArrayList<>();
    /**
     * Next page a pull-up will request. It starts at 2 because page 1 comes from findrecord(1,1),
     * is reset to 2 on every reload, and a failed append sets it back to the page that failed.
     */
    int page = 2;
    /** Counts page-1 reload requests; append responses requested before the latest one are dropped. */
    private int reloadGen = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_carrybalances);
        ButterKnife.bind(this);
        setHeader(R.color.bcolor,"余额","",-1);//设置标题，左右图
        initView();
    }
    public void initView(){
        myApplication = (MyApplication) getApplication();
        // The adapter is given arrayList itself, so the loaders change that list and then call
        // notifyDataSetChanged to redraw.
        adapter = new Can_Adapter(this,arrayList);
        mCanListview.setAdapter(adapter);
        // BOTH enables pull-down and pull-up. The loaders switch to PULL_FROM_START when a page
        // comes back empty, which turns off pull-up until a reload sets BOTH again.
        mCan_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        mCan_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reset before reloading so the next pull-up asks for page 2 again instead of
                // continuing past the old end.
                page = 2;
                getuser();
                findrecord(1,1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is passed and then the counter moves on. For example, the first
                // pull-up requests page 2 and leaves page at 3. The request keeps its own page
                // number, so a failure can restore it.
                findrecord1(page);
                page++;
            }
        });
        // Touches are only logged here; loading is left to the pull-to-refresh handlers.
        mCan_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("test","ACTION_DOWN: ");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("test","ACTION_UP: ");
                        break;
                    default:
                        break;
                }

                // Returning false leaves the touch unconsumed, so the pull-to-refresh scroll view
                // still handles the gesture.
                return false;
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens. Coming
        // back from Withdrawal or EnvelopeActivity reloads the figures and page 1 again.
        page = 2;
        getuser();
        findrecord(1,1);
    }

    @OnClick({R.id.mWith,R.id.mgoEnv})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.mWith:
                startActivity(new Intent(this,Withdrawal.class));
                break;
            case R.id.mgoEnv:
                startActivity(new Intent(this,EnvelopeActivity.class));
                break;
        }
    }
    /**
     * Sends the token as shopId and fills the three amount views from the response's data object.
     * It reads data twice: once through Gson into User, and once directly for viewredmoney.
     */
    public void getuser(){
        String topken = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId",topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable okhttp3.Response response) {
                        Log.i("test", "获取用户信息: "+s);
                        JSONObject object;
                        try {
                            object = new JSONObject(s);
                            JSONObject object1 = object.getJSONObject("data");
                            Gson gson = new Gson();
                            User user = gson.fromJson(object1.toString(),User.class);

                            String viewredmoney= object1.getString("viewredmoney");
                            mHongjine.setText(viewredmoney+"元");
                            // An empty amount is shown as 0.00 rather than as a blank label.
                            if (user.getAmount().equals("")){
                                mAmount.setText("0.00");
                                amount1.setText("可用余额：0.00 元");
                            }else {
                                mAmount.setText(user.getAmount());
                                amount1.setText("可用余额："+user.getAmount()+" 元");
                            }
                            if (user.getFrozenamount().equals("")){
                                mFrozenamount.setText("0.00元");
                            }else {
                                mFrozenamount.setText(user.getFrozenamount()+"元");
                            }
                            // In both branches mAmount is overwritten with a total: frozenAmount2
                            // + amount + viewredmoney, with each empty string counted as zero. For
                            // example, "1.50" + "10.00" + "2" gives 13.50, shown as "13.50元".
                            // BigDecimal keeps the larger scale, so two decimals survive.
                            if (user.getAmount().equals("")){
                                amount1.setText("可用余额：0.00 元");
                                BigDecimal decimal1=new BigDecimal(0);
                                BigDecimal decimal3 = BigDecimal.ZERO;
                                BigDecimal decimal4 = BigDecimal.ZERO;
                                if (!user.getFrozenAmount2().equals("")){
                                    decimal3 = new BigDecimal(user.getFrozenAmount2());}
                                if (!user.getAmount().equals("")){
                                    decimal4 = new BigDecimal(user.getAmount());}
                                BigDecimal decimal5 = viewredmoney.equals("") ? BigDecimal.ZERO : new BigDecimal(viewredmoney);
                                BigDecimal decimal2 = decimal3.add(decimal4).add(decimal5);
                                mAmount.setText(decimal2.toString()+"元");
                            }else {
                                BigDecimal decimal1=new BigDecimal(0);
                                BigDecimal decimal3 = BigDecimal.ZERO;
                                BigDecimal decimal4 = BigDecimal.ZERO;
                                BigDecimal decimal5 = BigDecimal.ZERO;
                                if (!user.getFrozenAmount2().equals("")){
                                    decimal3 = new BigDecimal(user.getFrozenAmount2());}
                                if (!user.getAmount().equals("")){
                                    decimal4 = new BigDecimal(user.getAmount());}
                                if (!viewredmoney.equals("")){
                                    decimal5 = new BigDecimal(viewredmoney);}
                                amount1.setText("可用余额：" + user.getAmount()+" 元");
                                BigDecimal decimal2 = decimal3.add(decimal4).add(decimal5);
                                mAmount.setText(decimal2.toString()+"元");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * type 1 means a reload that replaces the rows; any other type appends. page is sent as pageNo
     * with a fixed page size of 15.
     */
    public void findrecord(Integer page,final int type){
        // The generation is bumped when the request is sent, not when it returns. Append requests
        // already in flight are then stale even if they reply before this one.
        if (type==1){
            reloadGen++;
        }
        String token = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.findrecord)
                .params("shopId",token)
                .params("pageNo",page.toString())
                .params("pageSize","15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable okhttp3.Response response) {
                        Log.i("test", "获取资金流水: "+s);
                        // The list is cleared only once the whole response has parsed. The old rows
                        // stay visible while the request is in flight.
                        if (type==1){
                            mCan_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            JSONArray array = object.getJSONArray("data");
                            // An empty page shows the empty label and allows only pull-down. A
                            // non-empty page hides the label and re-enables pull-up.
                            if (array.length()==0){
                                mCan_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mBalNull.setVisibility(View.VISIBLE);
                            }else {
                                mBalNull.setVisibility(View.GONE);
                                mCan_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            ArrayList<Bal_Entity1> parsed = new ArrayList<>();
                            for (int i=0;i<array.length();i++){
                                JSONObject j  = array.getJSONObject(i);
                                String date = j.getString("updateDate");
                                String amount = j.getString("value");
                                String title = j.getString("remark");
                                int tp;
                                int thirdtp;
                                // An empty thirdtype string is stored as 0; otherwise it is read
                                // as an int. getString throws JSONException if a field is absent,
                                // which ends parsing in the catch below.
                                if (!j.getString("thirdtype").equals("")){
                                    tp = j.getInt("type");
                                    thirdtp = j.getInt("thirdtype");
                                }else {
                                    tp = j.getInt("type");
                                    thirdtp = 0;
                                }
                                Bal_Entity1 bal_entity1 = new Bal_Entity1(date,amount,title,tp,thirdtp);
                                parsed.add(bal_entity1);
                            }
                            // Only a reload clears the old rows. The parsed rows are added either
                            // way.
                            if (type==1){
                                arrayList.clear();
                            }
                            arrayList.addAll(parsed);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // These two calls sit outside the try block, so they run even when parsing
                        // fails. The spinner always stops, and the rows shown before are kept.
                        adapter.notifyDataSetChanged();
                        mCan_refresh.onRefreshComplete();

                    }

                    @Override
                    public void onError(boolean isFromCache, okhttp3.Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        // The spinner stops and the list stays as it was.
                        super.onError(isFromCache, call, response, e);
                        mCan_refresh.onRefreshComplete();
                    }
                });
    }
    /**
     * Loads one more page for pull-up and appends it. gen records which reload this request
     * belongs to.
     */
    public void findrecord1(Integer page){
        final int gen = reloadGen;
        String token = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.findrecord)
                .params("shopId",token)
                .params("pageNo",page.toString())
                .params("pageSize","15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable okhttp3.Response response) {
                        Log.i("test", "获取资金流水: "+s);
                        // The check runs after logging but before any list or mode change. For
                        // example, a pull-up sends page 3 with gen 4, then a pull-down raises
                        // reloadGen to 5; when page 3 replies it is ignored.
                        if (gen != reloadGen) return;
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            JSONArray array = object.getJSONArray("data");
                            // An empty page turns off pull-up but, unlike a reload, leaves the
                            // empty label hidden because earlier rows are still listed.
                            if (array.length()==0){
                                mCan_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // Rows are appended straight into arrayList, so if parsing fails
                            // part-way the rows parsed before the failure stay in the list.
                            for (int i=0;i<array.length();i++){
                                JSONObject j  = array.getJSONObject(i);
                                String date = j.getString("updateDate");
                                String amount = j.getString("value");
                                String title = j.getString("remark");
                                int tp;
                                int thirdtp;
                                if (!j.getString("thirdtype").equals("")){
                                    tp = j.getInt("type");
                                    thirdtp = j.getInt("thirdtype");
                                }else {
                                    tp = j.getInt("type");
                                    thirdtp = 0;
                                }
                                Bal_Entity1 bal_entity1 = new Bal_Entity1(date,amount,title,tp,thirdtp);
                                arrayList.add(bal_entity1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // page here is this request's parameter, which shadows the field.
                            // Writing it back makes the next pull-up request the same page again.
                            Can_carrybalances.this.page = page;
                        }
                        adapter.notifyDataSetChanged();
                        mCan_refresh.onRefreshComplete();

                    }

                    @Override
                    public void onError(boolean isFromCache, okhttp3.Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A failed next page is requested again on the following pull-up.
                        if (gen == reloadGen) {
                            Can_carrybalances.this.page = page;
                        }
                        mCan_refresh.onRefreshComplete();
                    }
                });
    }
}
