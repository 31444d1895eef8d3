/*
 * Shows the shop's paged list of account entries with a summary of total and promotional amounts,
 * filtered by a date range, a set of category ids and a supplier name. onCreate binds the views
 * and initView sets the default range (first of the current month to today), then requests the
 * totals and page 1. Pull-down resets to page 1 and refetches both; pull-up or a release at the
 * bottom asks for the next page. The date and category popups write the shared fields startTime,
 * endtTime, strId, supplierName and page, which later list requests read. A page-1 response
 * replaces the list, later pages append to it, and a failed request moves page back by one.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.Adapter.Par_Adapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Cs_Entity;
import com.lorbevia.merchant.Entity.Par_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.PopUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.extras.ObservableScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollViewListener so that onScrollChanged can show or hide the pinned header row
 * while the list scrolls.
 */
public class Parameter extends AppCompatActivity implements ObservableScrollView.ScrollViewListener{
    @BindView(R.id.mParData1)
    TextView mParData1;
    @BindView(R.id.mParData2)
    TextView mParData2;
    @BindView(R.id.mParListview)
    ListView mParListview;
    @BindView(R.id.mParView)
    View mParView;
    @BindView(R.id.mZje)
    TextView mZje;
    @BindView(R.id.mRedMoney)
    TextView mRedMoney;
    @BindView(R.id.mLine)
    LinearLayout mLine;
    @BindView(R.id.mXiaoji)
    TextView mXiaoji;
    @BindView(R.id.mPArNull)
    TextView mPArNull;
    @BindView(R.id.mGongyings)
    TextView mGongyings;
    @BindView(R.id.mParPullTo)
    PullToRefreshScrollView mParRefreshView;
    @BindView(R.id.mParLin)
    LinearLayout mParLin;
    @BindView(R.id.mStrBase)
    LinearLayout mStrBase;
    @BindView(R.id.mGoodsNameClass)
    TextView mGoodsNameClass;
    @BindView(R.id.rlayout)
    LinearLayout rlayout;
    @BindView(R.id.mParLin2)
    LinearLayout mParLin2;
    @BindView(R.id.mParZ)
    TextView mParz;
    /**
     * Scroll offset at which mParLin2 appears. It is set in onWindowFocusChanged and stays 0 until
     * then.
     */
    private int searchLayoutTop;

