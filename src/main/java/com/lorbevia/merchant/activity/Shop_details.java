/*
 * Shows one supplier's storefront: a header with the supplier's image, name and badges, a vertical
 * strip of category tabs, a product list that can be sorted, paged or shown grouped by supplier,
 * and a basket count badge. initView fires three independent requests, and the category reply
 * builds the tabs and starts the first product load. Every product reply writes into the single
 * shared list that both list adapters hold by reference. The fields sid, sort, page and
 * typeboolean carry the current tab, sort code, next page and layout between click handlers, pull
 * listeners and loaders.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Class_Entity2;
import com.lorbevia.merchant.Entity.Type;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shop_details extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the products; findproducts binds a Pro_type_adapter1 and findpr a Pro_type_adapter2,
     * so which adapter is attached depends on the last first-page loader that answered.
     */
    ListView listViews;
    private ShopAdapter shopAdapter;
    private ViewPager shop_pager;
    private LayoutInflater inflater1;
    /**
     * Holds the tab text views, one per entry in arrayList2 at the same index; findclass rebuilds
     * it on every category reply and changeTextColor walks it.
     */
    private TextView[] toolsTextViews;
    TextView textView;
    /**
     * Caches for the scroll view's measured height and half of it; 0 means not yet measured, so
     * the getters recompute until layout has given a non-zero size.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    private ScrollView scrollView;
    /**
     * Holds the inflated tab views, index-aligned with toolsTextViews; changeTextLocation reads
     * their positions to centre a tab.
     */
    private View[] views;
    /**
     * Index of the page onPageSelected last handled; when the pager reports the same index again,
     * the highlight and scroll are skipped.
     */
    private int currentItem = 0;
    private Pro_type_adapter1 adapter;
    private Pro_type_adapter2 adapter2;
    /**
     * Product rows for the current tab; both adapters keep this same instance, so every loader
     * must clear or append here and then notify the adapter for the rows to change.
     */
    private ArrayList<Type> list = new ArrayList<Type>();
    /**
     * Categories of this supplier; ShopAdapter holds this same list, so its page count follows the
     * contents after findclass notifies it.
     */
    ArrayList<Class_Entity2> arrayList2 = new ArrayList<>();


    ProgressBar progressBars;
    /**
     * id is the supplier id from the launching intent and goes out as supplierId on every header,
     * category and product request; sid is the selected category id, compared against each
     * findproducts reply and stored into every Type built.
     */
    String id, sid;
    TextView mShop_Name;
    TextView mRegion;
    ImageView iv_Basket, mZhangqis, mShop_Peisong, mShop_Cc;
    MyApplication myApplication;
    /**
     * These are the sort codes sent to the server: -1 from the default button, 3 and -3 from
     * price, 4 and -4 from sales, and -5 from the grouped/flat toggle. Pull-to-refresh and
     * load-more read this field, and each sort button stores the code it sends.
     */
    Integer sort = -1;
    Integer defaultSortState = 1;
    /**
     * Price and sales buttons each cycle 1, 2, 3 and back to 1 on every click; the two counters
     * are separate, and resetSortButtons only resets the look, not these counters.
     */
    Integer priceSortState = 1;
    Integer salesSortState = 1;
    LinearLayout mShop_Basket, mXiaoliang1, mJiage1;
    TextView mNull, mTv_moren, mTv_jiage, mTv_xiaol;
    /**
     * This is the next page number for findproducts1. It is 2 after every first-page load, because
     * findproducts and findpr always request pageNo 1 and set it back to 2.
     */
    int page = 2;
    PullToRefreshScrollView mBG_refresh;
    ImageView mImg, mIv_lanzi, mIv_jiage, mIv_xiaol;
    TextView mLanzi_Count;
    /**
     * True while the flat list is shown; the mShop_Layout button flips it and loads the other
     * layout.
     */
    boolean sortModeOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_details);
        // Drops fullscreen and makes the status bar translucent, so the layout is drawn behind the
        // status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置窗口半透明格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must be set before initView, because the category reply started there inflates the tabs
        // with it.
        inflater1 = LayoutInflater.from(this);
        initView();
    }

    public void initView() {
        // The application object carries the token in its shared preferences plus flags that other
        // screens read after this one closes.
        myApplication = (MyApplication) getApplication();
        // Read before any request, since findtosuppler, findclass and the product loaders all send
        // it as supplierId.
        id = getIntent().getStringExtra("id");
        scrollView = (ScrollView) findViewById(R.id.tools_scrlllview);
        findViewById(R.id.header_ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIv_lanzi = (ImageView) findViewById(R.id.mIv_lanzi);
        mShop_Peisong = (ImageView) findViewById(R.id.mShop_Peisong);
        // The adapter is handed arrayList2 itself, so the notify in findclass is enough for the
        // pager to see the new category count.
        shopAdapter = new ShopAdapter(getSupportFragmentManager(), arrayList2);
        shop_pager = (ViewPager) findViewById(R.id.goods_pager);
        shop_pager.setAdapter(shopAdapter);
        // Page changes drive the tab highlight and the scroll that centres the chosen tab.
        shop_pager.setOnPageChangeListener(onPageChangeListener);
        listViews = (ListView) findViewById(R.id.listViews);
        progressBars = (ProgressBar) findViewById(R.id.progressBars);
        mNull = (TextView) findViewById(R.id.mNull);
        LinearLayout mMoren = (LinearLayout) findViewById(R.id.mMoren1);
        LinearLayout mJiage = (LinearLayout) findViewById(R.id.mJiage1);
        LinearLayout mXiaoliang = (LinearLayout) findViewById(R.id.mXiaoliang1);
        mTv_moren = (TextView) findViewById(R.id.mTv_moren);
        mTv_jiage = (TextView) findViewById(R.id.mTv_jiage);
        mIv_jiage = (ImageView) findViewById(R.id.mIv_jiage);
        mTv_xiaol = (TextView) findViewById(R.id.mTv_xiaol);
        mIv_xiaol = (ImageView) findViewById(R.id.mIv_xiaol);
        mBG_refresh = (PullToRefreshScrollView) findViewById(R.id.mBG_refresh);
        mImg = (ImageView) findViewById(R.id.mImg);
        mZhangqis = (ImageView) findViewById(R.id.mZhangqis);
        iv_Basket = (ImageView) findViewById(R.id.iv_Basket);
        mShop_Name = (TextView) findViewById(R.id.mShop_Name);
        mShop_Basket = (LinearLayout) findViewById(R.id.mShop_Basket);
        LinearLayout mShop_Procurement = (LinearLayout) findViewById(R.id.mShop_Procurement);
        LinearLayout mShop_Commonly = (LinearLayout) findViewById(R.id.mShop_Commonly);
        LinearLayout mShop_personal = (LinearLayout) findViewById(R.id.mShop_personal);
        mXiaoliang1 = (LinearLayout) findViewById(R.id.mXiaoliang1);
        mJiage1 = (LinearLayout) findViewById(R.id.mJiage1);
        mLanzi_Count = (TextView) findViewById(R.id.mLanzi_Count);
        mShop_Cc = (ImageView) findViewById(R.id.mShop_Cc);
        LinearLayout mShop_Layout = (LinearLayout) findViewById(R.id.mShop_Layout);
        mRegion = (TextView) findViewById(R.id.mRegion);
        // Each of the four bottom buttons sets the application's breath flag and a shop code (3
        // here, then 2, 1 and 4) and closes this screen, leaving the rest to whatever screen reads
        // those values.
        mShop_Basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.setBreath(true);
                myApplication.setShopid(3);
                finish();
            }
        });
        mShop_Procurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.setBreath(true);
                myApplication.setShopid(2);
                finish();
            }
        });
        mShop_Commonly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.setBreath(true);
                myApplication.setShopid(1);
                finish();
            }
        });
        mShop_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myApplication.setBreath(true);
                myApplication.setShopid(4);
                finish();
            }
        });
        // BOTH enables pull-down refresh and pull-up load-more; findproducts1 narrows it to
        // pull-down once a page comes back empty.
        mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // The header, category and badge requests run independently; the category reply starts the
        // first product load, because no product can be requested until a category id is known.
        findtosuppler();
        findclass();
        getbillnum();
        mIv_lanzi.setOnClickListener(this);
        mMoren.setOnClickListener(this);
        mJiage.setOnClickListener(this);
        mXiaoliang.setOnClickListener(this);
        mShop_Layout.setOnClickListener(this);
        /**
         *
         * 上啦刷新、下拉刷新事件
         *
         * */
        mBG_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // type 1 makes findproducts clear the list before filling it and turn load-more
                // back on, with the current sort code kept.
                findproducts(sid, sort, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the stored page and then advances it; after a first-page load page is
                // 2, so successive pulls ask for pages 2, 3, 4 and so on until one comes back
                // empty.
                findproducts1(sid, sort, page);
                page++;
            }
        });

        mBG_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only logs touch actions; the pull listeners above do all loading.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("test", "ACTION_DOWN: ");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("test", "ACTION_UP: ");
                        // Loading is left to the pull listeners above. The method returns false
                        // so the pull-to-refresh view still receives the event.
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, which is the same list the attached adapter
                // draws, so the tapped row and the opened product match.
                Intent intent = new Intent(Shop_details.this, Goods_datails.class);
                intent.putExtra("uid", list.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    boolean typeboolean = true;

    /**
     * Sort and layout buttons each store their sort code in sort before loading, so later
     * pull-down and load-more requests reuse it.
     */
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The default button returns to the flat layout, shows the price and sales buttons
            // again and reloads the first page with sort code -1.
            case R.id.mMoren1:
                typeboolean = true;
                sortModeOn = true;
                mJiage1.setVisibility(View.VISIBLE);
                mXiaoliang1.setVisibility(View.VISIBLE);
                mShop_Cc.setBackgroundResource(R.mipmap.class_one);
                resetSortButtons();
                mTv_moren.setTextColor(getResources().getColor(R.color.bcolor));
                sort = -1;
                findproducts(sid, -1, 1);
                break;
            case R.id.mJiage1:
                // Example: from state 1 a click sends 3 with the up arrow, the next sends -3 with
                // the down arrow, and a third goes back to -1 with the neutral arrow and black
                // text.
                if (priceSortState == 1) {
                    priceSortState = 2;
                    resetSortButtons();
                    mTv_jiage.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.shang);
                    sort = 3;
                    findproducts(sid, 3, 1);
                } else if (priceSortState == 2) {
                    priceSortState = 3;
                    resetSortButtons();
                    mTv_jiage.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.xia);
                    sort = -3;
                    findproducts(sid, -3, 1);
                } else {
                    priceSortState = 1;
                    mTv_jiage.setTextColor(getResources().getColor(R.color.black));
                    mIv_jiage.setBackgroundResource(R.mipmap.lv);
                    sort = -1;
                    findproducts(sid, -1, 1);
                }
                break;
            case R.id.mXiaoliang1:
                // Same three-step cycle as price, with codes 4, -4 and back to -1.
                if (salesSortState == 1) {
                    salesSortState = 2;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.shang);
                    sort = 4;
                    findproducts(sid, 4, 1);
                } else if (salesSortState == 2) {
                    salesSortState = 3;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.xia);
                    sort = -4;
                    findproducts(sid, -4, 1);
                } else {
                    salesSortState = 1;
                    mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
                    mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                    sort = -1;
                    findproducts(sid, -1, 1);
                }
                break;
            case R.id.mShop_Layout:
                // Switches to the grouped layout: price and sales sorting are hidden, typeboolean
                // makes tab clicks use findpr, and the first page reloads with code -5.
                if (sortModeOn) {
                    mJiage1.setVisibility(View.GONE);
                    mXiaoliang1.setVisibility(View.GONE);
                    mShop_Cc.setBackgroundResource(R.mipmap.class_two);
                    typeboolean = false;
                    sort = -5;
                    sortModeOn = false;
                    progressBars.setVisibility(View.VISIBLE);
                    // findpr clears the list in its reply, so no clearing is needed here.
                    findpr(sid, sort);
                } else {
                    typeboolean = true;
                    sort = -5;
                    // page is passed as findproducts' type argument, and the value 1 makes the
                    // reply clear the list; findproducts then sets page to 2 for load-more.
                    page = 1;
                    mJiage1.setVisibility(View.VISIBLE);
                    mXiaoliang1.setVisibility(View.VISIBLE);
                    mShop_Cc.setBackgroundResource(R.mipmap.class_one);
                    progressBars.setVisibility(View.VISIBLE);
                    sortModeOn = true;
                    findproducts(sid, sort, page);
                }
                break;
        }
    }

    //数据的排序态
    public void resetSortButtons() {
        // Puts every sort button back to black text and neutral arrows; the caller then highlights
        // the chosen one.
        mTv_moren.setTextColor(getResources().getColor(R.color.black));
        mTv_xiaol.setTextColor(getResources().getColor(R.color.black));
        mIv_xiaol.setBackgroundResource(R.mipmap.lv);
        mTv_jiage.setTextColor(getResources().getColor(R.color.black));
        mIv_jiage.setBackgroundResource(R.mipmap.lv);
    }

    //获取供应商顶部详情
    public void findtosuppler() {
        // Fills the header from the reply's data object; any missing key throws JSONException, and
        // header fields set before that key keep their values.
        OkHttpUtils.post(BaseUrl.findtosuppler)
                .params("supplierId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u4f9b\u5e94\u5546\u9876\u90e8\u8be6\u60c5: " + s);
                        try {
                            JSONObject ob = new JSONObject(s);
                            JSONObject da = ob.getJSONObject("data");
                            String img = da.getString("img");
                            String name = da.getString("name");
                            String region = da.getString("region");
                            String accountbegin = da.getString("accountbegin");
                            String distribution = da.getString("distribution");
                            // An empty image or the literal text "null" shows the placeholder; any
                            // other value is a path joined onto BaseUrl.Url, with the placeholder
                            // also used if loading fails.
                            if (img.equals("") || img.equals("null")) {
                                Glide.with(Shop_details.this)
                                        .load(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mImg);
                            } else {
                                Glide.with(Shop_details.this)
                                        .load(BaseUrl.Url + img)
                                        .error(R.mipmap.zhanwei_image)
                                        .skipMemoryCache(false)
                                        .into(mImg);
                            }
                            mShop_Name.setText(name);
                            // An empty region shows a fixed fallback label instead of a blank.
                            if (region.equals("")) {
                                mRegion.setText("\u672a\u77e5");
                            } else {
                                mRegion.setText(region);
                            }
                            // The mZhangqis icon shows only when accountbegin is non-empty.
                            if (accountbegin.equals("")) {
                                mZhangqis.setVisibility(View.GONE);
                            } else {
                                mZhangqis.setVisibility(View.VISIBLE);
                            }
                            // The mShop_Peisong icon is hidden when distribution is "0" and shown
                            // for any other value.
                            if (distribution.equals("0")) {
                                mShop_Peisong.setVisibility(View.GONE);
                            } else {
                                mShop_Peisong.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取详情分类
    public void findclass() {
        // Rebuilds the tab strip from the reply and then loads products for the first category.
        OkHttpUtils.post(BaseUrl.findclass)
                .params("supplierId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u83b7\u53d6\u8be6\u60c5\u5206\u7c7b: " + s);
                        // Cleared before parsing, so a repeated call does not stack categories; if
                        // parsing fails part way, the categories read so far still become tabs.
                        arrayList2.clear();
                        try {
                            JSONObject ji = new JSONObject(s);     //是一个字典结构数据，创建JSONObject对象
                            JSONArray data = ji.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji1 = data.getJSONObject(i);
                                String id = ji1.getString("id");
                                String classname = ji1.getString("classname");
                                final Class_Entity2 entity = new Class_Entity2(id, classname);
                                arrayList2.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Notified after arrayList2 is filled, so the pager's page count matches
                        // the tabs about to be built.
                        shopAdapter.notifyDataSetChanged();
                        LinearLayout toolsLayout = (LinearLayout) findViewById(R.id.tools);
                        // Old tabs are removed and both arrays resized, so indexes 0 to size-1
                        // line up with arrayList2.
                        toolsLayout.removeAllViews();
                        toolsTextViews = new TextView[arrayList2.size()];
                        views = new View[arrayList2.size()];

                        for (int i = 0; i < arrayList2.size(); i++) {
                            View view = inflater1.inflate(R.layout.item_b_top_nav_layout, null, false);
                            // The tab's index doubles as its view id, and the click handler passes
                            // that id to the pager as the page number.
                            view.setId(i);
                            final int finalI1 = i;
                            view.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    // A tab change resets the sort buttons' look, but sort keeps
                                    // its value, so the new tab loads with the last sort code.
                                    resetSortButtons();
                                    progressBars.setVisibility(View.VISIBLE);
                                    // Moving the pager fires onPageSelected, which highlights and
                                    // centres this tab.
                                    shop_pager.setCurrentItem(v.getId());
                                    // sid is updated before the request so the check in
                                    // findproducts accepts this tab's reply.
                                    sid = arrayList2.get(finalI1).getId();
                                    // Clearing and notifying at once removes the previous tab's
                                    // rows while the new ones load.
                                    list.clear();
                                    if (listViews.getAdapter() != null) {
                                        ((BaseAdapter) listViews.getAdapter()).notifyDataSetChanged();
                                    }
                                    if (typeboolean) {
                                        // type 0 means the reply neither clears the list again nor
                                        // resets the pull mode; the list was already cleared just
                                        // above.
                                        findproducts(arrayList2.get(finalI1).getId(), sort, 0);
                                    } else {
                                        findpr(arrayList2.get(finalI1).getId(), sort);
                                    }

                                }
                            });

                            textView = (TextView) view.findViewById(R.id.text);
                            textView.setText(arrayList2.get(i).getClassname());
                            toolsTextViews[i] = textView;
                            views[i] = view;
                            toolsLayout.addView(view);
                        }
                        // With no categories only a toast is shown; no product load starts and the
                        // list stays as it was.
                        if (arrayList2.size() == 0) {
                            ToastUtils.showShortToast(Shop_details.this, "\u6682\u65e0\u4e8c\u7ea7\u5206\u7c7b");
                        } else {
                            list.clear();
                            sid = arrayList2.get(0).getId();
                            if (typeboolean) {
                                findproducts(arrayList2.get(0).getId(), sort, 0);
                            } else {
                                findpr(arrayList2.get(0).getId(), sort);
                            }

                            // Called directly because the pager already starts on page 0, so
                            // onPageSelected does not fire for the first tab.
                            changeTextColor(0);
                        }
                    }
                });
    }

    //获取所有商品
    public void findproducts(String classid, Integer sort, final int type) {
        // Always fetches page 1; page is set to 2 here so the next pull-up asks for page 2.
        page = 2;
        myApplication = (MyApplication) getApplication();
        // The stored token goes out as shopId; an empty string is sent when none is stored.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("supplierId", id)
                .params("shopId", token)
                .params("classId", classid)
                .params("sort", sort.toString())
                .params("pageNo", "1")
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u5546\u54c1\u5217\u8868: " + s);
                        // A reply for a tab that is no longer current is dropped, so it does not
                        // end up in the new tab's list.
                        if (!TextUtils.equals(classid, sid)) {
                            return;
                        }
                        // Only type 1 clears the list here and re-enables pull-up; callers that
                        // pass 0 clear the list themselves beforehand.
                        if (type == 1) {
                            list.clear();
                            mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        try {
                            // A new adapter over the shared list is bound on every reply,
                            // replacing a grouped adapter if one was showing.
                            adapter = new Pro_type_adapter1(Shop_details.this, list, myApplication);
                            listViews.setAdapter(adapter);
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id = proEn.getString("id");
                                String name = proEn.getString("name");
                                String img = proEn.getString("img");
                                JSONObject billEn = ji.getJSONObject("billEn");
                                // An empty count becomes 0; any other value is read as an int, so
                                // a non-numeric one throws and ends parsing.
                                String coun = billEn.getString("count");
                                int counts = 0;
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("count");
                                }
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String supEn_id = supEn.getString("id");
                                String supEn_name = supEn.getString("name");
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id1 = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                // minquantity is stored as the Type's count, which the adapters
                                // treat as the minimum order step.
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = specEn.getString("unit");
                                Type type = new Type(sid, id, name, img, count, specname, saleprice, unit, id1, supEn_id, supEn_name, counts, true);
                                list.add(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The empty-list message shows only when nothing was parsed.
                        if (list.size() == 0) {
                            mNull.setVisibility(View.VISIBLE);
                        } else {
                            mNull.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        progressBars.setVisibility(View.GONE);
                        // Ends the pull spinner whether this call came from a pull or from a
                        // button.
                        mBG_refresh.onRefreshComplete();
                    }
                });
    }


    //获取所有商品
    public void findpr(String classid, Integer sort) {
        // Loads page 1 into the grouped adapter and, unlike findproducts, clears the list on every
        // reply whatever the caller.
        page = 2;
        myApplication = (MyApplication) getApplication();
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("supplierId", id)
                .params("shopId", token)
                .params("classId", classid)
                .params("sort", sort.toString())
                .params("pageNo", "1")
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u5546\u54c1\u5217\u8868: " + s);
                        list.clear();
                        try {
                            // Bound before parsing, so even a reply that fails to parse leaves the
                            // grouped adapter attached.
                            adapter2 = new Pro_type_adapter2(Shop_details.this, list, myApplication);
                            listViews.setAdapter(adapter2);

                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id = proEn.getString("id");
                                String name = proEn.getString("name");
                                String img = proEn.getString("img");
                                JSONObject billEn = ji.getJSONObject("billEn");
                                String coun = billEn.getString("count");
                                int counts = 0;
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("count");
                                }
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String supEn_id = supEn.getString("id");
                                String supEn_name = supEn.getString("name");
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id1 = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = specEn.getString("unit");
                                Type type = new Type(sid, id, name, img, count, specname, saleprice, unit, id1, supEn_id, supEn_name, counts, true);
                                list.add(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (list.size() == 0) {
                            mNull.setVisibility(View.VISIBLE);
                        } else {
                            mNull.setVisibility(View.GONE);
                        }
                        adapter2.notifyDataSetChanged();
                        progressBars.setVisibility(View.GONE);
                        mBG_refresh.onRefreshComplete();
                    }
                });
    }


    //加载更多
    public void findproducts1(String classid, Integer sort, Integer page) {
        // Appends the given page to the shared list without clearing it; page is advanced by the
        // pull listener, not here.
        myApplication = (MyApplication) getApplication();
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("shopId", token)
                .params("supplierId", id)
                .params("classId", classid)
                .params("sort", sort.toString())
                .params("pageNo", page.toString())
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u5546\u54c1\u5217\u8868: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            // An empty page turns off pull-up, so no further pages are asked for
                            // until a findproducts call with type 1 restores BOTH.
                            if (data.length() == 0) {
                                mBG_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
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
                                String coun = billEn.getString("count");
                                int counts = 0;
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("count");
                                }
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id1 = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = specEn.getString("unit");
                                Type type = new Type(sid, id, name, img, count, specname, saleprice, unit, id1, supEn_id, supEn_name, counts, true);
                                list.add(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((BaseAdapter) listViews.getAdapter()).notifyDataSetChanged();
                        mBG_refresh.onRefreshComplete();
                    }
                });
    }

    /**
     * Draws one product per row in the flat layout and lets the user add or remove units, posting
     * each change to the basket endpoint.
     */
    public class Pro_type_adapter1 extends BaseAdapter {
        ImageView mAdd_pro;
        boolean isok = true;
        private LayoutInflater mInflater;
        private ArrayList<Type> list;
        private Context context;
        MyApplication myApplication;
        private Type type;

        public Pro_type_adapter1(Context context, ArrayList<Type> list, MyApplication myApplication) {
            mInflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.myApplication = myApplication;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the MyView holder, so every bind has to reset text, visibility
         * and listeners for the current position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyView view;
            if (convertView == null) {
                view = new MyView();
                convertView = mInflater.inflate(R.layout.list_pro_type_item1, null);
                view.icon = (ImageView) convertView.findViewById(R.id.typeicon);
                view.name = (TextView) convertView.findViewById(R.id.typename);
                view.guige = (TextView) convertView.findViewById(R.id.mguige);
                view.number = (TextView) convertView.findViewById(R.id.mNumber);
                view.price = (TextView) convertView.findViewById(R.id.mMoneyPrice);
                view.add = (ImageView) convertView.findViewById(R.id.mAdd_pro);
                view.proname = (TextView) convertView.findViewById(R.id.mProName);
                view.mlin = (LinearLayout) convertView.findViewById(R.id.mProsj);
                view.remove = (ImageView) convertView.findViewById(R.id.iv_remove);
                view.acount = (TextView) convertView.findViewById(R.id.tv_acount);
                convertView.setTag(view);
            } else {
                view = (MyView) convertView.getTag();
            }
            if (list != null && list.size() > 0) {
                type = list.get(position);
                view.name.setText(type.getTypename());
                view.guige.setText("" + type.getSpecname());
                view.number.setText("\u8d77\u6279\u91cf" + type.getCount() + "\u4efd");
                view.price.setText("\uffe5" + type.getSaleprice() + "/\u4efd");
                view.proname.setText(type.getSupEn_name());
                // Reset to "0" first because a recycled row may still show another product's
                // quantity.
                view.acount.setText("0");
                if (type.getTypeiconurl().equals("")) {   //图片
                    Glide.with(context).load(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view.icon);
                } else {
                    Glide.with(context).load(BaseUrl.Url + type.getTypeiconurl()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view.icon);
                }
                // A product already in the basket (counts of 1 or more) shows its quantity and the
                // remove button; otherwise both are hidden.
                if (list.get(position).getCounts() < 1) {
                    view.remove.setVisibility(View.INVISIBLE);
                    view.acount.setVisibility(View.INVISIBLE);
                } else {
                    view.acount.setText("" + list.get(position).getCounts());
                    view.remove.setVisibility(View.VISIBLE);
                    view.acount.setVisibility(View.VISIBLE);
                }
                //添加购物车
                view.add.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The shown quantity is the starting point, so the change is based on what
                        // the user sees, not on a value kept in the list.
                        int count = Integer.parseInt(view.acount.getText().toString().trim());
                        int nus = list.get(position).getCount();
                        // With a minimum of 1 or less each click adds one; example: "0" becomes
                        // "1" and the remove button appears.
                        if (nus <= 1) {
                            count += 1;
                            int num = count;
                            view.acount.setText("" + num);
                            Log.i("test", "num: " + num);
                            if (count <= 2) {
                                view.remove.setAnimation(Pro_type_adapter1.this.getShowAnimation());
                                view.remove.setVisibility(View.VISIBLE);
                                view.acount.setVisibility(View.VISIBLE);
                            }
                            addbill(list.get(position).getId(), list.get(position).getGuigeId());
                        } else {
                            // With a larger minimum, a first click from 0 jumps straight to it;
                            // example: minimum 5 and "0" gives "5", then 6, 7 on later clicks.
                            if (count == 0) {
                                view.acount.setText("" + nus);
                            } else {
                                Log.i("test", "nus: " + nus);
                                count += 1;
                                int nus1 = count;
                                view.acount.setText("" + nus1);
                                Log.i("test", "num: " + nus1);
                            }
                            // The remove button's show animation runs only while the starting
                            // count is 2 or below, that is around the first additions.
                            if (count <= 2) {
                                view.remove.setAnimation(Pro_type_adapter1.this.getShowAnimation());
                                view.remove.setVisibility(View.VISIBLE);
                                view.acount.setVisibility(View.VISIBLE);
                            }
                            addbill(list.get(position).getId(), list.get(position).getGuigeId());
                        }
                        // The add button's window position is only logged; the ball flight uses
                        // v's position below.
                        int[] loc = new int[2];
                        view.add.getLocationInWindow(loc);
                        for (int i = 0; i < loc.length; i++) {
                            Log.i("test", String.valueOf(loc[i]));
                        }
                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                        v.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                        ImageView ball = new ImageView(context);// ball是动画的图片，一个小球
                        ball.setImageResource(R.mipmap.number);// 设置小球的图片
                        // The ball flies to the basket icon, and its end handler fetches the badge
                        // count again.
                        setAnim(ball, startLocation);// 开始执行动画
                    }
                });
                // 添加减少功能
                view.remove.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The shown quantity drops by one and a single decrease request is sent,
                        // whatever the minimum.
                        Integer acout = Integer.valueOf(view.acount.getText().toString().trim());
                        int num = list.get(position).getCount();
                        Log.i("test", "acout: " + acout);
                        acout -= 1;
                        int nums = acout;
                        Log.i("test", "nums: " + nums);
                        view.acount.setText("" + nums);
                        addbill1(list.get(position).getId(), list.get(position).getGuigeId());
                        if (nums == 0) {
                            view.remove.setAnimation(getHiddenAnimation());
                            view.remove.setVisibility(View.INVISIBLE);
                            view.acount.setVisibility(View.INVISIBLE);
                            view.acount.setText("0");
                        } else {
                            // Falling below the minimum hides the controls and resets the text to
                            // 0; example: minimum 5 and "5" gives 4, which is below 5.
                            if (acout < num) {
                                view.remove.setAnimation(getHiddenAnimation());
                                view.remove.setVisibility(View.INVISIBLE);
                                view.acount.setVisibility(View.INVISIBLE);
                                view.acount.setText("0");
                            }
                        }
                    }
                });
            }

            return convertView;
        }

        // 加入到购物车接口
        public void addbill(String proid, String shopid) {
            // Sends an increase (type 1); on success only the application's bill flag is set,
            // because the badge is refreshed when the ball animation ends.
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid)
                    .params("shopid", token)
                    .params("specEn.id", shopid)
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "\u91c7\u8d2d\u52a0\u5165\u8d2d\u7269\u8f66: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    myApplication.setBill(true);
                                } else {
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast(context, "加入篮子失败");
                            }
                        }
                    });
        }

        // 减购物车
        public void addbill1(String proid, String shopid) {
            // Sends a decrease (type 2) and refetches the badge on success, since no ball
            // animation runs on removal.
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill).
                    params("id", proid).
                    params("shopid", token).
                    params("specEn.id", shopid).
                    params("type", "2").
                    execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "\u91c7\u8d2d\u52a0\u5165\u8d2d\u7269\u8f66: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    myApplication.setBill(true);
                                    getbillnum();
                                } else {
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        private class MyView {
            private ImageView icon;
            private TextView name;
            private TextView guige;
            private TextView number;
            private TextView price;
            private ImageView add;
            private TextView proname;
            private LinearLayout mlin;
            private ImageView remove;
            private TextView acount;
        }

        // 加入购物车动画
        private Animation getShowAnimation() {
            // Spins 720 degrees about its centre while sliding in from two widths to the right and
            // fading in, all over 400 ms.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

        /**
         * Mirror of the show animation: spins, slides two widths to the right and fades out over
         * 400 ms.
         */
        private Animation getHiddenAnimation() {
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }
    }

    /**
     * Draws rows for the grouped layout: a supplier heading above a run of that supplier's
     * products, an expand toggle per row and the same add and remove controls as the flat adapter.
     */
    public class Pro_type_adapter2 extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<Type> list;
        private Context context;
        MyApplication myApplication;
        private Type type;

        public Pro_type_adapter2(Context context, ArrayList<Type> list, MyApplication myApplication) {
            mInflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.myApplication = myApplication;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyView view;
            if (convertView == null) {
                view = new MyView();
                convertView = mInflater.inflate(R.layout.list_pro_type_item2, null);
                view.icon = (ImageView) convertView.findViewById(R.id.typeicon);
                view.name = (TextView) convertView.findViewById(R.id.typename);
                view.guige = (TextView) convertView.findViewById(R.id.mguige);
                view.number = (TextView) convertView.findViewById(R.id.mNumber);
                view.price = (TextView) convertView.findViewById(R.id.mMoneyPrice);
                view.add = (ImageView) convertView.findViewById(R.id.mAdd_pro);
                view.proname = (TextView) convertView.findViewById(R.id.mProName);
                view.gong = (ImageView) convertView.findViewById(R.id.mV_img);
                view.tv_acount = (TextView) convertView.findViewById(R.id.tv_acount);
                view.iv_remove = (ImageView) convertView.findViewById(R.id.iv_remove);
                view.mLInName = (LinearLayout) convertView.findViewById(R.id.mProsj);

                convertView.setTag(view);
            } else {
                view = (MyView) convertView.getTag();
            }
            if (list != null && list.size() > 0) {
                type = list.get(position);
                view.name.setText(type.getTypename());
                view.guige.setText("" + type.getSpecname());
                view.number.setText("\u8d77\u6279\u91cf" + type.getCount() + "\u4efd");
                view.price.setText("\uffe5" + type.getSaleprice() + "/\u4efd");
                view.proname.setText(type.getSupEn_name());
                view.tv_acount.setText("0");
                // Only the last pass of the loop decides, so the heading shows when the previous
                // row's supplier name differs; example: suppliers A, A, B show headings on rows 0
                // and 2.
                if (position == 0) {
                    view.mLInName.setVisibility(View.VISIBLE);
                } else {
                    view.mLInName.setVisibility(View.GONE);
                }
                for (int i = 0; i < position; i++) {
                    if (list.get(i).getSupEn_name().equals(list.get(position).getSupEn_name())) {
                        view.mLInName.setVisibility(View.GONE);
                    } else {
                        view.mLInName.setVisibility(View.VISIBLE);
                    }
                }
                // Each Type is built with the flag true, so the first icon shows until the toggle
                // below is pressed.
                if (type.isok()) {
                    view.gong.setBackgroundResource(R.mipmap.twoxiang);
                } else {
                    view.gong.setBackgroundResource(R.mipmap.twoshang);
                }
                if (type.getTypeiconurl().equals("")) {
                    Glide.with(context).load(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view.icon);
                } else {
                    Glide.with(context).load(BaseUrl.Url + type.getTypeiconurl()).thumbnail(0.1f).placeholder(R.mipmap.zhanwei_image).error(R.mipmap.zhanwei_image).skipMemoryCache(false).into(view.icon);
                }
                if (list.get(position).getCounts() < 1) {
                    view.iv_remove.setVisibility(View.INVISIBLE);
                    view.tv_acount.setVisibility(View.INVISIBLE);
                } else {
                    view.tv_acount.setText("" + list.get(position).getCounts());
                    view.iv_remove.setVisibility(View.VISIBLE);
                    view.tv_acount.setVisibility(View.VISIBLE);
                }
                //添加购物车
                view.add.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int count = Integer.parseInt(view.tv_acount.getText().toString().trim());
                        int nus = list.get(position).getCount();
                        if (nus <= 1) {
                            count += 1;
                            int num = count;
                            view.tv_acount.setText("" + num);
                            Log.i("test", "num: " + num);
                            if (count <= 2) {
                                view.iv_remove.setAnimation(Pro_type_adapter2.this.getShowAnimation());
                                view.iv_remove.setVisibility(View.VISIBLE);
                                view.tv_acount.setVisibility(View.VISIBLE);
                            }
                            addbill(1, list.get(position).getId(), list.get(position).getGuigeId());
                        } else {
                            if (count == 0) {
                                view.tv_acount.setText("" + nus);
                            } else {
                                Log.i("test", "nus: " + nus);
                                count += 1;
                                int nus1 = count;
                                view.tv_acount.setText("" + nus1);
                                Log.i("test", "num: " + nus1);
                            }
                            if (count <= 2) {
                                view.iv_remove.setAnimation(Pro_type_adapter2.this.getShowAnimation());
                                view.iv_remove.setVisibility(View.VISIBLE);
                                view.tv_acount.setVisibility(View.VISIBLE);
                            }
                            addbill(1, list.get(position).getId(), list.get(position).getGuigeId());
                        }
                        int[] loc = new int[2];
                        view.add.getLocationInWindow(loc);
                        for (int i = 0; i < loc.length; i++) {
                            Log.i("test", String.valueOf(loc[i]));
                        }
                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                        v.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                        ImageView ball = new ImageView(context);// ball是动画的图片，一个小球
                        ball.setImageResource(R.mipmap.number);// 设置小球的图片
                        setAnim(ball, startLocation);// 开始执行动画
                    }
                });

                // 添加减少功能
                view.iv_remove.setOnClickListener(new View.OnClickListener() {
                    // Same decrease rules as the flat adapter, sent as type 2.
                    public void onClick(View v) {
                        Integer acout = Integer.valueOf(view.tv_acount.getText().toString().trim());
                        int num = list.get(position).getCount();
                        Log.i("test", "acout: " + acout);
                        acout -= 1;
                        int nums = acout;
                        Log.i("test", "nums: " + nums);
                        view.tv_acount.setText("" + nums);
                        addbill(2, list.get(position).getId(), list.get(position).getGuigeId());
                        if (nums == 0) {
                            view.iv_remove.setAnimation(getHiddenAnimation());
                            view.iv_remove.setVisibility(View.INVISIBLE);
                            view.tv_acount.setVisibility(View.INVISIBLE);
                            view.tv_acount.setText("0");
                        } else {
                            if (acout < num) {
                                view.iv_remove.setAnimation(getHiddenAnimation());
                                view.iv_remove.setVisibility(View.INVISIBLE);
                                view.tv_acount.setVisibility(View.INVISIBLE);
                                view.tv_acount.setText("0");
                            }
                        }
                    }
                });

                // Flips the row's flag on the shared Type and redraws, so the icon choice survives
                // row recycling.
                view.gong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(position).isok()) {
                            list.get(position).setIsok(false);
                        } else {
                            list.get(position).setIsok(true);
                        }
                        notifyDataSetChanged();
                    }
                });

                // Tapping a supplier heading opens another copy of this screen for that supplier.
                view.mLInName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, Shop_details.class);
                        intent.putExtra("id", list.get(position).getSupEn_id());
                        context.startActivity(intent);
                    }
                });
            }

            return convertView;
        }

        // 加入或者减少购物车接口
        public void addbill(Integer type, String proid, String shopid) {
            // type 1 adds and type 2 removes; only a successful removal refetches the badge,
            // because adding refreshes it when the ball animation ends.
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill).
                    params("id", proid).
                    params("shopid", token).
                    params("specEn.id", shopid).
                    params("type", type.toString()).
                    execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "\u91c7\u8d2d\u52a0\u5165\u8d2d\u7269\u8f66: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    myApplication.setBill(true);
                                    if (type == 2) {
                                        getbillnum();
                                    }
                                } else {
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The failure toast is shown only for additions; a failed removal
                                // is just logged.
                                if (type == 1) {
                                    ToastUtils.showShortToast(context, "加入篮子失败");
                                }
                            }
                        }
                    });
        }

        private class MyView {
            private ImageView icon;
            private TextView name;
            private TextView guige;
            private TextView number;
            private TextView price;
            private ImageView add;
            private TextView proname;
            private ImageView gong;
            private TextView tv_acount;
            private ImageView iv_remove;
            private LinearLayout mLInName;
        }

        // 加入购物车动画
        private Animation getShowAnimation() {
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

        private Animation getHiddenAnimation() {
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }
    }

    //    标题和页面对应
    private class ShopAdapter extends FragmentPagerAdapter {

        /**
         * Same list instance as arrayList2, so getCount follows it after a notify.
         */
        ArrayList<Class_Entity2> arrayList;

        public ShopAdapter(FragmentManager fm, ArrayList<Class_Entity2> arrayList2) {
            super(fm);
            this.arrayList = arrayList2;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Each page is an empty fragment; the pager only tracks which category is selected and
            // fires onPageSelected.
            return new Fragment();
        }

        public int getCount() {
            return arrayList.size();
        }

    }

    private void changeTextColor(int id) {
        // Example with 4 tabs and id 2: tabs 0, 1 and 3 get a transparent background and black
        // text, tab 2 a white background and the highlight colour.
        for (int i = 0; i < toolsTextViews.length; i++) {
            if (i != id) {
                toolsTextViews[i].setBackgroundResource(android.R.color.transparent);
                toolsTextViews[i].setTextColor(Color.BLACK);
            }
        }
        toolsTextViews[id].setBackgroundResource(android.R.color.white);
        toolsTextViews[id].setTextColor(getResources().getColor(R.color.bcolor));
    }

    private void changeTextLocation(int clickPosition) {
        // Scrolls so the tab's centre sits in the middle; example: top 400, scroll view height 600
        // (middle 300) and tab height 80 give 400 - 300 + 40 = 140.
        int x = (views[clickPosition].getTop() - getScrollViewMiddle()) + (getViewheight(views[clickPosition]) / 2);
        scrollView.smoothScrollTo(0, x);
    }

    private int getScrollViewMiddle() {
        // Computed on first use and kept once non-zero, so a size change later is not picked up.
        if (scrollViewMiddle == 0)
            scrollViewMiddle = getScrollViewheight() / 2;
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {
        if (scrllViewWidth == 0)
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        return scrllViewWidth;
    }

    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Called when a tab click moves the pager; a page already handled is not highlighted
            // or scrolled again.
            if (shop_pager.getCurrentItem() != arg0) {
                shop_pager.setCurrentItem(arg0);
            }
            if (currentItem != arg0) {
                changeTextColor(arg0);
                changeTextLocation(arg0);
            }

            currentItem = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * The layer that hosts the flying ball; setAnim replaces it on every call.
     */
    private ViewGroup anim_mask_layout;// 动画层

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // Added straight to the window's decor view and filling it, so the ball is drawn over all
        // of the screen's content.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);// 透明背景
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // The start coordinates become margins, so the ball starts where the tapped button is in
        // the window.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    public void setAnim(final View v, int[] startLocation) {
        // A new layer is made for every flight, and the ball is added to it before its layout
        // params are set.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        iv_Basket.getLocationInWindow(endLocation);// iv_Basket是购物篮图标
        // 计算位移
        int endX = 0 - startLocation[0] + endLocation[0];// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);
        // false lets each child keep its own interpolator; steady X and accelerating Y make the
        // ball travel along a curve rather than a straight line.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束调用
            @Override
            public void onAnimationEnd(Animation animation) {
                // The badge is refreshed once the ball lands, then the ball is hidden.
                getbillnum();
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //获取篮子角标
    public void getbillnum() {
        // The reply's data is the basket count: 0 hides the badge, 1 to 99 are shown as is, and
        // anything above, for example 150, shows "99+".
        String shopid = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getbillnum).
                params("shopId", shopid).
                execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "\u83b7\u53d6\u7bee\u5b50\u89d2\u6807: " + s);
                        try {
                            JSONObject ob = new JSONObject(s);
                            int da = ob.getInt("data");
                            if (da != 0) {
                                if (da > 99) {
                                    mLanzi_Count.setText("99+");
                                } else {
                                    mLanzi_Count.setText("" + da);
                                }
                                mLanzi_Count.setVisibility(View.VISIBLE);
                            } else {
                                mLanzi_Count.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
