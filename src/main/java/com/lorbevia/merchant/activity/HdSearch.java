/*
 * Shows the products of one promotion, named by the "code" intent extra, in a pull-to-refresh list
 * with a banner image, a two-level category popup, a price sort toggle and a live search box.
 * Every product query goes through findproducts, which posts the class id, sort value, promo code,
 * search text and page to the server and fills the list that the Pro_type_adapter2 reads; page 1
 * replaces the list and later pages append to it. The fields classsid, jiageid and page hold the
 * current filter state, and each trigger (pull down, pull up, text edit, sort tap, category pick)
 * reads or changes them before it calls findproducts. The category popup loads top-level classes
 * into ListArr, then subclasses into GradArr, and marks one entry in each as selected for its
 * adapter.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.Pro_type_adapter2;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Hd_Entity;
import com.lorbevia.merchant.Entity.Hd_Entity1;
import com.lorbevia.merchant.Entity.Type;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.extras.ObservableScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HdSearch extends AppCompatActivity {

    @BindView(R.id.mSNumber)
    TextView mSNumber;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.Hd_listviews)
    ListView Hd_listviews;
    @BindView(R.id.mHd_Refresh)
    PullToRefreshScrollView mHd_Refresh;
    @BindView(R.id.mhdNull)
    TextView mhdNull;
    @BindView(R.id.mHdView)
    View mHdView;
    private Pro_type_adapter2 adapters;
    /**
     * Rebuilt by findClassToPromo on each response over ListArr; the mHdList click handler calls
     * notifyDataSetChanged on it after changing selection flags.
     */
    List_Adapter listad;
    /**
     * Rebuilt by findClassToPromo2 on each response over GradArr; grid clicks refresh it after
     * moving the selection.
     */
    Grad_Adapter gradad;
    /**
     * Replaced with a new instance by each call to inPop, so dismiss calls act on the most
     * recently opened popup.
     */
    PopupWindow popupWindow;
    /**
     * Product rows for the main list, held by reference by the Pro_type_adapter2, so findproducts
     * changes it in place and then notifies the adapter.
     */
    private ArrayList<Type> list = new ArrayList<>();
    /**
     * Top-level promotion classes shown in the popup's list; cleared by inPop and refilled by
     * findClassToPromo.
     */
    ArrayList<Hd_Entity> ListArr = new ArrayList<>();
    /**
     * Subclasses of the selected top-level class shown in the popup's grid; cleared before each
     * subclass request and refilled by findClassToPromo2.
     */
    ArrayList<Hd_Entity1> GradArr = new ArrayList<>();
    MyApplication myApplication;
    @BindView(R.id.mHdImg)
    ImageView mHdImg;
    @BindView(R.id.mHdEditText_search)
    EditText mHdEditText_search;
    /**
     * Promotion code from the intent, sent with every product, banner and class request.
     */
    String code = "";
    /**
     * One-based number of the last requested page; reset to 1 by every new query, raised by pull
     * up, and stepped back by findproducts when that page fails.
     */
    int page = 1;
    /**
     * Class id picked in the popup grid; an empty string sends no class filter, and refreshes and
     * sort taps reuse this value.
     */
    String classsid = "";
    /**
     * Tracks which arrow image the category header shows; each header tap flips it and the popup's
     * dismiss listener sets it back to true.
     */
    boolean isok = true;
    @BindView(R.id.mHdLin)
    LinearLayout mHdLin;
    @BindView(R.id.mIv_jiage)
    ImageView mIv_jiage;
    @BindView(R.id.mTv_jiage)
    TextView mTv_jiage;    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_search);
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }
    int type = 0;
    @BindView(R.id.mIv_Ssjiage)
    ImageView mIv_Ssjiage;
    /**
     * Sort value sent with each product query; it starts at 3 and the price header flips its sign
     * together with tyok.
     */
    int jiageid = 3;
    /**
     * True while the next price tap should send -3, false while it should send 3.
     */
    boolean tyok = true;
    @BindView(R.id.Quanbufenlei)
    TextView Quanbufenlei;
    @BindView(R.id.mHdLsa)
    LinearLayout mHdLsa;
    @BindView(R.id.mHdBase)
    FrameLayout mHdBase;
    public void initView() {
        myApplication = (MyApplication) getApplication();
        code = getIntent().getStringExtra("code");
        // BOTH enables the pull-down and pull-up callbacks registered below.
        mHd_Refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter receives the same list instance that findproducts fills, so
        // notifyDataSetChanged alone is enough to show new rows.
        adapters = new Pro_type_adapter2(this, list, myApplication, 2);
        Hd_listviews.setAdapter(adapters);
       // First load: the banner, then page 1 with no class filter, sort 3 and empty search text.
       getPromo(code);
       findproducts("", 3, code, "", page);
        mHd_Refresh.setOnTouchListener(new View.OnTouchListener() {//下拉时渐变顶部栏透明度
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://抬起
                        Log.e("test", "抬起" + mHd_Refresh.getScrollY());
                        // Lifting the finger always restores the top bar to full opacity.
                        mHdLin.setAlpha(1.f);
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        // 当前view自己本身滚动的位置
                        int percentage = mHd_Refresh.getScrollY();
                        Log.i("test", "移动: " + percentage);
                       // Branches are tested top down against the scroll offset: -20 gives 0.5,
                       // -100 gives 0.3, -120 gives 0.2, -150 gives 0.1, -170 gives 0; any offset
                       // below -180 leaves the alpha as it was.
                       if(percentage>=-30){
                           mHdLin.setAlpha(0.5f);
                       }else if(percentage>=-110){
                           mHdLin.setAlpha(0.3f);
                       }else if(percentage>=-125){
                           mHdLin.setAlpha(0.2f);
                       }else if(percentage>=-160){
                         mHdLin.setAlpha(0.1f);
                       }else if(percentage>=-180){
                           mHdLin.setAlpha(0.0f);
                       }
                        break;
                }
                // Returning false lets the scroll view handle the same touch, so scrolling and
                // pull-to-refresh keep working.
                return false;
            }
        });
        //上下拉监听事件
            mHd_Refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Pull down refreshes the banner and reloads page 1 with the current class, sort
                // and search text.
                getPromo(code);
                    page = 1;
                    findproducts(classsid, jiageid,code,mHdEditText_search.getText().toString().trim(), page);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                    // Pull up asks for the next page with the same filters; if that page fails,
                    // findproducts lowers page again.
                    page = page + 1;
                    findproducts(classsid,jiageid, code,mHdEditText_search.getText().toString().trim(), page);
                }
            });

        Hd_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HdSearch.this, Goods_datails.class);
                // The tapped position is used as an index into list, and the product id is passed
                // on as "uid" with type 1.
                intent.putExtra("uid", list.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mHdEditText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the box searches with no class id, but classsid keeps its value, so
                // later pulls and sort taps filter by it again.
                if (s.length() == 0) {
                    page = 1;
                    findproducts("", jiageid,code,"", page);
                } else {
                    page = 1;
                    // Each edit starts a fresh page-1 query with the trimmed text and the current
                    // class and sort.
                    findproducts(classsid, jiageid,code, s.toString().trim(),  page);
                }
            }
        });
    }
        /**
         * One handler for the category header, the price header, the overlay view and the back
         * view.
         */
        @OnClick({R.id.mSsCLass, R.id.mSsJiage,R.id.mHdView,R.id.mSBlack})
   public void onclick(View v){
            switch (v.getId()) {
                case R.id.mSsCLass:
                    // The popup opens first; then the category label is highlighted and the price
                    // label is reset to black.
                    inPop(v);
                    Quanbufenlei.setTextColor(getResources().getColor(R.color.bcolor));
                    mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                    // Each tap swaps the arrow image; closing the popup resets it through the
                    // dismiss listener.
                    if(isok){
                        mIv_jiage.setBackgroundResource(R.mipmap.xiangshangjianyou);
                        isok=false;
                    }else{
                        mIv_jiage.setBackgroundResource(R.mipmap.xaingxiajiantou);
                        isok=true;
                    }
                    break;
                case R.id.mSsJiage:
                    Quanbufenlei.setTextColor(getResources().getColor(R.color.black));
                    mTv_jiage.setTextColor(getResources().getColor(R.color.bcolor));
                    // With the start values (tyok true, jiageid 3) the first tap sends -3 and the
                    // next tap sends 3 again; page goes back to 1 because the order of all pages
                    // changes.
                    if(tyok){
                        tyok=false;
                        mIv_Ssjiage.setBackgroundResource(R.mipmap.xia);
                        jiageid=-3;
                        page = 1;
                        findproducts(classsid, jiageid,code, mHdEditText_search.getText().toString().trim(), page);
                    }else{
                        tyok=true;
                        mIv_Ssjiage.setBackgroundResource(R.mipmap.shang);
                        jiageid=3;
                        page = 1;
                        findproducts(classsid, jiageid,code, mHdEditText_search.getText().toString().trim(), page);
                    }
                    break;
                // mHdView is made visible only by inPop, which also creates popupWindow, so a tap
                // on it closes the open popup.
                case R.id.mHdView://影藏
                    mIv_jiage.setBackgroundResource(R.mipmap.xaingxiajiantou);
                    popupWindow.dismiss();
                    break;
                case R.id.mSBlack:
                    finish();
                    break;
            }
    }
    /**
     * Posts one page (15 items) of products for the given filters and merges the parsed rows into
     * list on the main callback. The shop id sent is the "token" saved in the app's shared
     * preferences, or an empty string if none is stored. pageno is captured so the callbacks can
     * tell whether their page is still the current one.
     */
    public void findproducts(String classId, Integer sort, String promoCode, String searchText, final Integer pageno) {
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.findProductsToPromo)
                .params("shopId", token)
                .params("classId", classId)
                .params("promoCode",promoCode)
                .params("searchText",searchText)
                .params("sort", sort.toString())
                .params("pageNo", pageno.toString())
                .params("pageSize", "15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "搜索商品列表: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            // Items are collected first, and the list is only cleared or extended
                            // once the whole response has parsed.
                            ArrayList<Type> parsed = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id = proEn.getString("id");
                                String name = proEn.getString("name");
                                String img = proEn.getString("img");
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String supEn_id = supEn.getString("id");
                                String supEn_name = supEn.getString("name");
                                JSONObject billEn = ji.getJSONObject("billEn");
                                String coun = billEn.getString("countTotal");
                                int counts;
                                // countTotal is read as a string first so an empty value becomes 0
                                // instead of failing getInt; "12" gives 12, "" gives 0.
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("countTotal");
                                } else {
                                    counts = 0;
                                }
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id1 = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = specEn.getString("unit");
                                int Kccount = specEn.getInt("count");
                                String marketprice = specEn.getString("marketprice");
                                String promoType = specEn.getString("promoType");
                                int isPromo = specEn.getInt("isPromo");
                                String promoCountString = specEn.getString("promoCount");
                                String  buyCount1= specEn.getString("buyCount");
                                String   buyMax1= specEn.getString("buyMax");
                                // Same pattern for the three promo counts: an empty string keeps
                                // the default 0, any other value is read as an int.
                                int promoCount = 0;
                                int buyCount=0;
                                int buyMax=0;
                                if (!promoCountString.equals("")) {
                                    promoCount = specEn.getInt("promoCount");
                                }
                                if (!buyCount1.equals("")) {
                                    buyCount = specEn.getInt("buyCount");
                                }
                                if (!buyMax1.equals("")) {
                                    buyMax = specEn.getInt("buyMax");
                                }
                                Type type = new Type(marketprice, promoType, isPromo, promoCount,buyCount,buyMax, Kccount, "", id,
                                        name, img, count, specname, saleprice, unit, id1, supEn_id, supEn_name, counts, true);
                                parsed.add(type);
                            }
                            // Page 1 replaces the rows and later pages append, so a pull down
                            // shows only fresh data while a pull up extends it.
                            if (pageno == 1) {
                                list.clear();
                            }
                            list.addAll(parsed);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The page is stepped back only if no newer query has changed it:
                                // pull up from 2 to 3 and a failed parse sets page back to 2, but
                                // if a pull down has since reset page to 1 it stays 1.
                                if (pageno > 1 && page == pageno) {
                                    page = pageno - 1;
                                }
                            }
                        // Runs after both success and parse failure, so the empty message matches
                        // whatever list holds now.
                        if (list.size() == 0) {
                            mhdNull.setVisibility(View.VISIBLE);
                        } else {
                            mhdNull.setVisibility(View.GONE);
                        }
                        // Ends the pull animation in both cases; without it the refresh indicator
                        // would stay visible.
                        mHd_Refresh.onRefreshComplete();
                        adapters.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network error rolls back the page under the same rule as a parse error
                        // and leaves list and the empty message unchanged.
                        if (pageno > 1 && page == pageno) {
                            page = pageno - 1;
                        }
                        mHd_Refresh.onRefreshComplete();
                    }
                });
    }

    /**
     * Loads the promotion's banner into mHdImg; an empty img value shows the local placeholder,
     * otherwise the server path is joined to BaseUrl.Url with the placeholder also used while
     * loading and on error. Parse errors are only printed.
     */
    public void getPromo(String code) {
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getPromo)
                .params("promoCode", code)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "活动: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONObject data = js.getJSONObject("data");
                            String img = data.getString("img");
                            if(img.equals("")){
                                Glide.with(HdSearch.this).load(R.mipmap.zhanwei_image).into(mHdImg);
                            }else{
                                Glide.with(HdSearch.this).load(BaseUrl.Url + img).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).into(mHdImg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds and shows a new category popup below the header each time, shows mHdView behind it,
     * and starts loading classes; the lists fill in after the popup is already on screen.
     */
    public void inPop(View view) {
        mHdView.setVisibility(View.VISIBLE);
        View popView = getLayoutInflater().inflate(R.layout.hd_layout, null);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A set background drawable together with outside-touchable and focusable lets taps
        // outside the popup and the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Window alpha is set to 1 both here and on dismiss, so opening the popup leaves the
        // activity at full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.f;
                getWindow().setAttributes(lp);
                mHdView.setVisibility(View.GONE);
                // Dismissal by any route (outside tap, overlay tap or a selection) resets the
                // category arrow and its toggle state.
                isok=true;
                mIv_jiage.setBackgroundResource(R.mipmap.xaingxiajiantou);
            }
        });
        final TextView mHdNameQb = (TextView) popView.findViewById(R.id.mHdNameQb);
        final ListView mHdList = (ListView) popView.findViewById(R.id.mHdList);
        final GridView mHdGriview = (GridView) popView.findViewById(R.id.mHdGriview);
        // Both arrays are emptied before the request so a reopened popup does not append to old
        // classes.
        ListArr.clear();
        GradArr.clear();
        findClassToPromo(code,mHdList, mHdGriview,mHdNameQb);
        mHdNameQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classsid = "";
                // Choosing this entry restarts at page 1 with the current sort and search text.
                page = 1;
                findproducts("", jiageid, code, mHdEditText_search.getText().toString().trim(), page);
                popupWindow.dismiss();
            }
        });
        mHdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first top-level entry shows mHdNameQb and hides the grid without requesting
                // subclasses; any other entry hides mHdNameQb and loads that class's subclasses
                // into the grid.
                if(position==0){
                    mHdNameQb.setVisibility(View.VISIBLE);
                    mHdGriview.setVisibility(View.INVISIBLE);
                    typeList2();
                    // typeList2 has just cleared every flag, so rebuilding only the tapped entry
                    // with true leaves exactly one class highlighted.
                    Hd_Entity entity = new Hd_Entity(ListArr.get(position).getId(), ListArr.get(position).getName(), true);
                    ListArr.remove(position);
                    ListArr.add(position, entity);
                    listad.notifyDataSetChanged();
                    // Old subclasses are dropped before the new request; findClassToPromo2 appends
                    // to GradArr rather than replacing it.
                    GradArr.clear();
                }else{
                    mHdNameQb.setVisibility(View.GONE);
                    mHdGriview.setVisibility(View.VISIBLE);
                    typeList2();
                    Hd_Entity entity = new Hd_Entity(ListArr.get(position).getId(), ListArr.get(position).getName(), true);
                    ListArr.remove(position);
                    ListArr.add(position, entity);
                    listad.notifyDataSetChanged();
                    GradArr.clear();
                    // The entry at position was only rebuilt with the same id, so this reads the
                    // id of the tapped class.
                    findClassToPromo2(code,ListArr.get(position).getId(),mHdGriview);
                }
            }
        });

        mHdGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every grid flag and then marks only the tapped subclass, mirroring the
                // list handler.
                typeList3();
                Hd_Entity1 entity = new Hd_Entity1(GradArr.get(position).getId(), GradArr.get(position).getName(), true);
                GradArr.remove(position);
                GradArr.add(position, entity);
                gradad.notifyDataSetChanged();
                // The id is passed directly, so it does not matter that classsid is assigned
                // afterwards. Like the mHdNameQb entry, this restarts at page 1 with the current
                // sort and search text.
                page = 1;
                findproducts(GradArr.get(position).getId(), jiageid, code, mHdEditText_search.getText().toString().trim(), page);
                classsid = GradArr.get(position).getId();
                popupWindow.dismiss();
            }
        });
        // Filled with the screen x and y of the tapped header view.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // With gravity 0, y is built from location[1] plus the heights of mHdBase and mHdLsa plus
        // a fixed 39 pixels.
        popupWindow.showAtLocation(view, 0, location[0], location[1] + mHdBase.getHeight() + mHdLsa.getHeight()+39);
    }
    /**
     * Rebuilds each ListArr entry with its flag false; removing and re-adding at the same index
     * keeps both order and size, so the loop visits every entry once.
     */
    public void typeList2(){
        for (int i = 0; i < ListArr.size(); i++) {
            Hd_Entity entity = new Hd_Entity(ListArr.get(i).getId(), ListArr.get(i).getName(), false);
            ListArr.remove(i);
            ListArr.add(i, entity);
        }
    }
    /**
     * Same as typeList2 for GradArr: every subclass entry is rebuilt as not selected.
     */
    public void typeList3(){
        for (int i = 0; i < GradArr.size(); i++) {
            Hd_Entity1 entity = new Hd_Entity1(GradArr.get(i).getId(), GradArr.get(i).getName(), false);
            GradArr.remove(i);
            GradArr.add(i, entity);
        }
    }
    /**
     * Loads top-level classes for the promotion into ListArr, marks the first as selected,
     * attaches a fresh List_Adapter to the popup list, and then starts the subclass load for the
     * grid.
     */
    public void findClassToPromo(String promoCode,final ListView mHdList, final GridView mHdGriview, final TextView mHdNameQb1) {
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.findClassToPromo)
                .params("promoCode",promoCode)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "分类: " + s);
                        try {
                            JSONObject js=new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i <data.length() ; i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String id = ji.getString("id");
                                String classname = ji.getString("classname");
                                // The first class starts selected, and the popup starts in its
                                // first-entry layout with mHdNameQb shown and the grid hidden.
                                if(i==0){
                                    mHdNameQb1.setVisibility(View.VISIBLE);
                                    mHdGriview.setVisibility(View.INVISIBLE);
                                    Hd_Entity eb = new Hd_Entity(id, classname, true);
                                    ListArr.add(eb);
                                }else{
                                    Hd_Entity eb = new Hd_Entity(id, classname, false);
                                    ListArr.add(eb);
                                }
                                }
                            listad = new List_Adapter(HdSearch.this, ListArr, "");
                            mHdList.setAdapter(listad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse error if some classes were added before it; an
                        // empty parentId asks for subclasses without a parent filter.
                        if(ListArr.size()!=0){
                            findClassToPromo2(code,"",mHdGriview);
                        }
                    }
                });
    }
    /**
     * Loads subclasses for parentIds into GradArr, marks the first as selected, and attaches a new
     * Grad_Adapter to the grid. Callers clear GradArr first, because this method only appends.
     */
    public void findClassToPromo2(String promoCode,String parentIds,final GridView mHdGriview) {
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.findClassToPromo)
                .params("promoCode",promoCode)
                .params("parentId",parentIds)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "分类2: " + s);
                        try {
                            JSONObject js=new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i <data.length() ; i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String id = ji.getString("id");
                                String classname = ji.getString("classname");
                                if(i==0){
                                    Hd_Entity1 eb = new Hd_Entity1(id, classname, true);
                                    GradArr.add(eb);
                                }else{
                                    Hd_Entity1 eb = new Hd_Entity1(id, classname, false);
                                    GradArr.add(eb);
                                }
                            }
                            gradad = new Grad_Adapter(HdSearch.this, GradArr, "");
                            mHdGriview.setAdapter(gradad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Adapter for the popup's top-level class list; it reads the shared ListArr directly, so
     * changes show after notifyDataSetChanged.
     */
    public class List_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Hd_Entity> arrayList;
        LayoutInflater inflater;
        String name;

        public List_Adapter(Context context, ArrayList<Hd_Entity> arr, String name) {
            this.context = context;
            this.arrayList = arr;
            this.name = name;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddPackage addPackage = null;
            // A row is inflated only when no recycled view is offered; a recycled view brings its
            // holder back through the tag.
            if (convertView == null) {
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.hdlist, null, false);
                addPackage.mOrder_Name = (TextView) convertView.findViewById(R.id.id_name);
                convertView.setTag(addPackage);
            } else {
                addPackage = (AddPackage) convertView.getTag();
            }
            addPackage.mOrder_Name.setText(arrayList.get(position).getName());
            // The selected class gets the bcolor text on a white background; the others get
            // textcolor on the base color.
            if (arrayList.get(position).isok()) {
                addPackage.mOrder_Name.setTextColor(context.getResources().getColor(R.color.bcolor));
                addPackage.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                addPackage.mOrder_Name.setTextColor(context.getResources().getColor(R.color.textcolor));
                addPackage.mOrder_Name.setBackgroundColor(context.getResources().getColor(R.color.base));
            }
            return convertView;
        }

        public class AddPackage {
            TextView mOrder_Name;
        }
    }
    /**
     * Adapter for the popup's subclass grid; it reads GradArr directly and shows each cell's
     * selection with a different background drawable.
     */
    public class Grad_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Hd_Entity1> arrayList;
        LayoutInflater inflater;
        String name;

        public Grad_Adapter(Context context, ArrayList<Hd_Entity1> arr, String name) {
            this.context = context;
            this.arrayList = arr;
            this.name = name;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddPackage addPackage = null;
            // Same holder reuse as List_Adapter, inflating the hdclass cell layout.
            if (convertView == null) {
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.hdclass, null, false);
                addPackage.mOrder_Name = (TextView) convertView.findViewById(R.id.mHdName);
                convertView.setTag(addPackage);
            } else {
                addPackage = (AddPackage) convertView.getTag();
            }
            addPackage.mOrder_Name.setText(arrayList.get(position).getName());
            // The selected subclass uses bcolor text with the classcode1 background; the others
            // use textcolor with classcode.
            if (arrayList.get(position).isok()){
                addPackage.mOrder_Name.setTextColor(context.getResources().getColor(R.color.bcolor));
                addPackage.mOrder_Name.setBackground(context.getResources().getDrawable(R.drawable.classcode1));
            }else{
                addPackage.mOrder_Name.setTextColor(context.getResources().getColor(R.color.textcolor));
                addPackage.mOrder_Name.setBackground(context.getResources().getDrawable(R.drawable.classcode));
            }
            return convertView;
        }

        public class AddPackage {
            TextView mOrder_Name;
        }
    }
}
