/*
 * Shows one product's details, with an image banner, a price and stock summary, detail images,
 * other items from the same supplier and a certificate banner, and lets the user add the product
 * to the basket or share it. The product id arrives as the "uid" intent extra. initView starts a
 * loading dialog and a chain of requests: findProductalbum, then findProduct, then findprobysupid,
 * then findPro, and finally lunbo, which wires the scroll view to the tab bar and closes the
 * dialog. Each step starts from the previous step's response, so steps that need earlier data
 * (supplier id, spec id, image paths) see it filled. The scroll position drives the fading header,
 * tab colours and the up button through shared fields such as currentPercentage and
 * isNeedScrollTo.
 */
package com.lorbevia.merchant.Goods_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Goods1_Adapter;
import com.lorbevia.merchant.Adapter.Goods_Adapter;
import com.lorbevia.merchant.Banner.BannerLayout;
import com.lorbevia.merchant.Banner.WebBannerAdapter1;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.GoodsIngredients_Entity;
import com.lorbevia.merchant.Entity.SysDeviceinfo;
import com.lorbevia.merchant.Fragment.Basket_Activity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.NetworkImageHolderView;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the product detail screen. The Butter Knife views are bound in onCreate; the
 * other views are looked up in initView and lunbo, and the network callbacks fill them in as the
 * request chain advances.
 */
public class Goods_datails extends AppCompatActivity {

    /**
     * Grid adapter for the supplier's other products, rebuilt on every findprobysupid response.
     */
    Goods1_Adapter gAdatper;
    /**
     * Overlay that holds the add-to-basket ball; setAnim replaces it with a new overlay on each
     * tap.
     */
    private ViewGroup anim_mask_layout;

    @BindView(R.id.mGoods_Gridview)
    GridView mGoods_Gridview;
    /**
     * Pager handed to ideaScrollView in lunbo together with the header offset.
     */
    private IdeaViewPager viewPager;
    private List<String> network_Images;
    private TextView text;
    private LinearLayout header;
    private LinearLayout headerParent;
    /**
     * List adapter for the detail images that findProduct loads.
     */
    Goods_Adapter gooAdapter;
    /**
     * Banner position label, shown as "current/total".
     */
    TextView mNumber;
    private RadioGroup radioGroup;
    @BindView(R.id.recycler1)
    BannerLayout recycler;

    /**
     * Launch mode read from the "type" extra; 2 makes the basket icon close this screen instead of
     * opening the basket.
     */
    int type;
    /**
     * Product id from the "uid" extra, sent as proId in every product request.
     */
    String uid;
    @BindView(R.id.mGoods_Jiaobiao)
    TextView mGoods_Jiaobiao;

    //头部加载轮播图和下面商品详情图片
    String[] Str;
    /**
     * List that shows the detail images (picType 2) loaded by findProduct.
     */
    @BindView(R.id.mGoods_Listview)
    ListView mGoods_Listview;
    /**
     * Raw detail image paths from findProduct, without the BaseUrl.Url prefix, appended on each
     * response.
     */
    ArrayList<String> imgArr1 = new ArrayList<>();
    //滑动轮播图
    private ConvenientBanner mConvenientBanner;

    /**
     * Full certificate image URLs (picType 3), cleared before each findPro response is parsed.
     */
    List<String> imgArr2 = new ArrayList<>();

    /**
     * Other products from the same supplier; findprobysupid clears and refills it, and the grid
     * click reads it by position.
     */
    ArrayList<GoodsIngredients_Entity> gArr = new ArrayList<>();

    //产品名称
    @BindView(R.id.mGoods_Title)
    TextView mGoods_Title;

    //产品按规格断的金额
    @BindView(R.id.mGoods_Money)
    TextView mGoods_Money;

    //产品按规格段的规格
    @BindView(R.id.mGoods_Guige)
    TextView mGoods_Guige;

    //产品按规格断的起售份数
    @BindView(R.id.mFenQishou)
    TextView mFenQishou;

    //产品按规格段的库存
    @BindView(R.id.mCount)
    TextView mCount;

    //所属店铺的名称
    @BindView(R.id.mDpName)
    TextView mDpName;

