/*
 * Shows a product catalogue: a row of first-level categories with icons, a vertical strip of
 * second-level categories, and a pull-to-refresh product list whose rows can add items to or
 * remove items from a basket on the server. Loading is a chain of requests: findproclassnew fills
 * arrayList, initHw builds the category row and calls findproclassnew2, and that method fills
 * arrayList2, rebuilds the strip and loads the first page of products for its first entry.
 * Products come from one endpoint, through Findproducts in list mode or findpr in supplier-grouped
 * mode as typeboolean chooses, and both fill the shared list that the two inner adapters render.
 * Page, sort and the selected class id live in fields that every click handler and pull listener
 * reads; every new query resets page to 1 and only a pull-up raises it. The static po, type,
 * myRadioGroup2 and handler let MyReceiver select a first-level category from outside, either at
 * once or after initHw has built the buttons.
 */
package com.lorbevia.merchant.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbevia.merchant.Activity.BaseSearch;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Class_Entity;
import com.lorbevia.merchant.Entity.Class_Entity2;
import com.lorbevia.merchant.Entity.Type;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the default, price and sales tabs share the onClick below.
 * The host activity must be a HomeActivity, because onCreateView casts to it and several callbacks
 * call its initFragment.
 */
public class Procurement_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Inflater taken from the fragment context in onCreateView; findproclassnew2 uses it inside
     * its network callback to inflate each second-level tab.
     */
    private LayoutInflater inflater1;

    /**
     * Vertical scroller that holds the second-level tabs; changeTextLocation scrolls it so the
     * chosen tab sits in the middle.
     */
    private ScrollView scrollView;
    /**
     * Pager whose page index mirrors the selected second-level tab; its pages are the blank
     * fragments from ShopAdapter.
     */
    private ViewPager shop_pager;

    /**
     * Label of each second-level tab, indexed like arrayList2 and rebuilt on every
     * findproclassnew2 reply; changeTextColor recolours the tabs through this array.
     */
    private TextView[] toolsTextViews;
    ListView listViews;

    /**
     * Root view of each second-level tab, indexed the same way as toolsTextViews and used to
     * measure a tab when centring it.
     */
    private View[] views;
    TextView textView;
    /**
     * Left edge of the last checked first-level button, the start point of the next indicator
     * slide in onCheckedChanged.
     */
    private float mCurrentCheckedRadioLeft2;

    private ShopAdapter shopAdapter;
    /**
     * mNu is the landing point of the basket ball animation in setAnim; mNull is the hint shown
     * when the product list is empty.
     */
    TextView mNull, mTv_moren, mTv_jiage, mTv_xiaol, mNu;
    ImageView mIv_jiage, mIv_xiaol;
    /**
     * Wraps the product list; its mode switches between both directions and start-only to turn
     * pull-up paging on and off.
     */
    PullToRefreshScrollView mBG_refresh;
    TextView mGo_search;
    HorizontalScrollView mHorizontalScrollView2;
    LinearLayout layout2, lima2;
    int finalI;
    ImageView mImageView, mClass_Cc;
    MyApplication myApplication;
    LinearLayout mJiage, mXiaoliang;
    HomeActivity homeActivity;
    /**
     * Static so the static MyReceiver and handler can check a button; initHw replaces it with a
     * new group each time it runs.
     */
    static RadioGroup myRadioGroup2;
    /**
     * Holds 1 until initHw first runs and 2 afterwards; MyReceiver checks a button directly only
     * in state 2, while in state 1 initHw applies po through the handler.
     */
    private static int type = 1;
    /**
     * First-level index from the last MyReceiver broadcast, 0 until one arrives; findproclassnew
     * uses it to choose which category loads first.
     */
    private static int po;

    /**
     * Full-window overlay made by createAnimLayout for a ball animation; each setAnim call builds
     * a new one and replaces this reference.
     */
    private ViewGroup anim_mask_layout;//动画层
    ProgressBar progressBars;
    /**
     * Cached height of scrollView and half of that height; 0 means not yet measured, so the
     * getters measure again until they get a non-zero value.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;
    private int currentItem = 0;  // 当前页面，默认为0
    /**
     * First-level radio button ids are this base plus the button's index, so onCheckedChanged gets
     * the index back by subtracting it; id 1003 gives index 3.
     */
    private int _id2 = 1000;    // 子控件初始Id
    /**
     * First-level classes from findproclassnew; their order sets the order of the buttons and
     * icons that initHw builds.
     */
    ArrayList<Class_Entity> arrayList = new ArrayList<>();
    /**
     * Second-level classes of the selected first-level class. ShopAdapter holds this same list, so
     * after notifyDataSetChanged the pager's page count follows its size.
     */
    ArrayList<Class_Entity2> arrayList2 = new ArrayList<>();
    /**
     * Product rows shared by both adapters: each adapter holds this same list, so clearing it here
     * empties whichever adapter is on screen.
     */
    private ArrayList<Type> list = new ArrayList<Type>();
    private Pro_type_adapter adapter;
    private Pro_type_adapter1 adapter1;

    /**
     * sort is sent as the request's sort value: -1 by default, 3 and -3 from the price tab, 4 and
     * -4 from the sales tab, and -5 in supplier-grouped mode. The three state fields record where
     * each tab is in its click cycle.
     */
    Integer sort = -1, defaultSortState = 1, priceSortState = 1, salesSortState = 1;
    String[] Str = new String[3];
    /**
     * Page number sent as pageNo; page 1 replaces the list and any higher page appends to it.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * is and typeboolean change together: true means list mode, loaded by Findproducts into
     * Pro_type_adapter; false means supplier-grouped mode, loaded by findpr into
     * Pro_type_adapter1.
     */
    boolean is = true;
    boolean typeboolean = true;
    /**
     * Id of the selected second-level class; the sort tabs and pull listeners send it as classId,
     * and every Type row built from a reply stores it.
     */
    String sid;
    private List<String> network_Images;
    PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the view this method
        // returns.
        View view = inflater.inflate(R.layout.fragment_procurement, container, false);
        //改变状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.bcolor);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Kept in a field because findproclassnew2 inflates tabs later, inside a network callback.
        inflater1 = LayoutInflater.from(getContext());
        // The cast needs HomeActivity as host; the basket and animation callbacks call
        // initFragment on it.
        homeActivity = (HomeActivity) getActivity();
        // initView starts the category request, so category and product data arrive after this
        // view is returned.
        initView(view);
        return view;
    }

    //初始化控件
    public void initView(final View view) {
        // Application object that supplies the shared preferences holding the token, and also the
        // shopid and bill flags.
        myApplication = (MyApplication) getActivity().getApplication();
        // Starts the category request before the views below are bound; its callback later reads
        // shopAdapter, listViews, progressBars and other fields set further down in this method.
        findproclassnew(view);
        scrollView = (ScrollView) view.findViewById(R.id.tools_scrlllview);
        mNu = (TextView) view.findViewById(R.id.mNu);
        // Gets arrayList2 by reference, so the pager's page count follows whatever
        // findproclassnew2 puts in that list.
        shopAdapter = new ShopAdapter(getActivity().getSupportFragmentManager(), arrayList2);
        shop_pager = (ViewPager) view.findViewById(R.id.goods_pager);
        shop_pager.setAdapter(shopAdapter);
        // Keeps the tab strip's highlight and scroll position in step with the pager's page.
        shop_pager.setOnPageChangeListener(onPageChangeListener);



        listViews = (ListView) view.findViewById(R.id.listViews);
        progressBars = (ProgressBar) view.findViewById(R.id.progressBars);
        mNull = (TextView) view.findViewById(R.id.mNull);
        LinearLayout mMoren = (LinearLayout) view.findViewById(R.id.mMoren);
        mJiage = (LinearLayout) view.findViewById(R.id.mJiage);
        mXiaoliang = (LinearLayout) view.findViewById(R.id.mXiaoliang);
        mTv_moren = (TextView) view.findViewById(R.id.mTv_moren);
        mTv_jiage = (TextView) view.findViewById(R.id.mTv_jiage);
        mIv_jiage = (ImageView) view.findViewById(R.id.mIv_jiage);
        mTv_xiaol = (TextView) view.findViewById(R.id.mTv_xiaol);
        mIv_xiaol = (ImageView) view.findViewById(R.id.mIv_xiaol);
        mBG_refresh = (PullToRefreshScrollView) view.findViewById(R.id.mBG_refresh);
        mGo_search = (TextView) view.findViewById(R.id.mGo_search);
        mClass_Cc = (ImageView) view.findViewById(R.id.mClass_Cc);
        LinearLayout mClass_Layout = (LinearLayout) view.findViewById(R.id.mClass_Layout);
        // List mode is on screen first; each later reply builds a new adapter over the same list
        // and binds it.
        adapter = new Pro_type_adapter(getContext(), list, myApplication);
        listViews.setAdapter(adapter);
        // Both directions: a pull down reloads page 1 and a pull up fetches the next page.
        mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // The touch listener only logs down and up events.
        mBG_refresh.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("test", "ACTION_DOWN: ");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("test", "ACTION_UP: ");
                        // Loading is left to the pull listeners below.
                        break;
                }

                // Returns false so PullToRefreshScrollView still receives the touch and runs its
                // own pull handling.
                return false;
            }
        });


        // Opens the product detail screen, passing the row's product id under the uid key.
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Goods_datails.class);
                intent.putExtra("uid", list.get(position).getId());
                startActivity(intent);
            }
        });

        // Toggles supplier-grouped mode. Entering it hides the price and sales sorts, sends sort
        // -5 and restarts at page 1. Leaving it restores sort -1, page 1 and the list mode that uses
        // Findproducts.
        mClass_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is) {
                    is = false;
                    mJiage.setVisibility(View.GONE);
                    mXiaoliang.setVisibility(View.GONE);
                    mClass_Cc.setBackgroundResource(R.mipmap.class_two);
                    typeboolean = false;
                    sort = -5;
                    page = 1;
                    progressBars.setVisibility(View.VISIBLE);
                    findpr(sid, sort, page);
                } else {
                    is = true;
                    typeboolean = true;
                    sort = -1;
                    page = 1;
                    mJiage.setVisibility(View.VISIBLE);
                    mXiaoliang.setVisibility(View.VISIBLE);
                    mClass_Cc.setBackgroundResource(R.mipmap.class_one);
                    progressBars.setVisibility(View.VISIBLE);
                    Findproducts(sid, sort, page, pageSize);
                }
            }
        });


        // The default, price and sales tabs are handled by this fragment's onClick.
        mMoren.setOnClickListener(this);
        mJiage.setOnClickListener(this);
        mXiaoliang.setOnClickListener(this);