    /**
     * Shared with Par_Adapter, so changing this list and then calling notifyDataSetChanged redraws
     * the rows. It is cleared when a page-1 response arrives.
     */
    ArrayList<Par_Entity> arrayList = new ArrayList<>();
    /**
     * Categories filled by findproclassnew. An item's index here is also its key in isCheck and
     * its position in Class_Adapter.
     */
    ArrayList<Cs_Entity> ClassarrayList = new ArrayList<>();
    Par_Adapter adapter;
    MyApplication myApplication;
    PopupWindow popupWindow;
    /**
     * Checked state for each category position. getView unboxes isCheck.get(position), so every
     * index in ClassarrayList needs an entry, and findproclassnew adds one as false.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    /**
     * Ids of the checked categories from the last confirm. Its toString form, such as "[3, 7]", is
     * sent as classIds.
     */
    private List<String> selectList = new ArrayList<String>();
    String classNames = "";
    String supplierName = "";
    /**
     * Category filter last applied by the category popup, either "" or selectList.toString(). Pull
     * refresh and paging reuse it.
     */
    String strId = "";
    /**
     * Last page requested. It is advanced before each next-page request, reset to 1 by refresh and
     * filters, and moved back in onError.
     */
    int page = 1;
    /**
     * When true, the next opening of the category popup loads categories from the server. It
     * becomes false after a load answers and true again on reset.
     */
    boolean isok = true;
    //开始时间 结束时间
    String startTime = "";
    String endtTime = "";
    //钱数
    double money = 0;
    String money1 = "";
    /**
     * Selects which popup field the date picker writes: true for the start date, false for the end
     * date.
     */
    boolean one=true;
    boolean typeboolean=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter);
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        // Loading dialog that getaccounts closes when its response or error arrives.
        MyDegrees.show(this, "加载中...", false, null);
        myApplication = (MyApplication) getApplication();
        // BOTH enables pull-down (refresh) and pull-up (next page).
        mParRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new Par_Adapter(this, arrayList);
        mParListview.setAdapter(adapter);
        ObservableScrollView scrollView = mParRefreshView.getRefreshableView();
        scrollView.setScrollViewListener(this);

        mParRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Page 1 makes the response clear the list, so the list is replaced instead of
                // extended.
                page = 1;
                gettotalaccount();
                getaccounts(page,strId,supplierName,startTime,endtTime);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                page++;
                getaccounts(page,strId,supplierName,startTime,endtTime);
            }
        });
        mParRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 松手时已滚动到底部则加载下一页
                        if (mParRefreshView.getChildAt(0).getMeasuredHeight() <= mParRefreshView.getScrollY() + mParRefreshView.getHeight()) {

                            // Needs at least 30 px of scroll, so content that fits the screen does
                            // not load a next page on every tap.
                            if (mParRefreshView.getScrollY() >= 30&&typeboolean) {
                                page++;
                                getaccounts(page,strId,supplierName,startTime,endtTime);
                            }

                        } else {
                            // Releasing away from the bottom sets page back to 1 without a
                            // request. Returning true means the view's own handling does not
                            // receive this release.
                            page=1;
                            return true;

                        }
                        break;
                }
                return false;
            }

        });
        // Totals do not depend on the filters, so they are fetched once here and again on
        // pull-down only.
        gettotalaccount();
        //获取当前月第一天：
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Moves today to day 1 of the same month. For example, the 17th becomes the 1st, which is
        // the default start date.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        mParData1.setText(""+dateFormater.format(cal.getTime()));
        startTime = ""+dateFormater.format(cal.getTime());
        //获取当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        mParData2.setText(simpleDateFormat.format(date));
        endtTime = simpleDateFormat.format(date);
        // First list request, with no category or supplier filter; page is still 1.
        getaccounts(page,"","",startTime,endtTime);
    }
    /**
     * mParView is the overlay behind each popup. ShowData and ShowClass make it visible and assign
     * popupWindow, so tapping the overlay dismisses the popup shown last.
     */
    @OnClick({R.id.ParBlack, R.id.mCSp, R.id.mLine,R.id.mParView})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ParBlack:
                finish();
                break;
            case R.id.mCSp:
                ShowClass(view);
                break;
            case R.id.mLine:
                ShowData(view);
                break;
            case R.id.mParView:
                popupWindow.dismiss();
                break;
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // getBottom is only meaningful after layout, and first window focus comes after that, so
        // the sticky threshold is captured here.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //获取搜索框底部在整个布局中到距离
            searchLayoutTop = rlayout.getBottom();
        }
    }
    /**
     * 时间选择
     * @param view
     */
    private PopUtil popUtil;
    /**
     * Views of the current date popup. They are reassigned on each ShowData and read by its
     * listeners.
     */
    TextView mDataTvOne;
    TextView mDataTvTwo;
    DatePicker Picker_datePicker;
    /**
     * Builds a new date-range popup each time it opens. It shows the current main-screen range,
     * lets the user edit start and end with one shared DatePicker, and applies the range on
     * submit.
     */
    public void ShowData(View view) {
        // Shows the overlay that the dismiss listener hides again.
        mParView.setVisibility(View.VISIBLE);
        View popView = getLayoutInflater().inflate(R.layout.data_layout,
                null);
        popupWindow=new PopupWindow(popView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopAnimStyle);
        // Transparent background for the popup, used with outside-touch dismissal.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Each opening starts with the start-date field selected.
        one = true;
        // Window alpha is kept at 1, so no dimming comes from the window itself.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        // Runs for every way the popup closes (outside tap, back, submit), so the overlay is
        // always hidden again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                mParView.setVisibility(View.GONE);
            }
        });
        mDataTvOne = (TextView) popView.findViewById(R.id.mDataTvOne);
        mDataTvTwo = (TextView) popView.findViewById(R.id.mDataTvTwo);
        //选择日期一
        Picker_datePicker = (DatePicker)popView.findViewById(R.id.dateAndTimePicker_datePicker);
        popView.findViewById(R.id.mDataOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataTvOne.setTextColor(getResources().getColor(R.color.bcolor));
                mDataTvTwo.setTextColor(getResources().getColor(R.color.textcolor));
                one=true;
                // Turns a "yyyy-MM-dd" label into picker values by removing dashes and slicing 8
                // digits. DatePicker months are 0-based, so month text 05 with day 09 becomes
                // updateDate(year, 4, 9).
                String newStr = mDataTvOne.getText().toString().trim().replace("-","");
                String strone = newStr.substring(0,4);
                String strone1 = newStr.substring(4, 6);
                String strone2 = newStr.substring(6,8);
                Picker_datePicker.updateDate(Integer.parseInt(strone), Integer.parseInt(strone1)-1, Integer.parseInt(strone2));
            }
        });
        //选择日期二
        popView.findViewById(R.id.mDataTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same slicing as the start field, but applied to the end label so the picker
                // jumps to the end date.
                String enddata = mDataTvTwo.getText().toString().trim();
                mDataTvTwo.setTextColor(getResources().getColor(R.color.bcolor));
                mDataTvOne.setTextColor(getResources().getColor(R.color.textcolor));
                one=false;
                String newStr = enddata.replace("-","");
                String strone = newStr.substring(0,4);
                String strone1 = newStr.substring(4, 6);
                String strone2 = newStr.substring(6,8);
                Picker_datePicker.updateDate(Integer.parseInt(strone), Integer.parseInt(strone1)-1, Integer.parseInt(strone2));
            }
        });

        String da1 = mParData1.getText().toString().trim();
        String da2 = mParData2.getText().toString().trim();
        mDataTvOne.setText(da1);
        mDataTvTwo.setText(da2);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Copies today's year, month and day onto a fresh calendar, so the latest date the picker
        // offers is today.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Picker_datePicker.setMaxDate(mCalendar.getTimeInMillis());
        // The picker opens on the start date because one is true at this point.
        String newStr = da1.replace("-","");
        String strone = newStr.substring(0,4);
        String strone1 = newStr.substring(4, 6);
        String strone2 = newStr.substring(6,8);
        // 显示日期选择器
        Picker_datePicker.init(Integer.parseInt(strone), Integer.parseInt(strone1)-1, Integer.parseInt(strone2),new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(one){
                    if (monthOfYear+1>9){
                        if(dayOfMonth>9)
                            mDataTvOne.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        else
                            mDataTvOne.setText(year+"-"+(monthOfYear+1)+"-0"+dayOfMonth);
                    }else {
                        if(dayOfMonth>9)
                            mDataTvOne.setText(year+"-0"+(monthOfYear+1)+"-"+dayOfMonth);
                        else
                            mDataTvOne.setText(year+"-0"+(monthOfYear+1)+"-0"+dayOfMonth);
                    }

                }else {
                    if (monthOfYear+1>9){
                        if(dayOfMonth>9)
                            mDataTvTwo.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        else
                            mDataTvTwo.setText(year+"-"+(monthOfYear+1)+"-0"+dayOfMonth);
                    }else {
                        if(dayOfMonth>9)
                            mDataTvTwo.setText(year+"-0"+(monthOfYear+1)+"-"+dayOfMonth);
                        else
                            mDataTvTwo.setText(year+"-0"+(monthOfYear+1)+"-0"+dayOfMonth);
                    }
                }
            }
        });


        popView.findViewById(R.id.mStrSubmitt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stadata1=mDataTvOne.getText().toString().trim();
                String enddata1=mDataTvTwo.getText().toString().trim();
                // Argument order is (end, start). This is true when end is on or after start, so a
                // one-day range passes.
                if(!isDateOneBigger(enddata1,stadata1)){
                    popUtil = new PopUtil(Parameter.this,"结束时间不能小于开始时间");
                    // Shows the warning popup on the ticks and removes it when 2.5 s have passed;
                    // the dates stay editable.
                    new CountDownTimer(2500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            popUtil.showAtLocation(findViewById(R.id.pop), Gravity.TOP, 0, 0);
                        }

                        @Override
                        public void onFinish() {
                            popUtil.dismiss();
                        }
                    }.start();
                }else {
                    //获取日期
                    String stadata=mDataTvOne.getText().toString().trim();
                    String enddata=mDataTvTwo.getText().toString().trim();
                    mParData1.setText(stadata);
                    mParData2.setText(enddata);
                    startTime=stadata;
                    endtTime=enddata;
                    // A new range restarts paging. The category filter comes from selectList as
                    // last confirmed.
                    page = 1;
                    if (selectList.size()==0){
                        getaccounts(1,"",supplierName,stadata,enddata);
                    }else {
                        getaccounts(1,selectList.toString(),supplierName,stadata,enddata);
                    }
                    popupWindow.dismiss();
                }

            }
        });
        //重置
        popView.findViewById(R.id.mChongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataTvOne.setTextColor(getResources().getColor(R.color.bcolor));
                mDataTvTwo.setTextColor(getResources().getColor(R.color.textcolor));
                one=true;
                SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.getTime();
                mDataTvOne.setText(""+dateFormater2.format(cal.getTime()));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                mDataTvTwo.setText(simpleDateFormat.format(date));

            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup below the anchor, offset by the mStrBase height plus 50 px.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]+mStrBase.getHeight()+50);
    }
    /**
     * 日期比较
     * @return
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        boolean isBigger = false;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(date1);
            dt2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The equal case also gives true, so the result works as ">=" rather than ">".
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }else if (dt1.getTime() == dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }
    /**
     * 分类
     * @param view
     */
    public void ShowClass(View view){
        mParView.setVisibility(View.VISIBLE);
        View popView = getLayoutInflater().inflate(R.layout.data_layout1,
                null);
        popupWindow=new PopupWindow(popView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopAnimStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                mParView.setVisibility(View.GONE);
            }
        });
        TextView mBtnYes = (TextView) popView.findViewById(R.id.mBtnYes);
        TextView mChongzhi = (TextView) popView.findViewById(R.id.mChongzhi);
        final EditText mEditText = (EditText) popView.findViewById(R.id.mEditText);
        // Builds the adapter on the shared ClassarrayList and isCheck, so checks made earlier are
        // still shown the next time the popup opens.
        final Class_Adapter adapter=new Class_Adapter(this,ClassarrayList);
        final GridView mClass_Gridview = (GridView) popView.findViewById(R.id.mClass_Gridview);
        mClass_Gridview.setAdapter(adapter);
        // Categories are fetched only on first use or after a reset; otherwise the cached list is
        // shown.
        if(isok){
            findproclassnew(adapter);
        }
        // The refetch rebuilds isCheck with false entries and clears both filters and labels. The
        // list itself is not requested until confirm.
        mChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isok = true;
                findproclassnew(adapter);
                classNames = "";
                supplierName = "";
                mEditText.getText().clear();
                mGoodsNameClass.setText("商品分类   ");
                mGongyings.setText("供应商   ");


            }
        });
        // Prefills the last applied supplier so reopening shows the current filter.
        if (!supplierName.equals("")){
            mEditText.setText(supplierName);
        }else {
            mEditText.setHint("请输入供应商名称");
        }
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the id list and label text from isCheck, using each checked key as an
                // index into ClassarrayList.
                selectList.clear();
                classNames = "";
                for (Integer key : isCheck.keySet()) {
                    if (isCheck.get(key)) {
                        selectList.add(ClassarrayList.get(key).getId());
                        classNames = classNames + ClassarrayList.get(key).getName() + " ";
                    }
                }
                if (classNames.equals("")){
                    mGoodsNameClass.setText("商品分类   ");
                }else {
                    mGoodsNameClass.setText(classNames + "    ");
                }
                // Blank input clears the supplier filter; otherwise the trimmed text is both the
                // filter and the label.
                if (mEditText.getText().toString().trim().equals("")) {
                    supplierName = "";
                    mGongyings.setText("供应商   ");
                } else {
                    supplierName = mEditText.getText().toString().trim();
                    mGongyings.setText(supplierName);
                }
                page = 1;
                if (selectList.size() == 0) {
                    strId = "";
                    getaccounts(1,"",supplierName,startTime,endtTime);
                } else {
                    // Stores the filter so that pull refresh and paging send the same classIds.
                    strId = selectList.toString();
                    getaccounts(1,selectList.toString(),supplierName,startTime,endtTime);
                }
                popupWindow.dismiss();
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Same placement as the date popup, below the anchor.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]+mStrBase.getHeight()+50);
    }

    /**
     * 获取总金额
     */
    public void gettotalaccount(){
        // Token from the app's shared preferences, with "" when it has not been stored.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils
                .post(BaseUrl.Url+BaseUrl.gettotalaccount)
                .params("shopId",token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取总金额: "+s);
                        try {
                            JSONObject object=new JSONObject(s);
                            JSONObject ob=object.getJSONObject("data");
                            double amount=ob.getDouble("amount");
                            double redMoney=ob.getDouble("redMoney");
                            double promoAmount=ob.getDouble("promoAmount");
                            double mas=redMoney+promoAmount;

                            mZje.setText(""+Parameter.doubleToString(amount));
                            mRedMoney.setText(""+Parameter.doubleToString(mas));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 获取账单列表
     */
    public void getaccounts(final Integer pageNo, String classIds,String supplierName,String startTime,String endTime){
        String token = myApplication.getSp().getString("token", "");
        Log.i("test","classIds: "+classIds);
        Log.i("test","supplierName: "+supplierName);
        Log.i("test","startTime: "+startTime);
        Log.i("test","endTime: "+endTime);
        OkHttpUtils
                .post(BaseUrl.Url+BaseUrl.getaccounts)
                .params("shopId",token)
                .params("classIds",classIds)
                .params("supplierName",supplierName)
                .params("startTime",startTime)
                .params("endTime",endTime)
                .params("pageNo",pageNo.toString())
                .params("pageSize","10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test","result: "+result);
                        // Page 1 clears before parsing, so refresh and new filters replace the
                        // rows; other pages append.
                        if(pageNo==1){
                            arrayList.clear();
                            money=0;
                        }
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONObject da = js.getJSONObject("data");
                            double totalAmount=da.getDouble("totalAmount");
                            // Subtotal for the filtered range as given by the server, not a sum of
                            // the loaded rows.
                            mXiaoji.setText(""+doubleToString(totalAmount)+"元");
                            JSONArray data = da.getJSONArray("list");
                            // Maps each entry to a Par_Entity. A missing key throws, which ends
                            // the loop, and the rows added before it stay in the list.
                            for (int i=0; i<data.length(); i++){
                                JSONObject ji = data.getJSONObject(i);
                                long PayTime = ji.getLong("PayTime");
                                String proName = ji.getString("proName");
                                String SpecName = ji.getString("SpecName");
                                String Price = ji.getString("Price");
                                int Count = ji.getInt("Count");
                                String Amount = ji.getString("Amount");
                                Par_Entity entity=new Par_Entity(PayTime,proName,SpecName,Price,Count,Amount);
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyDegrees.stop();
                        }
                        // The empty label depends on the whole accumulated list, not just this
                        // page.
                        if(arrayList.size()==0){
                            mPArNull.setVisibility(View.VISIBLE);
                        }else {
                            mPArNull.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Ends the pull indicator; the list is already updated by then.
                        mParRefreshView.onRefreshComplete();
                        MyDegrees.stop();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Rolls back the page advance so the next pull-up asks for the same page
                        // again. For example, a failed page 3 sets page to 2, and the next pull-up
                        // requests 3.
                        if (pageNo > 1) {
                            page = pageNo - 1;
                        }
                        mParRefreshView.onRefreshComplete();
                        MyDegrees.stop();
                    }
                });
    }

    /**
     * Adds two decimal strings exactly with BigDecimal and rounds half-up to scale places. For
     * example, ("1.005", "0", 2) gives "1.01". A negative scale throws.
     */
    public static String add(String v1,String v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * 保留两位小数
     * @param num
     * @return
     */
    public static String doubleToString(double num){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }
    /**
     * 获取一级分类
     */
    public void findproclassnew(final Class_Adapter adapter){
        OkHttpUtils
                .post(BaseUrl.findproclassnew)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test","获取一级分类: "+result);
                        ClassarrayList.clear();
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONArray parentLi = js.getJSONArray("data");
                            for (int i=0; i<parentLi.length(); i++){
                                JSONObject ji = parentLi.getJSONObject(i);
                                String id = ji.getString("id");
                                String classname = ji.getString("classname");
                                Cs_Entity es=new Cs_Entity(id,classname);
                                ClassarrayList.add(es);
                                //用来标记哪个被选中了
                                isCheck.put(i,false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        isok=false;
                    }
                });
    }
    /**
     * 分类适配器
     */
    public class Class_Adapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Cs_Entity> arrayList;
        Context context;
        public Class_Adapter(Context context, ArrayList<Cs_Entity> arrayList){
            this.context=context;
            this.arrayList=arrayList;
            inflater= LayoutInflater.from(context);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AddPackage addPackage;
            // Inflates a new row for every call and ignores convertView, so each row's holder and
            // listener belong to a fresh view.
            View inflate = inflater.inflate(R.layout.class_item, null, false);
            addPackage=new AddPackage();
            addPackage.mClassName=(TextView) inflate.findViewById(R.id.mClassName);
            addPackage.mClassCheckBox=(RadioButton) inflate.findViewById(R.id.mClassCheckBox);
            addPackage.mClassName.setText(arrayList.get(position).getName());
            // Restores the check state from isCheck, so the selection survives redraws and
            // reopening the popup.
            addPackage.mClassCheckBox.setChecked(isCheck.get(position));
            // The whole name acts as the toggle. It flips isCheck for this position and redraws so
            // the radio button matches the map.
            addPackage.mClassName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCheck.get(position)) {
                        addPackage.mClassCheckBox.setChecked(false);
                        isCheck.put(position, false);
                    } else {
                        addPackage.mClassCheckBox.setChecked(true);
                        isCheck.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
            return inflate;
        }
        /**
         * Holds one row's views so the click listener can update that row's button.
         */
        public class AddPackage{
            RadioButton mClassCheckBox;
            TextView mClassName;
        }
    }
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int scrollY, int oldx, int oldy) {
        if(scrollY >= searchLayoutTop){
            mParLin2.setVisibility(View.VISIBLE);
        }else{
            mParLin2.setVisibility(View.INVISIBLE);
        }
    }
}