    //店铺下的产品种类数
    @BindView(R.id.mProCount)
    TextView mProCount;


    //商家的id
    String id = "";
    //商品主图
    String img = "";
    //商品按规格段的id值
    String specEnId = "";
    /**
     * Product id from the first response's data.id; together with specEnId it is sent by addbill,
     * and both stay empty until that response arrives.
     */
    String Suid = "";
    /**
     * Banner URLs: the main image first, then each picType 1 album URL, all with the BaseUrl.Url
     * prefix; Str is copied from it.
     */
    ArrayList<String> arrImage = new ArrayList<>();

    //版本更新
    String url = "";

    @BindView(R.id.mNext_Basket)
    TextView mNext_Basket;
    /**
     * Application object; its shared preferences supply the "token" used by the basket requests.
     */
    MyApplication myApplication;

    private TextView icon;
    private ImageView icon1,icon2;
    private View layer;
    /**
     * Three indicator views under the tabs, one per section; at most one is set to full alpha at a
     * time.
     */
    View mView1,mView2,mView3;
    /**
     * Back-to-top button, shown once the scroll percentage reaches 0.7.
     */
    ImageView mup;

    /**
     * Scroll percentage the tab text was last painted with. setRadioButtonTextColor repaints only
     * when the percentage moves by at least 0.1 from this value, and the tab listener resets it to
     * 0 when the first tab is chosen.
     */
    private float currentPercentage = 0.0f;
    /**
     * Runs whenever a tab is checked, from a tap or from code. It repaints every tab (green for
     * the checked one, black otherwise) at the current alpha. Only when isNeedScrollTo is true
     * does it also scroll to that tab's section and switch the indicators.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup arg0, @IdRes int arg1)
        {
            for (int i = 0; i < radioGroup.getChildCount(); i++)
            {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                radioButton.setTextColor(radioButton.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage));
                // onSelectedChanged clears isNeedScrollTo before checking a tab from code, so a
                // check that follows the scroll does not scroll back again.
                if(radioButton.isChecked()&&isNeedScrollTo){
                    ideaScrollView.setPosition(i);
                    // Going back to the first section resets the fade to 0 and hides the tab bar,
                    // the up button and all indicators, matching the header state at the top of
                    // the page.
                    if(i==0){
                        currentPercentage=0;
                        radioGroup.setVisibility(View.GONE);
                        mup.setVisibility(View.GONE);
                        mView1.setAlpha(0);
                        mView2.setAlpha(0);
                        mView3.setAlpha(0);
                    }else if(i==1){
                        mup.setVisibility(View.VISIBLE);
                        mView2.setAlpha(1.0f);
                        mView1.setAlpha(0);
                        mView3.setAlpha(0);
                    }else{
                        mup.setVisibility(View.VISIBLE);
                        mView3.setAlpha(1.0f);
                        mView2.setAlpha(0);
                        mView1.setAlpha(0);
                    }
                }
            }
        }
    };

    /**
     * Set to false only while onSelectedChanged checks a tab from code, so that check does not
     * trigger a scroll.
     */
    private boolean isNeedScrollTo =true; //是否需要滚动到相对应视图


