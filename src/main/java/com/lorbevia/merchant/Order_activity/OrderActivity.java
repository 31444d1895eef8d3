/*
 * Shows a merchant's orders in five status tabs, loaded page by page from the server, and lets
 * each row be cancelled, confirmed as received, or paid. The activity owns the order list and the
 * paging state. Its inner Order_adapter draws the rows and opens the dialogs and the payment
 * popup, which loads red packets, lets the user pick one and a payment option, and writes the
 * amount and packet id into activity fields. Payment then goes straight to pay() for options 2 and
 * 1, or through inoutPsw, the password popup and createcash before pay(). Alipay results come back
 * through mHandler on the main thread.
 */
package com.lorbevia.merchant.Order_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Order_adapter2;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Hongbao_Entity;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.Single;
import com.lorbevia.merchant.ZFB.PayResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the password popup callback so that SelectPopupWindow can hand the entered text back
 * to onPopWindowClickListener, which starts the password check before a non-WeChat, non-Alipay
 * payment.
 */
public class OrderActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener {
    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing that touches them
     * may run earlier.
     */
    @BindView(R.id.mOrder_Listview)
    ListView mOrder_Listview;
    @BindView(R.id.mOrder_RefreshLayout)
    PullToRefreshScrollView mOrder_RefreshLayout;
    @BindView(R.id.Order_1)
    LinearLayout order1;
    @BindView(R.id.Order_2)
    LinearLayout order2;
    @BindView(R.id.Order_3)
    LinearLayout order3;
    @BindView(R.id.Order_4)
    LinearLayout order4;
    @BindView(R.id.Order_5)
    LinearLayout order5;
    /**
     * view1 to view5 are the tab markers. Every branch in initView and oOclick leaves exactly one
     * of them VISIBLE, the one for the tab whose status code is in stauts.
     */
    @BindView(R.id.Order_view1)
    View view1;
    @BindView(R.id.Order_view2)
    View view2;
    @BindView(R.id.Order_view3)
    View view3;
    @BindView(R.id.Order_view4)
    View view4;
    @BindView(R.id.Order_view5)
    View view5;
    MyApplication myApplication;
    Order_adapter adapter;
    /**
     * Replaced with a new instance each time data() receives a red-packet response and null before
     * the first one. The checkbox and list handlers in showPop call notifyDataSetChanged on it, so
     * they expect that response to have arrived.
     */
    Hongbao_Adapter adapter1;
    /**
     * This same instance is handed to Order_adapter, so rows added or removed here appear after
     * adapter.notifyDataSetChanged, and removals made inside the adapter change this list too.
     */
    ArrayList<Order_Entity> arrayList = new ArrayList<>();
    private SelectPopupWindow menuWindow;
    /**
     * Page number for the current tab. Tab changes and pull-down reset it to 1, and pull-up
     * increments it before the request.
     */
    int page = 1;
    /**
     * Payment option saved by inoutPsw so that createcash can pass it on to pay() after the
     * password is accepted. It starts at 3.
     */
    int types = 3;
    /**
     * Message code that links the Alipay worker thread's message to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * WeChat API handle used by pwx. It is created in onCreate and created again in the
     * Order_adapter constructor with the same app id argument.
     */
    private IWXAPI api;
    private boolean isGetData = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map is the one returned by PayTask.payV2 in payAi. PayResult reads the
                    // status code from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only "8000" gets its own pending message. Every other code apart from
                    // "9000", including a missing one (TextUtils.equals accepts null), shows the
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        Toast.makeText(OrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else{
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Server status code for the current tab, reused by pull-to-refresh. The tabs map to codes as
     * follows: Order_1 to 0, Order_2 to 10, Order_3 to 6, Order_4 to 7, Order_5 to 3.
     */
    Integer stauts = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setHeader(R.color.bcolor,"我的订单", "", -1);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Must follow setContentView because binding looks up views in the inflated layout.
        // initView comes after it because it uses the bound list and indicator views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化各种数据
     */
    public void initView() {
        // The loading dialog is shown before the first request. findorderbystatus stops it in both
        // its success and its error callback.
        MyDegrees.show(this, "正在加载...", false, null);

        myApplication = (MyApplication) getApplication();
        // Building the adapter also fires getuser, so the balance and the isfrozen value load
        // alongside the first order page.
        adapter = new Order_adapter(this, myApplication, arrayList);
        mOrder_Listview.setAdapter(adapter);
        // The "cuid" extra chooses the starting tab: 2, 3, 4 and 5 pick the second to fifth tabs,
        // and anything else, including the -1 default when the extra is absent, picks the first.
        // For example, cuid 4 shows view4 and requests status 7, page 1.
        int st = getIntent().getIntExtra("cuid", -1);
        if (st == 2) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
            view5.setVisibility(View.INVISIBLE);
            stauts = 10;
            findorderbystatus(page, stauts);
        } else if (st == 3) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.INVISIBLE);
            view5.setVisibility(View.INVISIBLE);
            stauts = 6;
            findorderbystatus(page, stauts);
        } else if (st == 4) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.INVISIBLE);
            stauts = 7;
            findorderbystatus(page, stauts);
        } else if (st == 5) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
            view5.setVisibility(View.VISIBLE);
            stauts = 3;
            findorderbystatus(page, stauts);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
            view5.setVisibility(View.INVISIBLE);
            stauts = 0;
            findorderbystatus(page, stauts);
        }
        // Installs the pull listeners after the first request is sent. It also sets the mode to
        // BOTH, which page-1 responses set again.
        refresh();

    }

    /**
     * 点击事件监听
     *
     * @param view
     */
    @OnClick({R.id.Order_1, R.id.Order_2, R.id.Order_3, R.id.Order_4, R.id.Order_5})
    public void oOclick(View view) {
        // Every tab follows the same steps: show its marker, show the loading dialog, store its
        // status code, and reset page to 1 so that the response clears the old rows before adding
        // new ones.
        switch (view.getId()) {
            case R.id.Order_1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                view5.setVisibility(View.INVISIBLE);
                MyDegrees.show(this, "正在加载...", false, null);
                stauts = 0;
                page = 1;
                findorderbystatus(page, stauts);
                break;
            case R.id.Order_2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                view5.setVisibility(View.INVISIBLE);
                MyDegrees.show(this, "正在加载...", false, null);
                stauts = 10;
                page = 1;
                findorderbystatus(page, stauts);
                break;
            case R.id.Order_3:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.INVISIBLE);
                view5.setVisibility(View.INVISIBLE);
                MyDegrees.show(this, "正在加载...", false, null);
                stauts = 6;
                page = 1;
                findorderbystatus(page, stauts);
                break;
            case R.id.Order_4:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.INVISIBLE);
                MyDegrees.show(this, "正在加载...", false, null);
                stauts = 7;
                page = 1;
                findorderbystatus(page, stauts);
                break;
            case R.id.Order_5:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                view5.setVisibility(View.VISIBLE);
                MyDegrees.show(this, "正在加载...", false, null);
                stauts = 3;
                page = 1;
                findorderbystatus(page, stauts);
                break;
        }
    }

    /**
     * 订单列表
     */
    public void findorderbystatus(final Integer page, Integer status) {
        // The value stored under "token" in the application's preferences is sent as shopId. If it
        // is missing, an empty string is sent.
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findorderbystatus)
                .params("shopId", id)
                .params("status", status.toString())
                .params("pageNo", page.toString())
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "订单列表: " + result);
                        // Clearing happens when the response arrives, not when the request is
                        // sent, so the old rows stay on screen until then. Page 1 also turns
                        // pull-up back on in case an earlier empty page had turned it off.
                        if (page == 1) {
                            mOrder_RefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
                            arrayList.clear();
                        }
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONArray data = js.getJSONArray("data");
                            // An empty page limits the view to pull-down. For example, if page 3
                            // returns [], pull-up stays off until a pull-down or a tab change
                            // loads page 1 again.
                            if (data.length() == 0) {
                                mOrder_RefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String ids = supEn.getString("id");
                                String name = supEn.getString("name");
                                String offerprice = supEn.getString("offerprice");
                                // An empty offerprice becomes "0" so that the adapter's zero
                                // checks ("0", "0.0", "0.00") treat it as zero.
                                if (offerprice.equals("")) {
                                    offerprice = "0";
                                }
                                int distribution = supEn.getInt("distribution");
                                JSONObject orderEn = ji.getJSONObject("orderEn");
                                String id = orderEn.getString("id");
                                String freight = orderEn.getString("freight");
                                String orderno = orderEn.getString("orderno");
                                String updateDate = orderEn.getString("createDate");
                                // The amount is reformatted to two decimals, so "12.5" becomes
                                // "12.50". This formatted string is both the order total and the
                                // last argument of every Normal_Entity. Text that does not parse
                                // as a number throws NumberFormatException, which the
                                // JSONException catch below does not handle.
                                double amount = Double.parseDouble(orderEn.getString("amount"));
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String str = decimalFormat.format(amount);
                                String count = orderEn.getString("count");
                                int status = orderEn.getInt("status");
                                String shopjstatus1 = orderEn.getString("shopjstatus");
                                int shopjstatus;
                                // An empty shopjstatus or "-99" becomes 0. Any other value goes
                                // through getInt, and a non-numeric value there throws
                                // JSONException, which ends parsing of the rest of the page.
                                if (orderEn.getString("shopjstatus").equals("") || shopjstatus1.equals("-99")) {
                                    shopjstatus = 0;
                                } else {
                                    shopjstatus = orderEn.getInt("shopjstatus");
                                }
                                JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                                ArrayList<Normal_Entity> arrayList2 = new ArrayList<>();
                                // Each detail line becomes one Normal_Entity. The product id and
                                // name come first, then specEn.specname, then the detail's price,
                                // the count, the image and the order's formatted total.
                                for (int k = 0; k < orderdetailLi.length(); k++) {
                                    JSONObject ja = orderdetailLi.getJSONObject(k);
                                    String count1 = ja.getString("count");
                                    String specname = ja.getString("price");
                                    JSONObject productEn = ja.getJSONObject("productEn");
                                    String id1 = productEn.getString("id");
                                    String name1 = productEn.getString("name");
                                    JSONObject produ = ja.getJSONObject("productEn");
                                    JSONObject specEn = produ.getJSONObject("specEn");
                                    String img = produ.getString("img");
                                    String saleprice = specEn.getString("specname");
                                    Normal_Entity entity = new Normal_Entity(id1, name1, saleprice, specname, count1, img, str);
                                    arrayList2.add(entity);
                                }
                                // The count is wrapped in the fixed label "共N件商品  合计：". The
                                // createDate value and the "创建时间:" prefix go in separately, and 0
                                // is passed as the fourth argument for every order.
                                Order_Entity entity = new Order_Entity(freight, offerprice, distribution, 0, ids, status, id, name, orderno, "共" + count + "件商品  合计：", str, updateDate, arrayList2, "创建时间:", shopjstatus);
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MyDegrees.stop();
                        adapter.notifyDataSetChanged();
                        mOrder_RefreshLayout.onRefreshComplete();


                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        MyDegrees.stop();
                        mOrder_RefreshLayout.onRefreshComplete();
                    }
                });
    }

    /**
     * 上拉加载下拉刷新
     */
    public void refresh() {
        // BOTH allows pull-down, which reloads page 1, and pull-up, which loads the next page.
        // Both use the current tab's stauts.
        mOrder_RefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        mOrder_RefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                findorderbystatus(page, stauts);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                findorderbystatus(page, stauts);
            }
        });
    }

    /**
     * Amount sent as "amounts" by pay(). showPop sets it to the order total, then data(), a
     * red-packet pick or the checkbox lower it or restore it.
     */
    String money;
    /**
     * Order total plus freight as a two-decimal string, set once per showPop. It is the base that
     * every red-packet subtraction starts from.
     */
    String qian;
    String hongbao;
    String jine;
    /**
     * Records which icon the "don't use a packet" radio shows: 1 after the user turns a packet
     * off, 0 while a packet applies. mFrameLayout's click restores the icon from this value.
     */
    int by = 0;
    /**
     * Shared between data(), typeList2, the popup handlers and adapter1. It is cleared and
     * refilled on every red-packet response.
     */
    ArrayList<Hongbao_Entity> hongbao_entities = new ArrayList<>();
    /**
     * Order id list in the "[id]" form, saved for createcash to send as orderIds after the
     * password check.
     */
    String nonces;
    int postion;

    /**
     * Saves the order ids, payment option and row index for the password callback, then opens the
     * password popup showing the amount to pay.
     */
    public void inoutPsw(String amounts, String noncestr, int rype, int po) {
        nonces = noncestr;
        types = rype;
        postion = po;
        menuWindow = new SelectPopupWindow(OrderActivity.this, OrderActivity.this,amounts);
        Rect rect = new Rect();
        // The visible frame excludes areas such as the soft keyboard. The popup is raised by the
        // gap between the window height and the visible bottom: for example, a height of 1920 and
        // a visible bottom of 1800 lift it by 120 pixels.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();
        /*显示对话框*/
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String text, boolean isCheck) {
        if (isCheck) {
            //将信息返回给后台验证密码是否正确
            MyDegrees.show(this, "正在校验...", true, null);

            createcash(text, nonces);
        }

    }

    /**
     * Id of the red packet to send with the payment, where "" means none. lastRedevnid keeps the
     * previous choice so that re-ticking the checkbox can bring it back.
     */
    String redevnid = "";
    String lastRedevnid = "";

    /**
     * 提现密码验证
     *
     * @param psw
     */
    public void createcash(String psw, final String orderIds) {
        // Sends the user token and password for checking. On resCode "0" it continues to pay()
        // with redevnid, types and postion as they were saved by showPop and inoutPsw.
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId", id)
                .params("accountPassword", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "验证提现密码: " + result);
                        try {
                            JSONObject js = new JSONObject(result);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            if (resCode.equals("0")) {
                                pay(redevnid, orderIds, types, postion);
                                MyDegrees.stop();
                            } else {
                                ToastUtils.showShortToast(OrderActivity.this, resDesc);
                                // setApplyorder(true) is called on the application when the
                                // password is rejected and when the reply cannot be parsed, but
                                // not in onError.
                                myApplication.setApplyorder(true);
                                MyDegrees.stop();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            myApplication.setApplyorder(true);
                            MyDegrees.stop();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        MyDegrees.stop();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity closes when the application's shop id is 1, 2 or 3, and stays open for 4 or
        // any other value.
        if (myApplication.getShopid() == 1) {
            finish();
        } else if (myApplication.getShopid() == 2) {
            finish();
        } else if (myApplication.getShopid() == 3) {
            finish();
        } else if (myApplication.getShopid() == 4) {

        }

    }

    /**
     * 订单列表适配器
     */
    public class Order_adapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        /**
         * Draws the order rows and handles their actions. As an inner class it reads and writes
         * the activity's payment state (money, qian, hongbao, redevnid, by, hongbao_entities,
         * adapter1) and calls pay() and inoutPsw.
         */
        private LayoutInflater mInflater;
        private Context context;
        /**
         * str holds the server's "isfrozen" value and amount holds the balance text, both filled
         * by getuser. They stay "" until that request answers, so a popup opened earlier hides the
         * mLin_Zhang row and shows a balance of 0.0.
         */
        String str = "";
        String amount = "";
        /**
         * Cancel reason chosen in show_Daubizu (1, 2 or 3) and read by cancelorder. It keeps its
         * last value between dialogs.
         */
        int msg_type;
        String mtd = "0";
        Integer sta;
        RadioButton rc_yue, rc_wx, rc_zfb, rc_zq, rc_yue1, rc_yue2, rc_yue3;
        MyApplication myApplication;
        PopupWindow popupWindow;
        /**
         * Payment option chosen in showPop: 3 for rc_yue (the default), 2 for rc_wx, 1 for rc_zfb,
         * 4 for rc_zq. pay() requests WeChat data for 2 and Alipay data for 1.
         */
        int type;
        private ArrayList<Order_Entity> list;

        public Order_adapter(Context context, MyApplication myApplication, ArrayList<Order_Entity> list) {
            // Sets the activity's api field again, which pwx later uses.
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            this.mInflater = LayoutInflater.from(context);
            this.myApplication = myApplication;
            this.list = list;
            this.context = context;
            getuser();
        }

        @Override
        public int getCount() {
            // An empty list still reports one row so that getView can return the no_null
            // placeholder in its place.
            return list.size() == 0 ? 1 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView view;
            View views = null;
            // A fresh row is inflated on every call and convertView is ignored, so each row's
            // views and click listeners are rebuilt from list.get(position) each time.
            if (list.size() != 0) {
                view = new MyView();
                views = mInflater.inflate(R.layout.item_expand_group_normal, null);
                view.title = (TextView) views.findViewById(R.id.mTitle1);
                view.mSerial = (TextView) views.findViewById(R.id.mSerial);
                view.mCount1 = (TextView) views.findViewById(R.id.mCount1);
                view.mMoney_Combined = (TextView) views.findViewById(R.id.mMoney_Combined);
                view.mTimes = (TextView) views.findViewById(R.id.mTimes);
                view.mlistView = (ListView) views.findViewById(R.id.mListview);
                view.button = (TextView) views.findViewById(R.id.mType);
                view.Clear = (TextView) views.findViewById(R.id.mClear);
                view.Clear1 = (TextView) views.findViewById(R.id.mClear1);
                view.name = (TextView) views.findViewById(R.id.mChanna_name);
                view.mSj_Lin = (LinearLayout) views.findViewById(R.id.mSj_Lin);
                view.mList_Yf = (TextView) views.findViewById(R.id.mList_Yf);
                if (list != null && list.size() > 0) {
                    if (list.get(position).getName().equals("")) {
                        view.title.setText("未知");
                    } else {
                        view.title.setText(list.get(position).getName());

                    }
                    view.mSerial.setText("订单编号:" + list.get(position).getBianhao());
                    view.mCount1.setText(list.get(position).getCount());
                    view.mMoney_Combined.setText("￥" + list.get(position).getMoney());
                    view.mTimes.setText(list.get(position).getCtime());
                    view.name.setText(list.get(position).getChanername());
                    // When offerprice is zero, the freight is always added. For example, money
                    // "12.50" and freight "5" give a shown total of "17.50" with "（含运费￥5）".
                    if (list.get(position).getOfferprice().equals("0.00") || list.get(position).getOfferprice().equals("0") || (list.get(position).getOfferprice().equals("0.0"))) {
                        view.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");

                        double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String str1 = decimalFormat.format(str);
                        Log.i("test", "str1: " + str1);
                        view.mMoney_Combined.setText("￥" + str1);
                    } else {
                        // With a non-zero offerprice, a freight of "0" or "0.00" shows the
                        // free-delivery text and keeps the plain total. Any other freight text,
                        // such as "0.0", takes the adding path.
                        if (list.get(position).getFreight().equals("0.00") || list.get(position).getFreight().equals("0")) {
                            view.mList_Yf.setText("（免费配送）");
                        } else {
                            view.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");

                            double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String str1 = decimalFormat.format(str);
                            Log.i("test", "str1: " + str1);
                            view.mMoney_Combined.setText("￥" + str1);
                        }

                    }
                    // Each order row gets its own nested adapter over its detail list. Tapping a
                    // line opens Goods_datails with that product's id and type 1.
                    Order_adapter2 adapter2 = new Order_adapter2(context, list.get(position).getList());

                    view.mlistView.setAdapter(adapter2);
                    view.mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int positi, long id) {
                            Intent intent = new Intent(OrderActivity.this, Goods_datails.class);
                            intent.putExtra("uid", list.get(position).getList().get(positi).getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });
                    // The buttons depend on the row's type: 0 shows Clear1 as cancel plus the pay
                    // button, 1 hides the pay button and uses Clear to cancel, and 3 relabels them
                    // as confirm-receipt and phone. Any other type hides both.
                    if (list.get(position).getType() == 0) {
                        sta = 10;//提交订单
                        view.Clear.setVisibility(View.GONE);
                        view.Clear1.setVisibility(View.VISIBLE);
                        view.Clear1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each action only goes ahead when Single.isSingle() returns true.
                                if (Single.isSingle()) {
                                    show_Daubizu(list.get(position).getId(), position);
                                }
                            }
                        });
                        view.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Single.isSingle()) {
                                    // The bracketed "[id]" is the orderIds value for the
                                    // red-packet lookup. The bare id is passed too, and showPop
                                    // wraps it again when it pays.
                                    String sid = "[" + list.get(position).getId() + "]";
                                    showPop(sid, v, position, list.get(position).getId());
                                }

                            }
                        });
                    } else if (list.get(position).getType() == 1) {
                        sta = 6;//待发货
                        view.button.setVisibility(View.GONE);
                        view.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Single.isSingle()) {
                                    show_Daubizu(list.get(position).getId(), position);
                                }
                            }
                        });
                    } else if (list.get(position).getType() == 3) {
                        sta = 3;//已发货
                        view.button.setText("确认收货");
                        view.Clear.setText("电话咨询");
                        if (view.button.getText().toString().trim().equals("确认收货")) {
                            view.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Single.isSingle()) {
                                        show_sh(list.get(position).getId(), position);
                                    }
                                }
                            });
                        }
                        view.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Single.isSingle()) {
                                    show_mobile();
                                }
                            }
                        });
                    } else {
                        view.Clear.setVisibility(View.GONE);
                        view.button.setVisibility(View.GONE);
                    }
                    // A shopjstatus of 1 hides both cancel views whatever the row's type, after
                    // the type branch has set them up.
                    if (list.get(position).getShopjstatus() == 1) {
                        view.Clear.setVisibility(View.GONE);
                        view.Clear1.setVisibility(View.GONE);
                    }
                    view.mSj_Lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Shop_details.class);
                            // getIds is the supplier id parsed from supEn, so the shop page opens
                            // for the seller of this order.
                            intent.putExtra("id", list.get(position).getIds());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                //没有数据时显示的内容
                views = mInflater.inflate(R.layout.no_null, null, false);
            }
            return views;
        }

        private class MyView {
            private ImageView icon;
            private TextView title;
            private TextView mSerial;
            private TextView mCount1;
            private TextView mMoney_Combined;
            private TextView mTimes;
            ListView mlistView;
            private TextView button;
            private TextView Clear;
            private TextView Clear1;
            private TextView name, mList_Yf;
            private LinearLayout mSj_Lin;
        }

        /**
         * Keeps the four payment radios mutually exclusive when one becomes checked. It does not
         * set type, which only the click listeners in showPop do.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.rc_yue:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_zfb.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_wx:
                    if (isChecked) {
                        rc_yue.setChecked(false);
                        rc_zfb.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_zfb:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_yue.setChecked(false);
                        rc_zq.setChecked(false);
                    }
                    break;
                case R.id.rc_zq:
                    if (isChecked) {
                        rc_wx.setChecked(false);
                        rc_yue.setChecked(false);
                        rc_zfb.setChecked(false);
                    }
                    break;
            }
        }

        /**
         * 取消订单
         */
        public void show_fh(final String id, final int po) {
            // The dialog is shown before its window's content is replaced, because AlertDialog
            // installs its own layout when first shown. findViewById only finds the custom buttons
            // after that.
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_fh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test", "执行了2: ");
                    // Cancels with whatever msg_type was left from the last reason dialog, or 0 if
                    // none was opened, which cancelorder sends as its third reason text.
                    cancelorder(id, "", po);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * 确认收货
         */
        public void show_sh(final String id, final int po) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_sh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming receipt calls signorder. On success the row is removed from the
                    // list.
                    signorder(id, po);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * 拨打电话
         */
        public void show_mobile() {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_phone);
            dialog.setCanceledOnTouchOutside(true);
            TextView mTextContent = (TextView) dialog.findViewById(R.id.mTextContent);
            // The phone number comes from the application object and appears in both the message
            // and the dial intent.
            mTextContent.setText("订单正在配送中\n请联系" + myApplication.getMobile() + "进行咨询");
            dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + myApplication.getMobile());
                    intent.setData(data);
                    context.startActivity(intent);
                }
            });
            dialog.findViewById(R.id.mFou1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * 选择取消原因并取消订单
         */
        public void show_Daubizu(final String id, final int po) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_beizhu);
            dialog.setCanceledOnTouchOutside(true);
            rc_yue1 = (RadioButton) dialog.findViewById(R.id.rc_yue1);
            rc_yue2 = (RadioButton) dialog.findViewById(R.id.rc_yue2);
            rc_yue3 = (RadioButton) dialog.findViewById(R.id.rc_yue3);
            LinearLayout mLin1 = (LinearLayout) dialog.findViewById(R.id.mLin1);
            LinearLayout mLin2 = (LinearLayout) dialog.findViewById(R.id.mLin2);
            LinearLayout mLin3 = (LinearLayout) dialog.findViewById(R.id.mLin3);
            // Every time the dialog opens, the first reason is selected and msg_type is reset to
            // 1.
            rc_yue1.setChecked(true);
            msg_type = 1;
            // Calling setChecked inside these listeners triggers the others' listeners, but they
            // act only when isChecked is true, so the calls settle after one round.
            rc_yue1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 1;
                        rc_yue1.setChecked(true);
                        rc_yue2.setChecked(false);
                        rc_yue3.setChecked(false);
                    }
                }
            });
            rc_yue2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 2;
                        rc_yue1.setChecked(false);
                        rc_yue2.setChecked(true);
                        rc_yue3.setChecked(false);
                    }
                }
            });
            rc_yue3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        msg_type = 3;
                        rc_yue1.setChecked(false);
                        rc_yue2.setChecked(false);
                        rc_yue3.setChecked(true);
                    }
                }
            });
            mLin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 1;
                    rc_yue1.setChecked(true);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(false);
                }
            });
            mLin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 2;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(true);
                    rc_yue3.setChecked(false);
                }
            });
            mLin3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msg_type = 3;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(true);
                }
            });
            dialog.findViewById(R.id.mShi4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the cancel request with the reason currently held in msg_type. The row
                    // is removed only if the server returns resCode "0".
                    cancelorder(id, "", po);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Builds the full-screen payment popup for one order. It shows the total, loads red
         * packets for orderid, lets the user choose a packet and a payment option, and on confirm
         * either pays directly or asks for a password first.
         */
        public void showPop(final String orderid, View v, final int js, final String id) {
            // 利用layoutInflater获得View
            View view = LayoutInflater.from(context).inflate(
                    R.layout.show_pay1, null,false);

            popupWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // 设置背景与动画效果
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);

            // Total is money plus freight, always, unlike getView, which skips freight for free
            // delivery. For example, "12.50" plus "5" gives "17.50".
            double total = Double.parseDouble(list.get(js).getMoney()) + Double.parseDouble(list.get(js).getFreight());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String str1 = decimalFormat.format(total);
            // Both start at the total. data() then subtracts the first red packet from money,
            // while qian stays as the base for later recalculations.
            qian=str1;

             money=str1;

            rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
            rc_yue.setChecked(true);
            rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
            rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
            rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);
            TextView myezf = (TextView) view.findViewById(R.id.myezf);
            TextView mwxzf = (TextView) view.findViewById(R.id.mwxzf);
            TextView mZqzf = (TextView) view.findViewById(R.id.mZqzf);
            TextView mBg_text = (TextView) view.findViewById(R.id.mBg_text);
            TextView mZFB = (TextView) view.findViewById(R.id.mZFB);
            LinearLayout mLin_Zhang = (LinearLayout) view.findViewById(R.id.mLin_Zhang);
            final Button mPay_success = (Button) view.findViewById(R.id.mPay_success);
            final TextView mMoney = (TextView) view.findViewById(R.id.mMoney);
            TextView mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop);

            //点击空白处时，隐藏掉pop窗口
            view.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            FrameLayout mFrameLayout=(FrameLayout)view.findViewById(R.id.mFrameLayout);
            ListView mHongbaoListView=(ListView)view.findViewById(R.id.mHongbaoListView);
            final LinearLayout mLinStr=(LinearLayout)view.findViewById(R.id.mLinStr);
            final LinearLayout mLinList=(LinearLayout)view.findViewById(R.id.mLinList);
            final LinearLayout mLinBsy=(LinearLayout)view.findViewById(R.id.mLinBsy);
            final View mVIews=(View)view.findViewById(R.id.mVIews);
            final CheckBox mChaboox=(CheckBox)view.findViewById(R.id.mChaboox);
            final TextView mHongbaoText=(TextView)view.findViewById(R.id.mHongbaoText);
            mMoney.setText("￥ "+list.get(js).getMoney());

            final RadioButton mByRadio=(RadioButton)view.findViewById(R.id.mByRadio);


            // Loads red packets in the background. Until it answers, mMoney shows the plain order
            // money without freight, and hongbao and adapter1 keep their earlier values.
            data(mHongbaoListView,orderid,mHongbaoText,mFrameLayout,mMoney);

            mChaboox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked){
                        // Re-ticking the box brings back the packet chosen before it was unticked,
                        // as long as no new one has been picked.
                        if (redevnid.equals("")) {
                            redevnid = lastRedevnid;
                        }
                        // The subtraction is done in BigDecimal so the decimals stay exact: qian
                        // "17.50" minus hongbao "5" gives jine "12.50", which also becomes money.
                        BigDecimal zore = new BigDecimal(qian);
                        BigDecimal zore1 = new BigDecimal(hongbao);
                        jine = zore.subtract(zore1).toString();
                        mMoney.setText("￥"+jine);
                        money=jine;
                        by=0;
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    }else {
                        // Saves the current choice in lastRedevnid before clearing it, so that
                        // re-ticking can restore it. It then clears every packet's selected flag.
                        if (!redevnid.equals("")) {
                            lastRedevnid = redevnid;
                        }
                        redevnid="";
                        money=qian;
                        mMoney.setText("￥"+qian);
                        by=1;
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                        typeList2();
                        adapter1.notifyDataSetChanged();
                    }


                }
            });

            // The "don't use" option closes the list and unticks the box. If the box was ticked,
            // its listener saves redevnid and resets money to qian before redevnid is cleared
            // here.
            mLinBsy.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mLinList.setVisibility(View.GONE);
                    mPay_success.setVisibility(View.VISIBLE);
                    mLinStr.setVisibility(View.VISIBLE);
                    mLinBsy.setVisibility(View.GONE);
                    mVIews.setVisibility(View.GONE);
                    mChaboox.setChecked(false);
                    mMoney.setText("￥"+qian);
                    redevnid="";
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    by=1;

                }
            });

            mHongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sets hongbao and redevnid before ticking the box. This means the checkbox
                    // listener, if it fires, sees a non-empty id and computes the same amount.
                    mLinList.setVisibility(View.GONE);
                    mPay_success.setVisibility(View.VISIBLE);
                    mLinStr.setVisibility(View.VISIBLE);
                    mLinBsy.setVisibility(View.GONE);
                    mVIews.setVisibility(View.GONE);
                    hongbao=hongbao_entities.get(position).getTolmoney();
                    redevnid=hongbao_entities.get(position).getId();
                    mChaboox.setChecked(true);
                    mHongbaoText.setText("红包抵用"+hongbao_entities.get(position).getTolmoney()+"元");
                    BigDecimal zore = new BigDecimal(qian);
                    BigDecimal zore1 = new BigDecimal(hongbao_entities.get(position).getTolmoney());
                    jine = zore.subtract(zore1).toString();
                    mMoney.setText("￥"+jine);
                    money=jine;
                    by=0;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    typeList2();
                    // typeList2 has just cleared every flag. Swapping in a selected copy at the
                    // same index leaves exactly this packet marked.
                    Hongbao_Entity m=new Hongbao_Entity(hongbao_entities.get(position).getId(),hongbao_entities.get(position).getTolmoney(),hongbao_entities.get(position).getTime(),hongbao_entities.get(position).getStatus(),true);
                    hongbao_entities.remove(position);
                    hongbao_entities.add(position,m);
                    adapter1.notifyDataSetChanged();

                }
            });

            // Opens the packet list in place of the pay button and sets the "don't use" icon from
            // by.
            mFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLinBsy.setVisibility(View.VISIBLE);
                    mVIews.setVisibility(View.VISIBLE);
                    mLinList.setVisibility(View.VISIBLE);
                    mPay_success.setVisibility(View.GONE);
                    mLinStr.setVisibility(View.GONE);
                    if (by==0){
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    }else {
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    }


                }
            });


            // The balance text comes from getuser. An empty value shows 0.0.
            if (amount.equals("")) {
                mAmount_Pop.setText("余额:0.0元");
            } else {
                mAmount_Pop.setText("余额:" + amount + "元");
            }

            rc_yue.setOnCheckedChangeListener(this);
            rc_wx.setOnCheckedChangeListener(this);
            rc_zfb.setOnCheckedChangeListener(this);
            rc_zq.setOnCheckedChangeListener(this);
            mBg_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Each popup starts with option 3 because rc_yue is pre-checked. Each radio and its
            // text label set the same value.
            type = 3;
            rc_yue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 3;
                }
            });
            myezf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(true);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 3;
                }
            });
            rc_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 2;
                }
            });
            mwxzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    type = 2;
                }
            });

            rc_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    rc_zq.setChecked(false);
                    type = 1;
                }
            });

            mZFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    rc_zq.setChecked(false);
                    type = 1;
                }
            });
            rc_zq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);
                    type = 4;
                }
            });
            mZqzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rc_yue.setChecked(false);
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(true);
                    type = 4;
                }
            });

            // The mLin_Zhang row is hidden when isfrozen is "0", "-1" or still "", and shown for
            // any other value.
            if (str.equals("0") || str.equals("-1") || str.equals("")) {
                mLin_Zhang.setVisibility(View.GONE);
            } else {
                mLin_Zhang.setVisibility(View.VISIBLE);
            }
            mPay_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Options 2 and 1 go straight to pay() with the current redevnid. Every other
                    // option goes through the password popup, which shows money as the amount.
                    if (type == 2 || type == 1) {
                        String idtype = "[" + id + "]";
                        pay(redevnid,idtype, type, js);
                        popupWindow.dismiss();
                    } else {
                        String idtype = "[" + id + "]";
                        inoutPsw(money, idtype, type, js);
                        popupWindow.dismiss();
                    }

                }
            });

            popupWindow.showAtLocation(v, Gravity.CENTER,
                    0, 0);
        }

        /**
         * Loads up to 15 usable red packets for the given order ids into hongbao_entities. It
         * preselects the first one and lowers money and the shown amount by its value.
         */
        public void data(final ListView list , String orderIds, final TextView mHongbaoText , final FrameLayout mFrameLayout, final TextView mMoney) {
            String token = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.findordereven)
                    .params("shopId", token)
                    .params("orderIds", orderIds)
                    .params("pageNo", "1")
                    .params("pageSize", "15")
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String resilt, Request request, @Nullable Response response) {
                            Log.i("test", "获取可用红包: " + resilt);
                            // The shared list is cleared as soon as the response arrives, before
                            // parsing, so a parse error leaves it empty or only partly filled.
                            hongbao_entities.clear();
                            try {
                                JSONObject js = new JSONObject(resilt);
                                JSONArray data = js.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject ji = data.getJSONObject(i);
                                    String id = ji.getString("id");
                                    String begintime = ji.getString("begintime");
                                    String endtime = ji.getString("endtime");
                                    // Only the first ten characters of each begin and end time are
                                    // kept and joined with "~". Either string must have at least
                                    // ten characters, or substring throws.
                                    String s = begintime.substring(0, 10);
                                    String s1 = endtime.substring(0, 10);
                                    JSONObject even = ji.getJSONObject("even");
                                    String tolmoney = even.getString("tolmoney");
                                    String status = even.getString("status");
                                    // Only the first packet is created with its selected flag set,
                                    // matching the automatic choice made below.
                                    if (i==0){
                                        Hongbao_Entity hongbaoen = new Hongbao_Entity(id, tolmoney, s + "~" + s1, status,true);
                                        hongbao_entities.add(hongbaoen);
                                    }else {
                                        Hongbao_Entity hongbaoen = new Hongbao_Entity(id, tolmoney, s + "~" + s1, status,false);
                                        hongbao_entities.add(hongbaoen);
                                    }
                                }
                                adapter1 = new Hongbao_Adapter(OrderActivity.this, hongbao_entities,"");
                                list.setAdapter(adapter1);

                                // With no packets, the packet area is hidden, the full total is
                                // shown and no packet id is sent.
                                if (hongbao_entities.size()==0){
                                    mFrameLayout.setVisibility(View.GONE);
                                    mMoney.setText("￥ "+money);
                                    redevnid="";
                                }else {
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    hongbao =hongbao_entities.get(0).getTolmoney();
                                    redevnid=hongbao_entities.get(0).getId();
                                    // Subtracts from money, which showPop set to the total just
                                    // before this request. For example, "17.50" minus a first
                                    // packet of "3" shows and stores "14.50".
                                    BigDecimal zore = new BigDecimal(money);
                                    BigDecimal zore1 = new BigDecimal(hongbao_entities.get(0).getTolmoney());
                                    jine = zore.subtract(zore1).toString();
                                    mMoney.setText("￥"+jine);
                                    money=jine;
                                    mHongbaoText.setText("红包抵用"+hongbao_entities.get(0).getTolmoney()+"元");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }

        /**
         * 修改红包type
         */
        public void typeList2() {
            // Replaces each entity with an unselected copy at the same index. The list's size and
            // order stay the same, so the loop index stays valid.
            for (int position = 0; position < hongbao_entities.size(); position++) {
                Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(position).getId(), hongbao_entities.get(position).getTolmoney(), hongbao_entities.get(position).getTime(), hongbao_entities.get(position).getStatus(),false);
                hongbao_entities.remove(position);
                hongbao_entities.add(position, m);
            }
        }

        /**
         * 判断是否能使用礼金
         */
        public void getuser() {
            // Runs once per adapter. It fills str and amount from the response's data object, and
            // a parse failure leaves them as they were.
            String topken = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.getuser)
                    .params("shopId", topken)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                            Log.i("test", "获取用户信息: " + result);
                            try {
                                JSONObject js = new JSONObject(result);
                                JSONObject data = js.getJSONObject("data");
                                str = data.getString("isfrozen");
                                amount = data.getString("amount");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

        /**
         * 取消订单接口
         */
        public void cancelorder(final String orderId, String remarks, final int po) {
            // The reason text sent to the server comes from msg_type: 1 and 2 each have their own
            // text, and any other value sends the third.
            String id = myApplication.getSp().getString("token", "");
            String s2;
            if (msg_type == 1) {
                s2 = "我不想买了";
            } else if (msg_type == 2) {
                s2 = "填写信息错误，重新拍";
            } else {
                s2 = "其他原因";
            }
            // The entity is captured before the request and removed by object rather than by
            // position. A reload or shift of rows while the request is pending therefore cannot
            // remove a different row.
            final Order_Entity target = list.get(po);
            OkHttpUtils.post(BaseUrl.cancelorder)
                    .params("shopId", id)
                    .params("orderId", orderId)
                    .params("remarks", s2)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                            Log.i("test", "取消订单: " + result);
                            try {
                                JSONObject js = new JSONObject(result);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    list.remove(target);
                                    Toast.makeText(context, resDesc, Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, resDesc, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Confirms receipt for one order. On resCode "0" it removes the entity captured at call
         * time and redraws. Any other code only shows the server's message.
         */
        public void signorder(final String orderid, final int position) {
            String id = myApplication.getSp().getString("token", "");
            final Order_Entity target = list.get(position);
            OkHttpUtils.post(BaseUrl.signorder)
                    .params("shopId", id)
                    .params("orderId", orderid)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                            Log.i("test", "收货: " + result);
                            try {
                                JSONObject js = new JSONObject(result);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    list.remove(target);
                                    Toast.makeText(context, resDesc, Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, resDesc, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 礼物可用红包适配器
     */
    public class Hongbao_Adapter extends BaseAdapter {
        /**
         * Lists the usable red packets with an icon for the one whose flag is set. Its backing
         * list is the activity's hongbao_entities, so the popup handlers change rows by replacing
         * entities and then calling notifyDataSetChanged.
         */
        LayoutInflater inflater;
        Context context;
        ArrayList<Hongbao_Entity> arrayList;
        String name;

        public Hongbao_Adapter(Context context, ArrayList<Hongbao_Entity> arrayList,String name) {
            this.context = context;
            this.arrayList = arrayList;
            this.name=name;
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

        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AddPackage addPackage;
            // Reuses recycled rows through the AddPackage holder in the tag. The text and icon are
            // set on every call, so reused rows never keep an earlier packet's state.
            if (convertView == null) {
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.hongbao_item, null, false);
                addPackage.money = (TextView) convertView.findViewById(R.id.Money);
                addPackage.time = (TextView) convertView.findViewById(R.id.Time);
                addPackage.mRadioBtn=(RadioButton)convertView.findViewById(R.id.mRadioBtn);
                convertView.setTag(addPackage);
            } else {
                addPackage = (AddPackage) convertView.getTag();
            }
                addPackage.money.setText(arrayList.get(position).getTolmoney() +"元");
                addPackage.time.setText(arrayList.get(position).getTime());
                if (arrayList.get(position).isok()){
                    addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                }else {
                    addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                }
            return convertView;
        }

        public class AddPackage {
            TextView money, time;
            RadioButton mRadioBtn;
        }
    }

    /**
     * 支付接口
     */
    public void pay(String redevnid, final String orderid, final Integer type, final int po) {
        // Sends the payment with money as the amount and the given packet id and option. On
        // success it starts WeChat for 2, Alipay for 1, or removes the order from the list for any
        // other option.
        String token = myApplication.getSp().getString("token", "");
        // po must be a valid index in arrayList when this is called. The entity is captured now,
        // so removal after success targets this order even if rows have moved.
        final Order_Entity order = arrayList.get(po);
        OkHttpUtils.post(BaseUrl.payamount)
                .params("userId", token)
                .params("orderIds", orderid)
                .params("amounts", money)
                .params("redevnid", redevnid)
                .params("payType", type.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "支付: " + result);
                        try {
                            JSONObject js = new JSONObject(result);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            if (resCode.equals("0")) {
                                // For option 2, the response's data fields are copied into the
                                // public WeChat fields that pwx reads. They must be set before pwx
                                // runs.
                                if (type == 2) {
                                    JSONObject data = js.getJSONObject("data");
                                    sign = data.getString("sign");
                                    timestamp = data.getString("timestamp");
                                    noncestr = data.getString("noncestr");
                                    partnerid = data.getString("partnerid");
                                    prepayid = data.getString("prepayid");
                                    packages = data.getString("package");
                                    appid = data.getString("appid");
                                    Toast.makeText(OrderActivity.this, "正在调起微信支付", Toast.LENGTH_SHORT).show();
                                    pwx();
                                } else if (type == 1) {
                                    JSONObject data = js.getJSONObject("data");
                                    String ORDER_INFO = data.getString("ORDER_INFO");
                                    payAi(ORDER_INFO);
                                } else {
                                    ToastUtils.showShortToast(OrderActivity.this, resDesc);
                                    // Only the options paid without WeChat or Alipay remove the
                                    // order right away. The other two leave the row in place after
                                    // starting their client.
                                    arrayList.remove(order);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShortToast(OrderActivity.this, resDesc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    public void payAi(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the new thread.
                // Its result map is passed to mHandler as msg.obj.
                PayTask alipay = new PayTask(OrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public String prepayid;
    /**
     * These fields are written by pay() from the server's response for option 2, and pwx copies
     * them into the PayReq in the same order.
     */
    public String partnerid;
    public String appid;
    public String noncestr;
    public String timestamp;
    public String packages;
    public String sign;

    public void pwx() {
        // Without the WeChat client installed, only a Toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(OrderActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;
            api.sendReq(req);
            // The application is given the value 1004 after the request has been handed to WeChat.
            myApplication.setPay(1004);
        }
    }
}
