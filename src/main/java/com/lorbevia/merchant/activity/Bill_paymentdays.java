/*
 * Shows a merchant's billing-period screen: a summary (credit limit, last settlement date) from
 * one request, and a paged list of orders grouped by billing-period start date from another.
 * initView starts both requests and installs one adapter over two shared lists: arrayLi holds the
 * entries in group order, and arrt holds where each group starts. findaccount refills those lists
 * in place and notifies the adapter. Pull-down goes back to page 1 and reloads the summary;
 * pull-up asks for the next page, and a failed page rolls the counter back. The settlement button
 * passes the amount derived from the summary to Settlement unless the summary reported that the
 * period is not opened.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.Bal_Adapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Bal_Entity;
import com.lorbevia.merchant.Entity.TT_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyListView;
import com.lorbevia.merchant.Util.TimeManagement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that.
 */
public class Bill_paymentdays extends BaseActivity {

    @BindView(R.id.mBill_resresh)
    PullToRefreshScrollView mBill_resresh;
    @BindView(R.id.mBill_Listview)
    MyListView mBillListview;
    /**
     * Assigned in initView; both request methods read the shop token from its preferences, so no
     * request may start before initView sets it.
     */
    MyApplication myapplication;
    /**
     * Description from the last summary reply; it stays null until that reply arrives, and onclick
     * then goes straight to Settlement.
     */
    String resDesc;
    Bal_Adapter adapter;
    /**
     * Every entry received since the last page-1 load, in arrival order; the groups are rebuilt
     * from this list after each page.
     */
    ArrayList<Bal_Entity> arrayList =new ArrayList<>();
    @BindView(R.id.mTuNull)
    TextView mTuNull;
    @BindView(R.id.mAccountlimit)
    TextView mAccountlimit;
    @BindView(R.id.mEndDate)
    TextView mEndDate;
    /**
     * Groups of entries that share a start date, in the order each date first appears in
     * arrayList.
     */
    ArrayList<TT_Entity> ttEntityArrayList =new ArrayList<>();
    /**
     * 1-based number of the last requested page; pull-up increments it before requesting and the
     * failure paths decrement it again.
     */
    int page=1;
    int page1=15;
    /**
     * accountmax minus accountlimit, formatted with two decimals and sent as the "money" extra;
     * empty until a successful summary reply.
     */
    String str="";
    /**
     * For each group, the index in arrayLi where it starts; the adapter holds this same instance,
     * so findaccount clears and refills it rather than replacing it.
     */
    ArrayList<Integer> arrt=new ArrayList<>();
    /**
     * Running offset used while filling arrt; the refresh listeners reset it to 0 before each
     * request, and the first load relies on its starting value of 0.
     */
    int type=0;
    /**
     * Flat list of entries in group order that the adapter displays; refilled in place for the
     * same reason as arrt.
     */
    ArrayList<Bal_Entity> arrayLi=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_paymentdays);
        ButterKnife.bind(Bill_paymentdays.this);
        setHeader(R.color.bcolor,"账单账期","",-1);
        initView();
    }
    /**
     * The order matters: myapplication must be set before either request reads the token, and the
     * adapter must exist before the findaccount reply calls notifyDataSetChanged on it.
     */
    public void initView() {
        myapplication = (MyApplication) getApplication();

        accountcount();

        adapter = new Bal_Adapter(Bill_paymentdays.this, arrt, arrayLi);
        mBillListview.setAdapter(adapter);

        findaccount(1,1);

        // BOTH enables pull-down and pull-up; findaccount narrows this to pull-down only after an
        // empty page, and a page-1 reply widens it again.
        mBill_resresh.setMode(PullToRefreshBase.Mode.BOTH);

        mBill_resresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting type makes the next rebuild of arrt start its offsets at 0.
                type=0;
                page=1;
               accountcount();
                findaccount(page,1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                 type=0;
                // The counter moves before the request so the reply and its failure handlers agree
                // on it; for example, if the request for page 3 fails, the counter returns to 2
                // and the next pull-up asks for 3 again.
                page++;
                findaccount(page,0);


            }
        });

    }


    @OnClick({R.id.mSettlement})
    public void onclick(View view) {

        switch (view.getId()){
            case R.id.mSettlement:
                // Compares against the message the summary reply returns when no billing period is
                // opened; if the summary has not answered yet, resDesc is null and the comparison
                // is false.
                if ("未开通账期".equals(resDesc)) {
                    ToastUtils.showShortToast(Bill_paymentdays.this, "您未开通账期");
                }
                else {
                    Intent intent = new Intent(Bill_paymentdays.this, Settlement.class);
                    intent.putExtra("money",str);
                    startActivity(intent);
                }
                break;
        }

    }

    public void accountcount() {
        String token = myapplication.getSp().getString("token", "");
        // Posts the shop token as shopId and fills the two summary labels and str from the reply.
        OkHttpUtils.post(BaseUrl.accountcount)
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "顶部数据: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            // A resCode other than "0" is the failure case: only resDesc is shown, and the
                            // labels and str keep their previous values.
                            if (!resCode.equals("0")) {
                                ToastUtils.showShortToast(Bill_paymentdays.this, resDesc);
                            } else {
                                JSONObject ji = js.getJSONObject("data");

                                long endDate = ji.getLong("endDate");

                                double accountmax = ji.getDouble("accountmax");

                                double accountlimit = ji.getDouble("accountlimit");

                                // Uses Java's default double-to-string conversion, so 1200.5 shows
                                // as "1200.5" and 300 shows as "300.0".
                                mAccountlimit.setText(accountlimit+"");

                                String str1 = TimeManagement.getDateToString(endDate, "yyyy-MM-dd");
                                mEndDate.setText("最后结算日："+str1);

                                // For example, accountmax 5000 and accountlimit 1200.5 give
                                // 3799.5, which is stored as "3799.50".
                                double count=accountmax-accountlimit;
                               str = doubleToString(count);

                            }
                        } catch (JSONException e) {
                            // A malformed reply or a missing key lands here; the labels and str
                            // keep their earlier values.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The pattern "0.00" keeps at least one integer digit and exactly two decimals, using the
     * default locale's separator: 0.5 gives "0.50" and 12 gives "12.00".
     */
    public static String doubleToString(double num) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String s = df.format(num);//返回String类型
        return s;
    }



    //未开通和开通
    public void findaccount(final Integer page,final int typ) {
        // Requests page `page` with a size of 15 for the shop token and appends its entries to
        // arrayList, starting over when page is 1. It then regroups all accumulated entries and
        // refills arrayLi and arrt in place.
        SharedPreferences sp= myapplication.getSp();
        String id = sp.getString("token", "");
        OkHttpUtils.post(BaseUrl.findaccount)
                .params("shopId", id)
                .params("pageNo", page.toString())
                .params("pageSize", "15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {


                        Log.i("test", "账期列表: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            // -99 marks the session as logged out and closes the screen; returning
                            // here skips the list rebuild and onRefreshComplete.
                            if(resCode.equals("-99")){
                                myapplication.setLoginout(true);
                                finish();
                                return;
                            }

                            JSONArray data = js.getJSONArray("data");
                            // This tests the parameter, not the field. Page 1 drops all earlier
                            // entries and turns pull-up back on in case an earlier empty page
                            // turned it off.
                            if(page==1) {
                                mBill_resresh.setMode(PullToRefreshBase.Mode.BOTH);
                                arrayList.clear();
                            }
                            // The flat list, the section offsets and the groups are rebuilt from the
                            // whole of arrayList on every response. They are cleared only once the
                            // reply holds a data array.
                            arrayLi.clear();
                            arrt.clear();
                            ttEntityArrayList.clear();
                            // An empty page turns off pull-up, but the lists are still rebuilt
                            // from the entries already held, so the display keeps what it showed.
                            if(data.length()==0){
                                mBill_resresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                            for(int i=0 ;i<data.length();i++) {


                                JSONObject ji = data.getJSONObject(i);
                              // Each item must carry accountEntity and every key read below; a
                              // missing one throws and ends this reply in the catch, after the
                              // earlier items of the page were already appended.
                              JSONObject ac= ji.getJSONObject("accountEntity");
                              String receivertime=  ji.getString("paytime");
                              String amount1=  ji.getString("amount");

                                String supplierjstatus=  ji.getString("shopjstatus");

                                String orderno=  ji.getString("orderno");
                                String freight1=  ji.getString("freight");
                                String refundmoney1=  ji.getString("refundmoney");
                                String tolmoney1=  ji.getString("redptMoney");

                                String sta=  ac.getString("startDate");
                                String tatolAmount=  ac.getString("tatolAmount");
                                String yesAmount=  ac.getString("yesAmount");
                                String notAmount=  ac.getString("notAmount");

                              long startDate=0L;
                              long endDate=0L;
                               // startDate is read as a string first so that an empty value does
                               // not fail getLong; such entries keep 0 for both dates and group
                               // under 0.
                               if(!sta.equals("")){
                                     startDate=  ac.getLong("startDate");
                                     endDate=  ac.getLong("endDate");
                               }



                                Bal_Entity bal_entity = new Bal_Entity(tolmoney1,refundmoney1,freight1,orderno,receivertime,amount1,supplierjstatus,startDate,endDate,tatolAmount,yesAmount,notAmount);
                                arrayList.add(bal_entity);
                            }

                            // Entry 0 opens the first group. Each later entry joins any group
                            // whose type equals its startDate, or opens a new group otherwise. For
                            // example, start dates A, B, A, 0 give the groups A (two entries), B
                            // (one) and 0 (one).
                            for(int i=0;i<arrayList.size();i++){


                                if(i==0){

                                    ArrayList<Bal_Entity> arrayList1 =new ArrayList<>();
                                    arrayList1.add(arrayList.get(0));
                                    TT_Entity tt_entity = new TT_Entity(arrayList.get(0).getStartDate(),arrayList1);
                                    ttEntityArrayList.add(tt_entity);

                                }else {
                                    boolean isok=true;
                                    for(int j=0;j<ttEntityArrayList.size();j++){

                                        if(arrayList.get(i).getStartDate()==ttEntityArrayList.get(j).getType()){
                                            ttEntityArrayList.get(j).getArrayList().add(arrayList.get(i));
                                            isok=false;
                                        }  else if(arrayList.get(i).getStartDate()==0 && ttEntityArrayList.get(j).getType()==0){
                                            ttEntityArrayList.get(j).getArrayList().add(arrayList.get(i));
                                            isok=false;
                                        }
                                    }
                                    // No group matched, so this entry's start date opens a new
                                    // group at the end.
                                    if(isok){
                                        ArrayList<Bal_Entity> arrayList1 =new ArrayList<>();
                                        arrayList1.add(arrayList.get(i));
                                        TT_Entity tt_entity = new TT_Entity(arrayList.get(i).getStartDate(),arrayList1);
                                        ttEntityArrayList.add(tt_entity);
                                    }
                                }
                            }

                            // Each group's entries are appended in turn, and its start index is
                            // recorded. With group sizes 3 and 2 and type at 0, arrt becomes [0,
                            // 3], arrayLi holds 5 entries, and type ends at 5.
                            for(int k=0;k<ttEntityArrayList.size();k++){
                                ArrayList<Bal_Entity> arrai = ttEntityArrayList.get(k).getArrayList();
                                arrayLi.addAll(arrai);
                                arrt.add(type);
                                type+=arrai.size();
                            }
                            // The adapter holds the same list instances, so a notify is enough to
                            // show the new contents.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a failed later page rolls the field back, so the next pull-up
                            // retries the same page; a failed page 1 leaves the counter at 1.
                            if(page>1) Bill_paymentdays.this.page--;
                        }
                        // Ends the refresh animation after both success and a parse failure.
                        mBill_resresh.onRefreshComplete();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // A network failure gets the same rollback as a parse failure.
                        if(page>1) Bill_paymentdays.this.page--;
                        mBill_resresh.onRefreshComplete();
                    }
                });

    }


    /**
     * Sends the same request as findaccount but handles the reply differently. It clears arrayList
     * and the groups only when typ is 1 and reads data without checking resCode. It appends
     * offsets to arrt as it stands and shows the result through a newly built adapter instead of
     * refilling the shared lists.
     */
    public void findaccount11(final Integer page,final int typ,final Integer page1) {
        SharedPreferences sp= myapplication.getSp();
        String id = sp.getString("token", "");
        OkHttpUtils.post(BaseUrl.findaccount)
                .params("shopId", id)
                .params("pageNo", page.toString())
                .params("pageSize", "15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                        Log.i("test", "账期列表: " + s);

                            // The clearing happens before parsing, so with typ 1 earlier entries
                            // are dropped even if the reply then fails to parse.
                            if (typ == 1) {

                                arrayList.clear();

                            }




                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");

                            for(int i=0 ;i<data.length();i++) {


                                JSONObject ji = data.getJSONObject(i);
                                JSONObject ac= ji.getJSONObject("accountEntity");
                                String receivertime=  ji.getString("paytime");
                                String amount1=  ji.getString("amount");

                                String supplierjstatus=  ji.getString("shopjstatus");

                                String orderno=  ji.getString("orderno");
                                String freight1=  ji.getString("freight");
                                String refundmoney1=  ji.getString("refundmoney");
                                String tolmoney1=  ji.getString("redptMoney");

                                String sta=  ac.getString("startDate");
                                String tatolAmount=  ac.getString("tatolAmount");
                                String yesAmount=  ac.getString("yesAmount");
                                String notAmount=  ac.getString("notAmount");

                                long startDate=0L;
                                long endDate=0L;
                                if(!sta.equals("")){
                                    startDate=  ac.getLong("startDate");
                                    endDate=  ac.getLong("endDate");
                                }



                                Bal_Entity bal_entity = new Bal_Entity(tolmoney1,refundmoney1,freight1,orderno,receivertime,amount1,supplierjstatus,startDate,endDate,tatolAmount,yesAmount,notAmount);
                                arrayList.add(bal_entity);
                            }
                            if (typ == 1) {

                                ttEntityArrayList.clear();

                            }
                            for(int i=0;i<arrayList.size();i++){


                                if(i==0){

                                    ArrayList<Bal_Entity> arrayList1 =new ArrayList<>();
                                    arrayList1.add(arrayList.get(0));
                                    TT_Entity tt_entity = new TT_Entity(arrayList.get(0).getStartDate(),arrayList1);
                                    ttEntityArrayList.add(tt_entity);

                                }else {
                                    boolean isok=true;
                                    for(int j=0;j<ttEntityArrayList.size();j++){

                                        if(arrayList.get(i).getStartDate()==ttEntityArrayList.get(j).getType()){
                                            ttEntityArrayList.get(j).getArrayList().add(arrayList.get(i));
                                            isok=false;
                                        }  else if(arrayList.get(i).getStartDate()==0 && ttEntityArrayList.get(j).getType()==0){
                                            ttEntityArrayList.get(j).getArrayList().add(arrayList.get(i));
                                            isok=false;
                                        }
                                    }
                                    if(isok){
                                        ArrayList<Bal_Entity> arrayList1 =new ArrayList<>();
                                        arrayList1.add(arrayList.get(i));
                                        TT_Entity tt_entity = new TT_Entity(arrayList.get(i).getStartDate(),arrayList1);
                                        ttEntityArrayList.add(tt_entity);
                                    }
                                }
                            }
                            // This local list shadows the field, so the field arrayLi is left
                            // unchanged.
                            ArrayList<Bal_Entity> arrayLi=new ArrayList<>();
                            for(int k=0;k<ttEntityArrayList.size();k++){
                                ArrayList<Bal_Entity> arrai = ttEntityArrayList.get(k).getArrayList();
                                arrayLi.addAll(arrai);
                                arrt.add(type);
                                type+=arrai.size();
                            }
                           // Replaces the adapter made in initView; later findaccount calls notify
                           // this new adapter, whose flat list is the local one built above.
                           adapter = new Bal_Adapter(Bill_paymentdays.this, arrt, arrayLi);
                            mBillListview.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mBill_resresh.onRefreshComplete();
                    }
                });

    }

}