    /**
     * Binds the Butter Knife views before initView runs, because initView sets a listener on
     * mGoods_Gridview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_datails);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the intent extras, sizes the banner as a square as wide as the screen, looks up the
     * header views and starts three independent requests. Only findProductalbum starts the chain
     * that ends in lunbo, and lunbo is what stops the loading dialog shown first here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView(){
        MyDegrees.show(this, "加载中...", true, null);
        uid= getIntent().getStringExtra("uid");
        type= getIntent().getIntExtra("type", 0);
        Log.i("test","uid: "+uid);
        myApplication= (MyApplication) getApplication();
        icon=findViewById(R.id.icon);
        icon1=findViewById(R.id.mIcon1);
        icon2=findViewById(R.id.mIcon2);
        mConvenientBanner= (ConvenientBanner) findViewById(R.id.mConvenientBanner);
        // Screen size in pixels; the dp value divides by density, for example 1080 px at density
        // 3.0 gives 360 dp.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        Log.i("test","screenWidth: "+screenWidth);
        int screenHeight = (int) (height / density);// 屏幕高度(dp)


        LinearLayout layout= (LinearLayout) findViewById(R.id.mLinCon);
        // Width and height are both set to the pixel width, so the banner is square: a 1080 px
        // wide screen gives a 1080 by 1080 banner.
        LinearLayout.LayoutParams  params= (LinearLayout.LayoutParams) mConvenientBanner.getLayoutParams();
        params.width=width;
        params.height=width;
        mConvenientBanner.setLayoutParams(params);
        mNumber= (TextView) findViewById(R.id.mNumber);
        layer=findViewById(R.id.layer);
        mView1=findViewById(R.id.mView1);
        mView2=findViewById(R.id.mView2);
        mView3=findViewById(R.id.mView3);
        mup=findViewById(R.id.mup);
        ImageView mBacks= (ImageView) findViewById(R.id.mBacks);
        mBacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header share icon opens the same share popup as the share button;
        // setRadioButtonTextColor turns it on or off as the header fades.
        icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_desc(v);
            }
        });
        // The version request only fills url, which the share links use; the badge and product
        // requests run alongside it.
        getnewverison();
        getbillnum();
        findProductalbum(1);
        // Tapping a related product opens another instance of this screen for that item, keyed by
        // the entry's getIn_id value. No type extra is passed, so the new screen reads type as 0.
        mGoods_Gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Goods_datails.this, Goods_datails.class);
                intent.putExtra("uid",gArr.get(position).getIn_id());
                type=getIntent().getIntExtra("type",1);
                startActivity(intent);
            }
        });

    }

    /**
     * Sets up the scrolling header and tab bar. It runs at the end of the request chain, after the
     * earlier responses have filled their views, so the heights measured here include the loaded
     * content.
     */
    public void lunbo() {
        header = (LinearLayout) findViewById(R.id.header);
        headerParent = (LinearLayout) findViewById(R.id.headerParent);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        ideaScrollView = (IdeaScrollView) findViewById(R.id.ideaScrollView);
        viewPager = (IdeaViewPager) findViewById(R.id.viewPager);
        Rect rectangle= new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The pager offset is the header height less the top of the window's visible frame; for
        // example a 150 px header with the frame starting at 60 px gives 90.
        ideaScrollView.setViewPager(viewPager,getMeasureHeight(headerParent)-rectangle.top);

        // The header starts fully transparent and shows only as the page scrolls.
        icon.setAlpha(0f);
        icon1.setImageAlpha(0);
        mView1.setAlpha(0);
        radioGroup.setAlpha(0.0f);
        radioGroup.setEnabled(true);
        // This check happens before radioGroupListener is attached further down, so it selects the
        // first tab without scrolling.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        View one=findViewById(R.id.one);
        View two=findViewById(R.id.two);
        View three=findViewById(R.id.three);

        // Scroll offset at which each section starts, less the header height. For sections of 600,
        // 400 and 800 px with a 100 px header the list is [0, 500, 900, 1700].
        ArrayList<Integer> araryDistance=new ArrayList<>();
        araryDistance.add(0);
        araryDistance.add(getMeasureHeight(one)-getMeasureHeight(headerParent));
        araryDistance.add(getMeasureHeight(one)+getMeasureHeight(two)-getMeasureHeight(headerParent));
        araryDistance.add(getMeasureHeight(one)+getMeasureHeight(two)+getMeasureHeight(three)-getMeasureHeight(headerParent));
        ideaScrollView.setArrayDistance(araryDistance);
        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener()
        {
            @Override
            public void onChangedFirstColor(float precent)
            {
            }

            @Override
            public void onChangedSecondColor(float precent)
            {
            }

            @Override
            public void onChanged(float precent) {
                // Values above 0.9 snap to fully opaque, so 0.95 gives 1 and 0.6 stays 0.6; the
                // header, tab bar, title and share icon fade together.
                float v = precent > 0.9f ? 1 : precent;
                int color = getAlphaColor(v);
                header.setBackgroundDrawable(new ColorDrawable(color));
                radioGroup.setBackgroundDrawable(new ColorDrawable(color));
                icon.setAlpha(v);
                // ImageView image alpha uses a 0 to 255 scale, so the same clamped fraction is
                // multiplied by 255.
                icon1.setImageAlpha((int)(255*(precent > 0.9f ? 1 : precent)) );
                mView1.setAlpha(v);
                radioGroup.setAlpha(v);
                setRadioButtonTextColor(precent);
            }
        });
        ideaScrollView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener()
        {
            @Override
            public void onSelectedChanged(int position) {
                // If position is past the last tab, getChildAt returns null and the exception is
                // swallowed here.
                try {
                    isNeedScrollTo=false;
                    radioGroup.check(radioGroup.getChildAt(position).getId());
                    isNeedScrollTo=true;
                    // Lights the indicator for the section scrolled into view and clears the other
                    // two.
                    if (isNeedScrollTo) {
                        if(position==0) {
                            mView1.setAlpha(1.0f);
                            mView2.setAlpha(0);
                            mView3.setAlpha(0);
                        }else if(position==1) {
                            mView2.setAlpha(1.0f);
                            mView1.setAlpha(0);
                            mView3.setAlpha(0);
                        }else{
                            mView3.setAlpha(1.0f);
                            mView2.setAlpha(0);
                            mView1.setAlpha(0);
                        }
                    }
                }catch (Exception e){

                }
            }
        });
        // Attached last, after the initial check, so setup does not fire a scroll.
        radioGroup.setOnCheckedChangeListener(radioGroupListener);
        // Starts the page at the top now that the listeners and distances are set, then closes the
        // loading dialog that initView opened.
        ideaScrollView.scrollTo(0,0);
        MyDegrees.stop();
    }
    private IdeaScrollView ideaScrollView;

    /**
     * Handles the share button, the shop row, the add-to-basket button and the basket icon.
     */
    @OnClick({R.id.mGoods_Share2,R.id.mNext_Basket,R.id.mIcon2,R.id.mDianpuLin})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mGoods_Share2:
                show_desc(view);
                break;
            case R.id.mDianpuLin:    //点击进入店铺
                Intent intent1=new Intent(this, Shop_details.class);
                // id holds the supplier id from the first product response; it stays empty until
                // that response is parsed.
                intent1.putExtra("id",id);
                startActivity(intent1);
                break;
            case R.id.mNext_Basket:    //加入购物车

                // The basket button's window position is only logged; the ball starts from the
                // clicked view's own location.
                int[] loc = new int[2];
                mNext_Basket.getLocationInWindow(loc);
                for (int i = 0; i < loc.length; i++) {
                    Log.i("test",String.valueOf(loc[i]));
                }

                int startLocation[] = new int[2];//动画开始位置
                view.getLocationInWindow(startLocation);
                ImageView ball = new ImageView(this);
                ball.setImageResource(R.mipmap.number);
                // The ball animation starts at the same time as the add request, without waiting
                // for the server reply.
                setAnim(ball, startLocation);
                // Sends the product id and the spec id saved by findProductalbum; the badge is
                // refreshed only if the server accepts the item.
                addbill(Suid,specEnId);
                break;
            case  R.id.mIcon2://跳转到购物车
                // With type 2 the basket icon closes this screen; any other type opens a new
                // basket screen.
                if(type==2){
                    finish();
                }else{
                    Intent intent=new Intent(this,Basket_Activity.class);
                    startActivity(intent);
                }
                break;
        }




    }


    /**
     * Repaints the tab text when the percentage differs by at least 0.1 from the last painted
     * value. For example, from 0.30 a move to 0.35 keeps the old colours and leaves
     * currentPercentage at 0.30, while 0.42 repaints and stores 0.42.
     */
    public void setRadioButtonTextColor(float percentage)
    {
        if (Math.abs(percentage - currentPercentage) >= 0.1f)
        {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                radioButton.setTextColor(radioButton.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage));
            }
            currentPercentage = percentage;
        }
        // Uses the stored percentage, not the new one. Above 0.1 the tabs and share icon are
        // turned on; otherwise the else-if condition always holds and they are turned off.
        if(currentPercentage>0.1f){
            radioGroup.setVisibility(View.VISIBLE);
            icon1.setEnabled(true);
        }else if(currentPercentage<0.3f){
            radioGroup.setVisibility(View.GONE);
            icon1.setEnabled(false);
        }

        // Uses the raw percentage, so the up button appears from 0.7 even when the tab text was
        // not repainted; the click listener is set again on each such call.
        if(percentage >= 0.7){
            mup.setVisibility(View.VISIBLE);
            mup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ideaScrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }else{
            mup.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the view with no size limits in either direction, so the result is the height the
     * content asks for, whatever the parent allows. Calling it also overwrites the view's measured
     * size until the next layout pass.
     */
    public int getMeasureHeight(View view){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //测量控件的宽高
        view.measure(w, h);
        //获取控件的高度
        int viewHeightNo = view.getMeasuredHeight();
        return viewHeightNo;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing false clears the dark status bar text flag through the reflective helper each
        // time the screen is paused.
        MIUISetStatusBarLightMode(getWindow(),false);
    }

    /**
     * Sets or clears the dark status bar text flag through a platform-specific window class found
     * by reflection. It returns true only when the class, field and setExtraFlags method are all
     * found and the call succeeds. It returns false for a null window or when any lookup or call
     * throws.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags(value, mask) sets the flag bits when value equals the mask and
                    // clears them when value is 0.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏换成黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * White whose alpha follows the fraction; 0.5 gives alpha 127 because the cast truncates
     * 127.5.
     */
    public int getAlphaColor(float percentage) {
        return Color.argb((int)(255 * percentage), 255, 255, 255);
    }

    /**
     * Text colour of the checked tab: green RGB (0, 205, 0) with alpha 255 times the fraction.
     */
    public int getRadioCheckedAlphaColor(float percentage) {
        return Color.argb((int)(255 * percentage),0, 205, 0);
    }

    /**
     * Text colour of unchecked tabs: black with the same alpha scaling as the checked colour.
     */
    public int getRadioAlphaColor(float percentage) {
        return Color.argb((int)(255 * percentage),0, 0, 0);
    }

    // 添加商品动画
    PopupWindow popupWindow;
    /**
     * Flies the ball from the tapped button to the basket icon. The X move is linear and the Y
     * move accelerates, so together they trace a curve. For a start at (800, 1800) and an icon at
     * (100, 1850) the offsets are endX = -700 and endY = 50.
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画根布局
        final int end_location_int[] = new int[2];
        icon2.getLocationInWindow(end_location_int);//获取购物车图标的位置

        // Puts the ball at the start point as margins in the overlay; the overlay fills the decor
        // view, so window coordinates map directly onto it.
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int endX = end_location_int[0] - startLocation[0];// 动画位移的X坐标
        int endY = end_location_int[1] - startLocation[1];// 动画位移的y坐标
        Log.i("test", "endX: " + endX);
        Log.i("test", "endY: " + endY);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // false lets each child keep its own interpolator; the set's 400 ms duration is pushed
        // down to both moves.
        AnimationSet set = new AnimationSet(false);
        // The set does not keep its end state; the end listener also hides the ball so it does not
        // reappear at the start point.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    //创建动画图层
    private ViewGroup createAnimLayout() {
        // Adds a full-size, transparent LinearLayout on top of the decor view, so the ball can be
        // drawn over the whole screen.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Fixed view id given to each overlay.
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    //将小球添加到动画图层
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {

        // The location is in window coordinates, used here as left and top margins, so the ball's
        // top-left corner lines up with the clicked view.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }


    /**
     * Callback for the share actions started in show_desc; only errors are logged, and the start,
     * success and cancel callbacks do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("test", "onError: "+t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this screen when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of screens started by the share SDK so it can report share outcomes to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }



    //商品接口
    public void findProductalbum(Integer picType) {
        // Loads the main product record with picType 1. The response supplies the banner images,
        // name, first spec, supplier and ids used later. On a JSON error the rest is skipped, but
        // the chain still continues with whatever supplierid was read before the error, "" if
        // none.
        String url = BaseUrl.findProductalbum;
        OkHttpUtils
                .post(url)
                .params("proId", uid)
                .params("picType", picType.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, @Nullable Response arg3) {
                        Log.i("test","商品详情: "+arg1);
                        String supplierid = "";
                        try {
                            JSONObject js=new JSONObject(arg1);
                            JSONObject data = js.getJSONObject("data");
                            supplierid = data.getString("supplierid");
                            Log.i("test","supplierid: "+supplierid);
                            Suid= data.getString("id");
                            //轮播用的图片
                            JSONArray albums = data.getJSONArray("albums");
                            img= data.getString("img");
                            // The main image goes first in the banner, ahead of the album images,
                            // and each path gets the BaseUrl.Url prefix.
                            arrImage.add(BaseUrl.Url+img);
                            for (int i = 0; i < albums.length(); i++) {
                                JSONObject ji=albums.getJSONObject(i);
                                String url=  BaseUrl.Url+ji.getString("url");
                                arrImage.add(url);
                            }
                            // The banner list is copied into an array because shuffting builds its
                            // page list from Str.
                            Str = new String[arrImage.size()];
                            for (int i = 0; i < arrImage.size(); i++) {
                                Str[i]=arrImage.get(i);
                            }
                            //商品名称
                            String name = data.getString("name");
                            mGoods_Title.setText(name);
                            // The name also goes to the header title that fades in on scroll.
                            icon.setText(name);
                            //商品规格---(展示第一条的
                            JSONObject specEn = data.getJSONObject("specEn");
                            // Only the single specEn object is shown, and its id is what addbill
                            // sends as the spec to add.
                            specEnId= specEn.getString("id");
                            //规格
                            String specname = specEn.getString("specname");
                            //起售份数
                            int minquantity = specEn.getInt("minquantity");
                            //规格库存数量
                            int count = specEn.getInt("count");
                            //规格售价金额
                            String saleprice = specEn.getString("saleprice");
                            mGoods_Money.setText("￥"+saleprice);
                            mGoods_Guige.setText(specname);
                            // For example, minquantity 2 and count 35 give "2份起售" and "剩余35件".
                            mFenQishou.setText(minquantity+"份起售");
                            mCount.setText("剩余"+count+"件");
                            //商家
                            JSONObject supplier = data.getJSONObject("supplier");
                            id=supplier.getString("id");
                            //商家名称
                            String dpname = supplier.getString("name");
                            //商家产品种类
                            int productCount = supplier.getInt("productCount");
                            mDpName.setText(dpname);
                            mProCount.setText("共"+productCount+"件商品");
                            //滑动轮播图
                            shuffting();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on success and on a parse failure alike, so the later sections
                        // still load.
                        findProduct(2,supplierid);
                    }

                });
    }

    //商品图片
    public void findProduct(Integer picType,String supplierid) {
        // Second step: loads picType 2 detail images for the same product into the list. The paths
        // are kept without the base URL prefix, and the adapter is set even if parsing failed.
        String url = BaseUrl.findProductalbum;
        OkHttpUtils
                .post(url)
                .params("proId", uid)
                .params("picType", picType.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, @Nullable Response arg3) {
                        Log.i("test"," 详情图: "+arg1);
                        try {
                            JSONObject js=new JSONObject(arg1);
                            JSONObject data = js.getJSONObject("data");
                            JSONArray albums = data.getJSONArray("albums");
                            for (int i = 0; i <albums.length() ; i++) {
                                JSONObject ji=albums.getJSONObject(i);
                                String url=  ji.getString("url");
                                    imgArr1.add(url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        gooAdapter = new Goods_Adapter(Goods_datails.this,imgArr1);
                        mGoods_Listview.setAdapter(gooAdapter);
                        // Passes on the supplier id from the first response to load related items.
                        findprobysupid(supplierid);
                    }

                });
    }

    /**
     * Final request, with picType 3. The banner is shown only when at least one image URL was
     * parsed and is hidden when the list is empty. The recycler parameter is the view passed in,
     * here the bound field, and it auto-plays every 4000 ms.
     */
    public void findPro(Integer picType,BannerLayout recycler) {
        String url = BaseUrl.findProductalbum;
        OkHttpUtils
                .post(url)
                .params("proId", uid)
                .params("picType", picType.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, @Nullable Response arg3) {
                        Log.i("test","证书: "+arg1);
                        imgArr2.clear();
                        try {
                            JSONObject js=new JSONObject(arg1);
                            JSONObject data = js.getJSONObject("data");
                            JSONArray albums = data.getJSONArray("albums");
                            for (int i = 0; i <albums.length() ; i++) {
                                JSONObject ji=albums.getJSONObject(i);
                                String url=BaseUrl.Url+ji.getString("url");

                                imgArr2.add(url);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(imgArr2.size() != 0){
                            WebBannerAdapter1 webBannerAdapter=new WebBannerAdapter1(Goods_datails.this,imgArr2);
                            webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                }
                            });
                            recycler.setAdapter(webBannerAdapter); // 设置适配器

                            recycler.setAutoPlaying(true); // 设置循环播放
                            recycler.setAutoPlayDuration(4000); // 设置循环播放的时间
                            recycler.setVisibility(View.VISIBLE);
                        }else{
                            recycler.setVisibility(View.GONE);
                        }

                        // Runs whether or not any images arrived, so the scroll and tab setup
                        // always ends the chain and the loading dialog always closes after this
                        // response.
                        lunbo();

                    }

                });
    }

    /**
     * Fetches version data with verType 1 and keeps only its url, which becomes the share link
     * path after BaseUrl.Url. If parsing fails, url keeps its previous value, "" at first.
     */
    public void getnewverison(){
        OkHttpUtils
                .post(BaseUrl.getnewverison)
                .params("verType","1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String result, Request arg2, @Nullable Response arg3) {
                        Log.i("test","获取版本信息: "+result);
                        try {
                            JSONObject js=new JSONObject(result);
                            JSONObject data = js.getJSONObject("data");
                            Gson gson=new Gson();
                            SysDeviceinfo info = gson.fromJson(data.toString(), SysDeviceinfo.class);
                            url = info.getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the top banner from Str, turning every 5000 ms with swiping allowed and the dots
     * hidden. Str must already be set, since Arrays.asList reads it at once.
     */
    public void shuffting() {

        network_Images = Arrays.asList(Str);
        mNumber.setText("1/"+network_Images.size());
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, network_Images)
                //隐藏指示点
                .setPointViewVisible(false)
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(5000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置可手动切换
                .setManualPageable(true);
        mConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so with 4 images page index 2 shows "3/4".
                mNumber.setText((position+1)+"/"+network_Images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    //把商品下面的其他相关接口
    public void findprobysupid(String supplierId) {
        // Third step: loads the supplier's other products, excluding nothing on this side, by
        // supplierId and proId. Entries parsed before a JSON error are kept and shown, and the
        // certificate request always follows.
        String url = BaseUrl.findprobysupid;
        OkHttpUtils
                .post(url)
                .params("supplierId", supplierId)
                .params("proId", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, @Nullable Response arg3) {
                        Log.i("test","根据供应商id查找商品: "+arg1);
                        // Cleared first so a repeated response replaces the grid contents instead
                        // of adding to them.
                        gArr.clear();
                        try {
                            JSONObject js=new JSONObject(arg1);
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i <data.length() ; i++) {
                                JSONObject ji=data.getJSONObject(i);
                                String n_id=ji.getString("id");
                                String name=ji.getString("name");
                                String img=ji.getString("img");
                                JSONObject pcs = ji.getJSONObject("specEn");
                                String id=pcs.getString("id");
                                String specname=pcs.getString("specname");
                                String unit=pcs.getString("unit");
                                String saleprice=pcs.getString("saleprice");
                                // Each entry keeps both the product id and the id of its specEn
                                // object.
                                GoodsIngredients_Entity ens=new GoodsIngredients_Entity(n_id,id,img,name,specname,unit,saleprice);
                                gArr.add(ens);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i("test","JSONException: "+e.getMessage());
                        }

                        // The adapter receives the application and the badge view, so it can act
                        // on the basket and update the count shown here.
                        gAdatper = new Goods1_Adapter(Goods_datails.this, gArr,myApplication,mGoods_Jiaobiao);
                        mGoods_Gridview.setAdapter(gAdatper);
                        findPro(3,recycler);

                    }
                });
    }

    //查看购物车商品数量
    public void getbillnum(){
        // The stored "token" is sent as shopId; when nothing is stored an empty string is sent.
        String shopid = myApplication.getSp().getString("token", "");
        OkHttpUtils
                .post(BaseUrl.getbillnum)
                .params("shopId",shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String arg1, Request arg2, @Nullable Response arg3) {
                        Log.i("test","获取篮子角标: "+arg1);
                        try {
                            JSONObject js=new JSONObject(arg1);
                            // The badge is hidden at 0, shows the number for 1 to 99 and shows
                            // "99+" above that; for example 120 shows "99+".
                            int da = js.getInt("data");
                            if(da!=0){
                                if(da>99){
                                    mGoods_Jiaobiao.setText("99+");
                                }else{
                                    mGoods_Jiaobiao.setText(""+da);
                                }
                                mGoods_Jiaobiao.setVisibility(View.VISIBLE);
                            }else{
                                mGoods_Jiaobiao.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //添加商品
    public void addbill(String proid,String shopid){
        // Adds the product to the basket: proid is sent as id, the stored token as shopid, the
        // second argument as specEn.id, and type is always "1".
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils
                .post(BaseUrl.addbill)
                .params("id",proid)
                .params("shopid",token)
                .params("specEn.id",shopid)
                .params("type","1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String s, Request arg2, @Nullable Response arg3) {
                        Log.i("test","加入购物车: "+s);
                        try {
                            JSONObject js=new JSONObject(s);
                            String resCode=js.getString("resCode");
                            String resDesc=js.getString("resDesc");
                            // resCode "0" counts as success and refreshes the badge; any other
                            // code shows the server's resDesc. A response that is not valid JSON,
                            // or lacks either field, shows the fixed failure toast.
                            if(resCode.equals("0")){
                                getbillnum();
                            }else{
                                ToastUtils.showShortToast(Goods_datails.this,resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(Goods_datails.this,"加入篮子失败");
                        }
                    }
                });
    }


    //分享弹框
    public void show_desc(View v) {
        // Opens the share sheet at the bottom of the screen and dims the window to half alpha
        // until it is dismissed. Each platform button builds the same web card: the link is
        // BaseUrl.Url plus url, the title is the current product title, and the thumbnail is the
        // main image. The button then shares it to WEIXIN, WEIXIN_CIRCLE or QQ and closes the
        // sheet.
        View view = LayoutInflater.from(this).inflate(R.layout.goods_share, null, false);
        // Each call creates a new popup and stores it in popupWindow, which the button handlers
        // close.
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside or the back key close the popup, which runs
        // the dismiss listener that restores the window alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //控制遮罩
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().setAttributes(lp);
        // The window alpha is restored only here, so every way of closing the popup goes through
        // this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1;
                getWindow().setAttributes(lp);
            }
        });
        view.findViewById(R.id.WxShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(Goods_datails.this, BaseUrl.Url+img);
                // The thumbnail is scaled and encoded as PNG before sharing.
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // If the version response has not arrived yet, url is still "" and the link is
                // just BaseUrl.Url.
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle(mGoods_Title.getText().toString());//标题
                web.setThumb(image);  //缩略图
                web.setDescription("我在优品商城发现了一个不错的宝贝，快来看看吧。");//描述

                new ShareAction(Goods_datails.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.PyqShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(Goods_datails.this, BaseUrl.Url+img);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle(mGoods_Title.getText().toString());//标题
                web.setThumb(image);  //缩略图
                web.setDescription("我在优品商城发现了一个不错的宝贝，快来看看吧。");//描述
                new ShareAction(Goods_datails.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();
                        popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.QQShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test", "onClick: "+BaseUrl.Url+img);
                UMImage image = new UMImage(Goods_datails.this, BaseUrl.Url+img);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle(mGoods_Title.getText().toString());//标题
                web.setThumb(image);  //缩略图
                web.setDescription("我在优品商城发现了一个不错的宝贝，快来看看吧。");//描述

                new ShareAction(Goods_datails.this)
                        .setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();
                popupWindow.dismiss();
            }
        });
        // The cancel button only closes the sheet; the dismiss listener then restores the window
        // alpha.
        view.findViewById(R.id.mShare_Dimss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