//刷新
        mBG_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull down restarts at page 1 in the current mode; the reply then replaces the
                // whole list.
                if (typeboolean) {
                    page = 1;
                    Findproducts(sid, sort, page, pageSize);
                } else {
                    page = 1;
                    findpr(sid, sort, page);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (typeboolean) {
                    // The page rises before the request; the reply appends to list, since only
                    // page 1 clears it.
                    page++;
                    Findproducts(sid, sort, page, pageSize);
                } else {
                    page++;
                    findpr(sid, sort, page);
                }
            }

        });


        // Search opens a separate screen and does not change this fragment's state.
        mGo_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaseSearch.class);
                startActivity(intent);
            }

        });


    }

    @Override
    public void onClick(View v) {
        // Each tab click restarts at page 1 and keeps sid, so the reload stays within the selected
        // second-level class.
        switch (v.getId()) {
            case R.id.mMoren:
                page = 1;
                // The default tab always returns to list mode, showing the price and sales tabs
                // again and restoring the list-mode icon.
                typeboolean = true;
                is = true;
                mJiage.setVisibility(View.VISIBLE);
                mXiaoliang.setVisibility(View.VISIBLE);
                mClass_Cc.setBackgroundResource(R.mipmap.class_one);

                // defaultSortState flips between 1 and 2 on each click and both branches send sort
                // -1; only the first click of each pair also recolours the tabs to mark default as
                // chosen.
                if (defaultSortState == 1) {
                    sort = -1;
                    defaultSortState = 2;
                    mTv_xiaol.setTextColor(getActivity().getResources().getColor(R.color.black));
                    mTv_jiage.setTextColor(getActivity().getResources().getColor(R.color.black));
                    mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                    mIv_jiage.setBackgroundResource(R.mipmap.lv);
                    mTv_moren.setTextColor(getActivity().getResources().getColor(R.color.bcolor));
                    Findproducts(sid, sort, page, pageSize);
                } else {
                    sort = -1;
                    defaultSortState = 1;
                    Findproducts(sid, sort, page, pageSize);
                }
                break;
            case R.id.mJiage:
                page = 1;
                // The price tab cycles 1 → 2 → 3 → 1, sending 3, then -3, then the default -1 with
                // the neutral icon. salesSortState is not reset, so the sales tab keeps its own place
                // in its cycle.
                if (priceSortState == 1) {
                    priceSortState = 2;
                    sort = 3;

                    // Clears every tab's highlight, the default tab's included, before the price
                    // tab is marked.
                    resetSortButtons();
                    mTv_jiage.setTextColor(getActivity().getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.shang);
                    Findproducts(sid, sort, page, pageSize);
                } else if (priceSortState == 2) {
                    priceSortState = 3;
                    sort = -3;
                    resetSortButtons();
                    mTv_jiage.setTextColor(getActivity().getResources().getColor(R.color.bcolor));
                    mIv_jiage.setBackgroundResource(R.mipmap.xia);
                    Findproducts(sid, sort, page, pageSize);
                } else {
                    // The third click returns only the price tab to neutral; the other tabs keep
                    // their colours and the default tab is not highlighted again.
                    sort = -1;
                    priceSortState = 1;
                    mTv_jiage.setTextColor(getActivity().getResources().getColor(R.color.black));
                    mIv_jiage.setBackgroundResource(R.mipmap.lv);
                    Findproducts(sid, sort, page, pageSize);
                }
                break;
            case R.id.mXiaoliang:
                page = 1;
                // The sales tab cycles like the price tab, 1 → 2 → 3 → 1, sending 4, then -4, then
                // -1, and leaves priceSortState unchanged.
                if (salesSortState == 1) {
                    salesSortState = 2;
                    sort = 4;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getActivity().getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.shang);
                    Findproducts(sid, sort, page, pageSize);
                } else if (salesSortState == 2) {
                    salesSortState = 3;
                    sort = -4;
                    resetSortButtons();
                    mTv_xiaol.setTextColor(getActivity().getResources().getColor(R.color.bcolor));
                    mIv_xiaol.setBackgroundResource(R.mipmap.xia);
                    Findproducts(sid, sort, page, pageSize);
                } else {
                    salesSortState = 1;

                    sort = -1;
                    mTv_xiaol.setTextColor(getActivity().getResources().getColor(R.color.black));
                    mIv_xiaol.setBackgroundResource(R.mipmap.lv);
                    Findproducts(sid, sort, page, pageSize);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // shopid in MyApplication is acted on once: 1, 3 and 4 switch HomeActivity to the fragment
        // index passed here, 2 has no other effect, and all four are then set to 99 so no branch
        // matches on the next resume; any other value is left as it is.
        if (myApplication.getShopid() == 1) {
            homeActivity.initFragment(0);
            myApplication.setShopid(99);
        } else if (myApplication.getShopid() == 2) {
            myApplication.setShopid(99);
        } else if (myApplication.getShopid() == 3) {
            homeActivity.initFragment(2);
            myApplication.setShopid(99);
        } else if (myApplication.getShopid() == 4) {
            homeActivity.initFragment(3);
            myApplication.setShopid(99);
        }

    }

    /****
     * reset colors
     */
    public void resetSortButtons() {

        // Returns all three tab labels to black and both arrow icons to the neutral icon; each
        // caller then highlights the chosen tab.
        mTv_moren.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTv_xiaol.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTv_jiage.setTextColor(getActivity().getResources().getColor(R.color.black));
        mIv_xiaol.setBackgroundResource(R.mipmap.lv);
        mIv_jiage.setBackgroundResource(R.mipmap.lv);
    }

    /**
     * 商品列表
     */
    public void findpr(String classid, Integer sort, final Integer page) {
        // Supplier-grouped load: it posts to the same endpoint as Findproducts with the stored
        // token as shopId and a fixed page size of 10, and leaves unit empty in each row. The
        // token defaults to an empty string when none is stored.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("shopId", token)
                .params("classId", classid)
                .params("sort", sort.toString())
                .params("pageNo", page.toString())
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "商品列表2: " + s);
                        // Page 1 replaces the list and turns pull-up back on, since an earlier
                        // empty page may have turned it off; later pages append.
                        if (page == 1) {
                            list.clear();
                            mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        try {
                            // A reply that is not JSON or lacks a field stops parsing; rows added
                            // before the failure stay, and the adapter, hint and spinner are still
                            // updated below.
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            // An empty page turns off pull-up loading. A later page stops here and
                            // leaves the list as it was; an empty page 1 goes on to show the hint.
                            if (data.length() == 0) {
                                mBG_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                if (page != 1) {
                                    mBG_refresh.onRefreshComplete();
                                    return;
                                }
                            }
                            // Each entry carries four objects: specEn for the spec, proEn for the
                            // product, billEn for the basket quantity and supEn for the supplier.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                // getJSONObject throws if one of the four objects is missing,
                                // which ends the loop at that entry.
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                // minquantity becomes the row's count, the minimum that the add
                                // button jumps to on a row's first tap.
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                String unit = "";

                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id1 = proEn.getString("id");
                                String name = proEn.getString("name");
                                String img = proEn.getString("img");

                                JSONObject billEn = ji.getJSONObject("billEn");
                                // count is read as a string first, so an empty value gives 0
                                // rather than a parse error; a non-empty value is read again as an
                                // int.
                                String coun = billEn.getString("count");
                                int counts = 0;
                                if (!coun.equals("")) {
                                    counts = billEn.getInt("count");
                                }
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String supEn_id = supEn.getString("id");
                                String supEn_name = supEn.getString("name");
                                // The first argument is the fragment's sid rather than the classid
                                // passed in; every call in this class passes the same id as sid.
                                Type type = new Type(sid, id1, name, img, count, specname, saleprice, unit, id, supEn_id, supEn_name, counts, true);
                                list.add(type);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new grouped adapter is bound on every reply over the same list, and
                        // this also replaces a list-mode adapter if one was on screen.
                        adapter1 = new Pro_type_adapter1(getContext(), list, myApplication);
                        listViews.setAdapter(adapter1);
                        // The empty hint shows only when list is still empty after this reply,
                        // such as an empty page 1.
                        if (list.size() == 0) {
                            mNull.setVisibility(View.VISIBLE);
                        } else {
                            mNull.setVisibility(View.GONE);
                        }
                        progressBars.setVisibility(View.GONE);
                        // Ends the pull animation whether the load came from a pull or from a
                        // click.
                        mBG_refresh.onRefreshComplete();
                    }
                });
    }

    /**
     * 获取全局商品列表
     */
    public void Findproducts(String classid, Integer sort, final Integer page, Integer pageSize) {
        // List-mode load: same endpoint and fields as findpr, but with the caller's page size, the
        // spec's unit read from the reply and Pro_type_adapter as the view. The token defaults to
        // null when none is stored.
        String token = myApplication.getSp().getString("token", null);
        OkHttpUtils.post(BaseUrl.findproducts)
                .params("shopId", token)
                .params("classId", classid)
                .params("sort", sort.toString())
                .params("pageNo", page.toString())
                .params("pageSize", pageSize.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "全局商品列表: " + s);
                        // Same paging as findpr: page 1 clears and turns both pulls back on, and
                        // an empty later page turns pull-up off and returns before the list or
                        // adapter is touched.
                        if (page == 1) {
                            list.clear();
                            mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            if (data.length() == 0) {
                                mBG_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                if (page != 1) {
                                    mBG_refresh.onRefreshComplete();
                                    return;
                                }
                            }
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                JSONObject specEn = ji.getJSONObject("specEn");
                                String id = specEn.getString("id");
                                String specname = specEn.getString("specname");
                                int count = specEn.getInt("minquantity");
                                String saleprice = specEn.getString("saleprice");
                                // Unlike findpr, unit is required here; a reply without it throws
                                // and stops parsing at that row.
                                String unit = specEn.getString("unit");

                                JSONObject proEn = ji.getJSONObject("proEn");
                                String id1 = proEn.getString("id");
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

                                Type type = new Type(sid, id1, name, img, count, specname, saleprice, unit, id, supEn_id, supEn_name, counts, true);
                                list.add(type);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Rebinding swaps back to the list-mode adapter, replacing any grouped
                        // adapter that findpr had set.
                        adapter = new Pro_type_adapter(getContext(), list, myApplication);
                        listViews.setAdapter(adapter);
                        if (list.size() == 0) {
                            mNull.setVisibility(View.VISIBLE);
                        } else {
                            mNull.setVisibility(View.GONE);
                        }

                        // The spinner hides once a reply is handled; an empty later page returns
                        // above and leaves it as it was.
                        progressBars.setVisibility(View.GONE);
                        mBG_refresh.onRefreshComplete();
                    }
                });
    }

    /**
     * 获取一级商品分类
     */
    public void findproclassnew(final View v) {
        // Posts with no parameters to get the first-level classes.
        OkHttpUtils.post(BaseUrl.findproclassnew)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取一级分类: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray parentLi = js.getJSONArray("data");
                            for (int i = 0; i < parentLi.length(); i++) {
                                JSONObject ji = parentLi.getJSONObject(i);
                                String id = ji.getString("id");
                                String classname = ji.getString("classname");
                                String icon = ji.getString("icon");
                                Class_Entity entity = new Class_Entity(id, classname, icon);
                                // Appends to arrayList without clearing it first.
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after parsing whether or not it failed; po picks the class whose
                        // second-level list loads first, 0 unless MyReceiver has set it.
                        initHw(v, arrayList.get(po).getId());
                    }
                });
    }

    /**
     * 获取二级商品分类
     */
    public void findproclassnew2(String id, final View v) {
        // Same endpoint as findproclassnew, with parentId selecting the children of one
        // first-level class.
        OkHttpUtils.post(BaseUrl.findproclassnew).params("parentId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取二级分类: " + s);
                        // Cleared before parsing, so a failed reply leaves no tabs from the
                        // previous parent.
                        arrayList2.clear();
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String id = ji.getString("id");
                                String classname = ji.getString("classname");
                                Class_Entity2 entity = new Class_Entity2(id, classname);
                                arrayList2.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Tells the pager that its page count, read from arrayList2, may have
                        // changed.
                        shopAdapter.notifyDataSetChanged();
                        //填入数据进栏目列表
                        progressBars.setVisibility(View.GONE);
                        // Shows the list again, which onCheckedChanged hid while this request ran.
                        listViews.setVisibility(View.VISIBLE);
                        LinearLayout toolsLayout = (LinearLayout) v.findViewById(R.id.tools);
                        // Old tabs are removed and both arrays are rebuilt to match the new size
                        // of arrayList2.
                        toolsLayout.removeAllViews();
                        toolsTextViews = new TextView[arrayList2.size()];
                        views = new View[arrayList2.size()];
                        for (int i = 0; i < arrayList2.size(); i++) {
                            final int finalI1 = i;


                            // Inflated without a parent; the strip's default layout params apply
                            // when it is added below.
                            View view = inflater1.inflate(R.layout.item_b_top_nav_layout, null, false);

                            // The view id equals the tab's index, so the click below can hand
                            // v.getId() to the pager as the page number.
                            view.setId(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switching tabs keeps the current sort and mode, points sid
                                    // at this class and clears the rows at once, so old products
                                    // vanish before the reply arrives.
                                    page = 1;
                                    progressBars.setVisibility(View.VISIBLE);
                                    // Moves the pager to this tab's index; onPageSelected then
                                    // recolours the strip and scrolls it.
                                    shop_pager.setCurrentItem(v.getId());
                                    sid = arrayList2.get(finalI1).getId();
                                    list.clear();
                                    ((BaseAdapter) listViews.getAdapter()).notifyDataSetChanged();
                                    if (typeboolean) {
                                        Findproducts(arrayList2.get(finalI1).getId(), sort, page, pageSize);
                                        mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                                    } else {
                                        findpr(arrayList2.get(finalI1).getId(), sort, page);
                                        mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                                    }

                                }
                            });
                            // textView ends up holding the last label built; each label is also
                            // kept in toolsTextViews.
                            textView = (TextView) view.findViewById(R.id.text);
                            textView.setText(arrayList2.get(i).getClassname());
                            toolsTextViews[i] = textView;
                            views[i] = view;
                            toolsLayout.addView(view);


                        }
                        // With no children, only a toast is shown and list keeps its previous
                        // rows.
                        if (arrayList2.size() == 0) {
                            ToastUtils.showShortToast(getContext(), "暂无二级分类");
                        } else {
                            // Otherwise the first child is selected the same way a tab click does
                            // it, but the pager is not moved.
                            page = 1;
                            list.clear();
                            ((BaseAdapter) listViews.getAdapter()).notifyDataSetChanged();
                            sid = arrayList2.get(0).getId();
                            if (typeboolean) {
                                Findproducts(arrayList2.get(0).getId(), sort, page, pageSize);
                                mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                findpr(arrayList2.get(0).getId(), sort, page);
                                mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            // Highlights tab 0 directly; index 0 exists here because arrayList2 is
                            // not empty in this branch.
                            changeTextColor(0);
                        }
                    }
                });

    }


    //给二级控件初始化赋值
    private void initHw(final View v, final String id) {
        // An exception while building the row is caught and logged at the end, so a failure leaves
        // the row partly built instead of crashing.
        try {

            // The children request starts first; its reply comes later and fills the tab strip and
            // product list apart from the buttons built below.
            findproclassnew2(id, v);
            layout2 = (LinearLayout) v.findViewById(R.id.lay1);
            lima2 = (LinearLayout) v.findViewById(R.id.lima1);

            mImageView = (ImageView) v.findViewById(R.id.img11);
            mHorizontalScrollView2 = (HorizontalScrollView) v.findViewById(R.id.horizontalScrollView2);
            // A new RadioGroup is added to lay1 each time this method runs.
            myRadioGroup2 = new RadioGroup(getContext());
            myRadioGroup2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            myRadioGroup2.setOrientation(LinearLayout.HORIZONTAL);
            layout2.addView(myRadioGroup2);

            int i;
            for (i = 0; i < arrayList.size(); i++) {
                RadioButton radio = new RadioButton(getContext());
                radio.setButtonDrawable(android.R.color.transparent);
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                radio.setLayoutParams(l);
                radio.setGravity(Gravity.CENTER);
                radio.setTextSize(12);
                // Each button's id is _id2 plus its index i.
                radio.setId(_id2 + i);
                radio.setText(arrayList.get(i).getClassname());
                radio.setTextColor(getResources().getColor(R.color.black));
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int sInt;
                // Both branches give a fifth of the display width, so five buttons fill the
                // screen; on a display 1080 pixels wide each button is 216 - 10 = 206 pixels.
                if (arrayList.get(i).getClassname().length() == 2) {
                    sInt = width / 5;
                } else {
                    sInt = width / 5;

                }
                LinearLayout.LayoutParams u = new LinearLayout.LayoutParams(sInt - 10, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                radio.setLayoutParams(u);

                // The first button starts checked and highlighted; because the change listener is
                // attached later, this does not trigger a load.
                if (i == 0) {
                    radio.setChecked(true);
                    radio.setTextColor(getResources().getColor(R.color.bcolor));
                }

                myRadioGroup2.addView(radio);

            }

            // Second row: one 40dp icon per class, each wrapped in a LinearLayout as wide as its
            // button so the icons line up under their labels.
            for (i = 0; i < arrayList.size(); i++) {
                ImageView ima = new ImageView(getContext());
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(dp2px(getContext(), 40), dp2px(getContext(), 40), 17.0f);
                ima.setLayoutParams(l);
                // An empty icon path loads the placeholder image; otherwise the path is appended
                // to BaseUrl.Url, with the placeholder shown on error.
                if (arrayList.get(i).getIcon().equals("")) {
                    Glide.with(getContext()).load(R.mipmap.zhanwei_image)
                            .error(R.mipmap.zhanwei_image)
                            .into(ima);
                } else {
                    Glide.with(getContext()).load(BaseUrl.Url + arrayList.get(i).getIcon())
                            .error(R.mipmap.zhanwei_image)
                            .into(ima);
                }
                LinearLayout lim = new LinearLayout(getContext());
                lim.addView(ima);
                lima2.addView(lim);

                int mScreenWitdh = mHorizontalScrollView2.getMeasuredWidth();
                int i1 = (int) (mScreenWitdh / arrayList.size());
                int sInt;
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                sInt = width / 5;
                LinearLayout.LayoutParams u = new LinearLayout.LayoutParams(sInt - 10, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                lim.setLayoutParams(u);
                final int finalI = i;
                // Tapping an icon or its wrapper checks the matching button, which fires
                // onCheckedChanged and so does the same work as tapping the label.
                ima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RadioButton) myRadioGroup2.getChildAt(finalI)).setChecked(true);
                    }
                });
                lim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RadioButton) myRadioGroup2.getChildAt(finalI)).setChecked(true);
                    }
                });
            }


            // Runs for each newly checked button, whether it was checked by a tap, an icon,
            // MyReceiver or the handler.
            myRadioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    int radioButtonId = group.getCheckedRadioButtonId();

                    // Finds the button in the fragment's root view by its id, which works because
                    // myRadioGroup2 sits inside lay1 of that view.
                    RadioButton rb = (RadioButton) v.findViewById(radioButtonId);


                    // Slides the indicator image from the last checked button's left edge to the
                    // new one's over 251 ms; fillAfter keeps it at the end position.
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            mCurrentCheckedRadioLeft2, rb.getLeft(), 0f, 0f);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.setFillBefore(true);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(251);

                    mImageView.startAnimation(animationSet);
                    // Stored as the start of the next slide.
                    mCurrentCheckedRadioLeft2 = rb.getLeft();

                    // Scrolls the row so the checked button sits the rdo2 dimension from the left
                    // edge.
                    mHorizontalScrollView2.smoothScrollTo((int) mCurrentCheckedRadioLeft2 - (int) getResources().getDimension(R.dimen.rdo2), 0);
                    // 子控件距离偏移量的长度


                    int a = radioButtonId - _id2;
                    // a is the index of the checked button; id 1002 gives 2, which selects both
                    // the button to highlight and the arrayList entry to load. All buttons turn
                    // black first, then only that one takes the highlight colour.
                    for (int i = 0; i < arrayList.size(); i++) {
                        RadioButton radioButton1 = (RadioButton) myRadioGroup2.getChildAt(i);
                        radioButton1.setTextColor(getResources().getColor(R.color.black));
                    }
                    RadioButton radioButton = (RadioButton) myRadioGroup2.getChildAt(a);
                    radioButton.setTextColor(getResources().getColor(R.color.bcolor));
                    // A new first-level class resets paging and hides the list until the
                    // findproclassnew2 reply shows it again with the first child's products.
                    page = 1;
                    progressBars.setVisibility(View.VISIBLE);
                    listViews.setVisibility(View.GONE);
                    findproclassnew2(arrayList.get(a).getId(), v);
                    mBG_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
            });

            // Only the first run posts po through the handler, so the button is checked by a later
            // message instead of inside this method; after that, MyReceiver checks buttons itself.
            // With po 0 the first button is already checked and no change event fires.
            if (type == 1) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = po;
                handler.sendMessage(msg);
                type = 2;
            }


        } catch (Exception e) {

            Log.i("test", "initGroup: " + e.getMessage());

        }


    }

    /**
     * List-mode row adapter: one product per row with a supplier panel that can be shown or
     * hidden, plus add and remove buttons that change the basket on the server and the count shown
     * in the row.
     */
    public class Pro_type_adapter extends BaseAdapter {
        /**
         * Holds the row being bound in getView; it is overwritten for each position.
         */
        private Type type;
        boolean isok = true, isok1 = true;
        private LayoutInflater mInflater;
        /**
         * Replaced in the constructor by the fragment's list, so the adapter and the fragment
         * refer to the same rows.
         */
        private ArrayList<Type> list = new ArrayList<Type>();
        private Context context;
        MyApplication myApplication;

        public Pro_type_adapter(Context context, ArrayList<Type> list, MyApplication myApplication) {
            mInflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.myApplication = myApplication;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView view;
            // Holder reuse: a new row is inflated once and caches its views in a MyView tag, and a
            // recycled row reads that tag back.
            if (convertView == null) {
                view = new MyView();
                convertView = mInflater.inflate(R.layout.list_pro_type_item, null);
                view.icon = (ImageView) convertView.findViewById(R.id.typeicon);
                view.name = (TextView) convertView.findViewById(R.id.typename);
                view.guige = (TextView) convertView.findViewById(R.id.mguige);
                view.number = (TextView) convertView.findViewById(R.id.mNumber);
                view.price = (TextView) convertView.findViewById(R.id.mMoneyPrice);
                view.add = (ImageView) convertView.findViewById(R.id.mAdd_pro);
                view.proname = (TextView) convertView.findViewById(R.id.mProName);
                view.mlin = (LinearLayout) convertView.findViewById(R.id.mProsj);
                view.gong = (ImageView) convertView.findViewById(R.id.mV_img);
                view.tv_acount = (TextView) convertView.findViewById(R.id.tv_acount);
                view.iv_remove = (ImageView) convertView.findViewById(R.id.iv_remove);
                convertView.setTag(view);
            } else {
                view = (MyView) convertView.getTag();
            }
            if (list != null && list.size() > 0) {

                type = list.get(position);
                view.name.setText(type.getTypename());
                view.guige.setText("" + type.getSpecname());
                view.number.setText("起批量" + type.getCount() + "份");
                view.price.setText("￥" + type.getSaleprice() + "/份");
                view.proname.setText(type.getSupEn_name());
                // The count starts at 0 and is replaced below when the basket already holds this
                // product.
                view.tv_acount.setText("0");
                // isok true keeps the supplier panel hidden with the twoxiang icon, false shows it
                // with twoshang; the gong click flips the flag and redraws.
                if (type.isok()) {
                    view.mlin.setVisibility(View.GONE);
                    view.gong.setBackgroundResource(R.mipmap.twoxiang);
                } else {
                    view.mlin.setVisibility(View.VISIBLE);
                    view.gong.setBackgroundResource(R.mipmap.twoshang);
                }


                // An empty icon path gives the placeholder; otherwise it loads BaseUrl.Url plus
                // the path, with a tenth-size thumbnail first and the placeholder while loading
                // and on error.
                if (type.getTypeiconurl().equals("")) {
                    Glide.with(context).load(R.mipmap.zhanwei_image)
                            .skipMemoryCache(false)
                            .into(view.icon);
                } else {
                    Glide.with(context).load(BaseUrl.Url + type.getTypeiconurl())
                            .thumbnail( 0.1f )
                            .placeholder( R.mipmap.zhanwei_image )
                            .error(R.mipmap.zhanwei_image)
                            .skipMemoryCache(false)
                            .into(view.icon);
                }
                // Quantity from billEn: below 1 hides the count and the remove button, otherwise
                // shows the stored amount.
                if (list.get(position).getCounts() < 1) {
                    view.iv_remove.setVisibility(View.INVISIBLE);
                    view.tv_acount.setVisibility(View.INVISIBLE);
                } else {

                    view.tv_acount.setText("" + list.get(position).getCounts());
                    view.iv_remove.setVisibility(View.VISIBLE);
                    view.tv_acount.setVisibility(View.VISIBLE);
                }
                // Final copy so the click handlers can reach this row's holder; the handlers are
                // set again on each bind, so a recycled row acts on its current position.
                final MyView view1 = view;
                view.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The next value is worked out from the quantity shown on screen, not from
                        // the stored counts.
                        int acout = Integer.parseInt(view1.tv_acount.getText().toString().trim());
                        int nus = list.get(position).getCount();


                        // When the minimum is above 1, the first tap jumps straight to the minimum
                        // and later taps add one: with minimum 5 the count goes 0 → 5 → 6 → 7.
                        // With minimum 1 or less every tap adds one: 0 → 1 → 2.
                        if (nus > 1) {
                            if (acout != 0) {
                                int nus1 = ++acout;
                                view1.tv_acount.setText("" + nus1);
                            } else {

                                view1.tv_acount.setText("" + nus);
                            }

                            // The show animation plays only when acout is at most 2; in the first
                            // branch acout is still 0 on the jump to the minimum, and in the
                            // second it is the new count, so taps that reach 1 or 2 animate.
                            if (acout <= 2) {
                                view1.iv_remove.setAnimation(getShowAnimation());
                                view1.iv_remove.setVisibility(View.VISIBLE);
                                view1.tv_acount.setVisibility(View.VISIBLE);
                            }
                            // Sends one add request per tap, however far the shown count moved;
                            // getGuigeId is sent as the spec id.
                            addbill(list.get(position).getId(), list.get(position).getGuigeId());
                        } else {
                            int num = ++acout;
                            view1.tv_acount.setText("" + num);
                            if (acout <= 2) {
                                view1.iv_remove.setAnimation(getShowAnimation());
                                view1.iv_remove.setVisibility(View.VISIBLE);
                                view1.tv_acount.setVisibility(View.VISIBLE);
                            }
                            addbill(list.get(position).getId(), list.get(position).getGuigeId());
                        }
                        int[] loc = new int[2];
                        view1.add.getLocationInWindow(loc);
                        for (int i = 0; i < loc.length; i++) {
                        }


                        // A new ball image starts at the tapped button's window position, and
                        // setAnim flies it to mNu.
                        int[] startLocation = new int[2];
                        v.getLocationInWindow(startLocation);
                        ImageView ball = new ImageView(context);
                        ball.setImageResource(R.mipmap.number);
                        setAnim(ball, startLocation);
                    }
                });
                view.iv_remove.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // A removal lowers the shown count by one and sends one remove request.
                        Integer acout = Integer.valueOf(view1.tv_acount.getText().toString().trim());
                        int num = list.get(position).getCount();

                        --acout;
                        int nums = acout;
                        view1.tv_acount.setText("" + nums);
                        addbill1(list.get(position).getId(), list.get(position).getGuigeId());
                        // At 0, or once the count falls below the minimum, the row hides the count
                        // and remove button and resets the text to 0; with minimum 5, a tap from 5
                        // to 4 resets the row to 0.
                        if (nums == 0) {
                            view1.iv_remove.setAnimation(getHiddenAnimation());
                            view1.iv_remove.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setText("" + 0);
                        } else if (acout < num) {
                            view1.iv_remove.setAnimation(getHiddenAnimation());
                            view1.iv_remove.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setText("" + 0);
                        }
                    }
                });

                // The flag lives in the Type row, not the view, so the panel state survives
                // recycling; notifyDataSetChanged redraws the rows from it.
                view.gong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).isok()) {
                            list.get(position).setIsok(false);
                        } else {
                            list.get(position).setIsok(true);
                        }
                        notifyDataSetChanged();
                    }
                });


                // The supplier panel opens the shop screen for the row's supplier id.
                view.mlin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Shop_details.class);
                        intent.putExtra("id", list.get(position).getSupEn_id());
                        context.startActivity(intent);
                    }
                });

            }

            return convertView;
        }

        /**
         * Sends type 1 with the product id, the token as shopid and the spec id. A resCode of 0
         * sets the application's bill flag, any other code shows resDesc, and a reply that cannot
         * be parsed shows a failure toast.
         */
        public void addbill(String proid, String shopid) {
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid)
                    .params("shopid", token)
                    .params("specEn.id", shopid)
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "采购加入购物车: " + s);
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

        /**
         * Same request with type 2; on success it also calls initFragment(44) on the host, and a
         * reply that cannot be parsed is only logged.
         */
        public void addbill1(String proid, String shopid) {
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid)
                    .params("shopid", token)
                    .params("specEn.id", shopid)
                    .params("type", "2")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "采购加入购物车: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    myApplication.setBill(true);
                                    homeActivity.initFragment(44);
                                } else {
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Holder for the row's child views, so recycled rows skip findViewById.
         */
        private class MyView {

            private ImageView icon;
            private TextView name;
            private TextView guige;
            private TextView number;
            private TextView price;
            private ImageView add;
            private TextView proname;
            private LinearLayout mlin;
            private ImageView gong;
            private TextView tv_acount;
            private ImageView iv_remove;
        }

        // 动画
        private Animation getShowAnimation() {
            // Show effect: two full turns about the centre, a slide in from two widths to the
            // right and a fade in, all running together over 400 ms with one shared interpolator.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

        // 动画
        private Animation getHiddenAnimation() {
            // Hide effect, the reverse of the show effect: two turns, a slide out two widths to
            // the right and a fade out over 400 ms.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

    }

    /**
     * Supplier-grouped row adapter: the same data and basket buttons as Pro_type_adapter, but on a
     * layout with a supplier header above rows and no panel to show or hide.
     */
    public class Pro_type_adapter1 extends BaseAdapter {
        private Type type;
        private LayoutInflater mInflater;
        private ArrayList<Type> list = new ArrayList<Type>();
        private Context context;
        MyApplication myApplication;

        public Pro_type_adapter1(Context context, ArrayList<Type> list, MyApplication myApplication) {
            mInflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.myApplication = myApplication;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView view;
            if (convertView == null) {
                view = new MyView();
                // Uses the second row layout; its supplier name view is mProNamie and its header
                // is mProsj.
                convertView = mInflater.inflate(R.layout.list_pro_type_item2, null);
                view.icon = (ImageView) convertView.findViewById(R.id.typeicon);
                view.name = (TextView) convertView.findViewById(R.id.typename);
                view.guige = (TextView) convertView.findViewById(R.id.mguige);
                view.number = (TextView) convertView.findViewById(R.id.mNumber);
                view.price = (TextView) convertView.findViewById(R.id.mMoneyPrice);
                view.add = (ImageView) convertView.findViewById(R.id.mAdd_pro);
                view.proname = (TextView) convertView.findViewById(R.id.mProNamie);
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
                view.number.setText("起批量" + type.getCount() + "份");
                view.price.setText("￥" + type.getSaleprice() + "/份");
                view.proname.setText(type.getSupEn_name());
                view.tv_acount.setText("0");
                // Header visibility: row 0 always shows it. For later rows the loop overwrites the
                // result at each earlier row, so the last check, against the row directly above,
                // decides; supplier names A, A, B show headers on rows 0 and 2.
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
                // The gong icon follows isok, but in this layout nothing else changes with it.
                if (type.isok()) {
                    view.gong.setBackgroundResource(R.mipmap.twoxiang);
                } else {
                    view.gong.setBackgroundResource(R.mipmap.twoshang);
                }


                if (type.getTypeiconurl().equals("")) {
                    Glide.with(context).load(R.mipmap.zhanwei_image)
                            .skipMemoryCache(false)
                            .into(view.icon);
                } else {
                    // Loads without the thumbnail or the loading placeholder used in list mode;
                    // the placeholder appears only on error.
                    Glide.with(context).load(BaseUrl.Url + type.getTypeiconurl())
                            .error(R.mipmap.zhanwei_image)
                            .skipMemoryCache(false)
                            .into(view.icon);
                }
                if (list.get(position).getCounts() < 1) {
                    view.iv_remove.setVisibility(View.INVISIBLE);
                    view.tv_acount.setVisibility(View.INVISIBLE);
                } else {

                    view.tv_acount.setText("" + list.get(position).getCounts());
                    view.iv_remove.setVisibility(View.VISIBLE);
                    view.tv_acount.setVisibility(View.VISIBLE);
                }
                final MyView view1 = view;
                view.add.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Same stepping as in list mode: with minimum 3 taps show 3, 4, 5, and
                        // with minimum 1 they show 1, 2, 3.
                        int acout = Integer.parseInt(view1.tv_acount.getText().toString().trim());
                        int nus = list.get(position).getCount();


                        if (nus > 1) {
                            if (acout != 0) {
                                int nus1 = ++acout;
                                view1.tv_acount.setText("" + nus1);
                            } else {

                                view1.tv_acount.setText("" + nus);
                            }

                            if (acout <= 2) {
                                view1.iv_remove.setAnimation(getShowAnimation());
                                view1.iv_remove.setVisibility(View.VISIBLE);
                                view1.tv_acount.setVisibility(View.VISIBLE);
                            }
                            addbill(1, list.get(position).getId(), list.get(position).getGuigeId());
                        } else {
                            int num = ++acout;
                            view1.tv_acount.setText("" + num);
                            if (acout <= 2) {
                                view1.iv_remove.setAnimation(getShowAnimation());
                                view1.iv_remove.setVisibility(View.VISIBLE);
                                view1.tv_acount.setVisibility(View.VISIBLE);
                            }
                            addbill(1, list.get(position).getId(), list.get(position).getGuigeId());
                        }
                        // Logs the add button's window coordinates, x then y.
                        int[] loc = new int[2];
                        view1.add.getLocationInWindow(loc);
                        for (int i = 0; i < loc.length; i++) {

                            Log.i("test", loc[i] + "");
                        }


                        int[] startLocation = new int[2];
                        v.getLocationInWindow(startLocation);
                        ImageView ball = new ImageView(context);
                        ball.setImageResource(R.mipmap.number);
                        setAnim(ball, startLocation);

                    }
                });
                view.iv_remove.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        Integer acout = Integer.valueOf(view1.tv_acount.getText().toString().trim());
                        int num = list.get(position).getCount();

                        --acout;
                        int nums = acout;
                        view1.tv_acount.setText("" + nums);
                        // Removal goes through the shared addbill with type 2.
                        addbill(2, list.get(position).getId(), list.get(position).getGuigeId());
                        if (nums == 0) {
                            view1.iv_remove.setAnimation(getHiddenAnimation());
                            view1.iv_remove.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setText("" + 0);
                        } else if (acout < num) {
                            view1.iv_remove.setAnimation(getHiddenAnimation());
                            view1.iv_remove.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setVisibility(View.INVISIBLE);
                            view1.tv_acount.setText("" + 0);
                        }
                    }
                });
                view.gong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).isok()) {
                            list.get(position).setIsok(false);
                        } else {
                            list.get(position).setIsok(true);
                        }
                        notifyDataSetChanged();
                    }
                });

                view.mLInName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Shop_details.class);
                        intent.putExtra("id", list.get(position).getSupEn_id());
                        context.startActivity(intent);
                    }
                });

            }
            return convertView;
        }

        /**
         * One request for both buttons: type 1 from add, 2 from remove. On resCode 0 it sets the
         * bill flag and, for type 2 only, calls initFragment(44); other codes show resDesc; a
         * reply that cannot be parsed shows the failure toast only for type 1.
         */
        public void addbill(final Integer type, String proid, String shopid) {
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.addbill)
                    .params("id", proid)
                    .params("shopid", token)
                    .params("specEn.id", shopid)
                    .params("type", type.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "采购加入购物车: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    myApplication.setBill(true);
                                    if (type.intValue() == 2) {
                                        homeActivity.initFragment(44);
                                    }
                                } else {
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (type.intValue() == 1) {
                                    ToastUtils.showShortToast(context, "加入篮子失败");
                                }
                            }
                        }
                    });
        }


        /**
         * Holder for this layout's views; mLInName holds the supplier header.
         */
        private class MyView {

            private ImageView icon;
            private TextView name;
            private TextView guige;
            private TextView number;
            private TextView price;
            private ImageView add;
            private TextView proname;
            private ImageView gong;
            private LinearLayout mLInName;
            private TextView tv_acount;
            private ImageView iv_remove;
        }

        // 动画
        private Animation getShowAnimation() {
            // Same 400 ms show effect as in Pro_type_adapter.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

        // 动画
        private Animation getHiddenAnimation() {
            // Same 400 ms hide effect as in Pro_type_adapter.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            set.addAnimation(alpha);
            set.setDuration(400);
            return set;
        }

    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; 40 dp at density
     * 1.5 gives 60 + 0.5, truncated to 60.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 改变tab的颜色
     */
    private void changeTextColor(int id) {
        // Every other tab turns transparent and black, then the chosen one gets a white background
        // and the highlight colour; id must be a valid index into toolsTextViews.
        for (int i = 0; i < toolsTextViews.length; i++) {
            if (i != id) {
                toolsTextViews[i].setBackgroundResource(android.R.color.transparent);
                toolsTextViews[i].setTextColor(Color.BLACK);
            }
        }
        toolsTextViews[id].setBackgroundResource(android.R.color.white);
        toolsTextViews[id].setTextColor(getActivity().getResources().getColor(R.color.bcolor));
    }


    /**
     * 改变tab的位置
     */
    private void changeTextLocation(final int clickPosition) {
        // The scroll target centres the tab: its top, minus half the scroller's height, plus half
        // its own height. With top 400, scroller height 600 and tab height 80 this is 400 - 300 +
        // 40 = 140.
        int x = (views[clickPosition].getTop()) - getScrollViewMiddle() + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }


    /**
     * 获取scrollView高度一半
     */
    private int getScrollViewMiddle() {
        // Measured once and cached; while the scroller still reports a height of 0 the value is
        // worked out again on each call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    /**
     * 获取scrollView高度
     */
    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }

    /**
     * 获取子view的高度
     */
    private int getViewheight(View view) {
        // Height from the view's laid-out bounds, which is 0 before layout.
        return view.getBottom() - view.getTop();
    }


    /**
     * The pages are blank fragments; the adapter only supplies a page count equal to the number of
     * second-level classes, so the pager index can track the tab index.
     */
    private class ShopAdapter extends FragmentPagerAdapter {
        ArrayList<Class_Entity2> arrayList = new ArrayList<>();

        public ShopAdapter(FragmentManager fm, ArrayList<Class_Entity2> arrayList1) {
            super(fm);
            arrayList = arrayList1;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Returns a new empty Fragment for each page requested.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }
    }

    // ViewPager的滑动事件
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // A page change recolours and scrolls the tab strip only when it differs from currentItem,
        // which is then updated.
        @Override
        public void onPageSelected(int position) {
            if (shop_pager.getCurrentItem() != position) {
                shop_pager.setCurrentItem(position);
            }

            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }
    };

    /*动画*/
    public void setAnim(final View v, int[] startLocation) {
        // Each call builds a new overlay on the window's decor view and puts the ball into it.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        int[] endLocation = new int[2];// 存储小球结束动画的位置
        // The end point is mNu's window position, so the ball travels from the tapped button to
        // it.
        mNu.getLocationInWindow(endLocation);
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        // 计算位移
        int endX = endLocation[0] - startLocation[0] + 40;// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        // The X and Y moves are separate so each can use its own interpolator, linear for x and
        // accelerating for y, which bends the path. Example: start (900, 1200) and mNu at (100,
        // 1800) give endX = 100 - 900 + 40 = -760 and endY = 600.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0,0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0,
                0,0,endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);


        // false lets each child keep its own interpolator; the set's 700 ms duration applies to
        // both moves.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(700);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画开始
            @Override
            public void onAnimationStart(Animation animation) {

                // The ball is visible while it flies.
                v.setVisibility(View.VISIBLE);
            }

            // 动画结束
            @Override
            public void onAnimationEnd(Animation animation) {

                // On landing the host gets initFragment(44) and the ball is hidden.
                homeActivity.initFragment(44);
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * @return 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The overlay is a full-window transparent LinearLayout added to the decor view, so the
        // ball can move over every other view.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 给用于执行动画的View（小球）设置初始位置
     *
     * @param view   小球
     * @return 返回设置好位置的view
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // Places the ball with margins equal to the start point's window coordinates, so its
        // starting offset is the tapped button.
        int x = location[0];
        int y = location[1];


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }


    //广播接收器
    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the id extra, -1 when absent, and stores it as po.
            Log.i("test", "intent: " + intent.getIntExtra("id", -1));
            po = intent.getIntExtra("id", -1);
            // Once initHw has run (type 2), the matching button is checked at once, which starts
            // its reload; before that, initHw applies po through the handler.
            if (type == 2) {
                ((RadioButton) myRadioGroup2.getChildAt(po)).setChecked(true);
            }
        }
    }

    /**
     * Static handler shared with initHw: message 1 checks the button at index arg1, and returning
     * true marks every message as handled.
     */
    static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                RadioButton bou = (RadioButton) myRadioGroup2.getChildAt(msg.arg1);
                bou.setChecked(true);
            }
            return true;
        }
    });
}
