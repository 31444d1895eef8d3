/*
 * Shows a paged, pull-to-refresh list of this shop's orders fetched with status 7, and lets the
 * merchant act on each one: pay, cancel with a reason, confirm receipt, phone, or open the shop
 * page. findorderbystatus fills arrayList, and the inner Order_adapter shares that same list by
 * reference, so changes made by either side appear after notifyDataSetChanged. Payment for
 * non-WeChat types runs showPop, then inoutPsw, then onPopWindowClickListener, then createcash,
 * then pay, carrying the order ids, pay type and row index between steps in the fields nonces,
 * types and postion. WeChat payment goes from showPop to pay to pwx, handing the signed request
 * over through the public string fields.
 */
package com.lorbevia.merchant.Order_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Order_adapter2;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the order list and the payment steps. It is its own SelectPopupWindow listener, so the
 * password typed into the popup opened by inoutPsw comes back to onPopWindowClickListener.
 */
public class Fragment_5 extends Fragment implements SelectPopupWindow.OnPopWindowClickListener {

    /**
     * Set up in refresh(); the callbacks of findorderbystatus end its refreshing and loading-more
     * states, so it must exist before the first response arrives.
     */
    BGARefreshLayout mBGARefreshLayout;
    ListView mMyListView;
    TextView mZanwu3;
    MyApplication myApplication;
    /**
     * Inner adapter over arrayList; created once in initView and notified after every list change
     * made here or inside it.
     */
    Order_adapter adapter;
    /**
     * Backing list shared by reference with the adapter. findorderbystatus clears it for type 1
     * and appends otherwise, and pay, cancelorder and signorder remove entries by object identity.
     */
    ArrayList<Order_Entity> arrayList = new ArrayList<>();
    /**
     * Next page to request on load-more. Refresh always fetches page 1, so this starts at 2 and
     * refresh sets it back to 2.
     */
    int page = 2;
    /**
     * Pay type chosen in showPop, saved by inoutPsw and read by createcash when it calls pay; 3
     * matches the option showPop checks by default.
     */
    int types = 3;
    /**
     * Bracketed order id string saved by inoutPsw, for example "[abc]", sent later as orderIds
     * once the password check succeeds.
     */
    String nonces;
    /**
     * Row index saved by inoutPsw; pay uses it to read that order's amounts and to capture the
     * entry it removes.
     */
    int postion;
    String stringr;

    private SelectPopupWindow menuWindow;
    /**
     * WeChat API handle created in onCreateView and created again by the Order_adapter
     * constructor; pwx checks installation and sends requests through it.
     */
    private IWXAPI api;
    /**
     * Signed WeChat payment parameters copied from a type-2 pay response and read by pwx to build
     * the PayReq; they are assigned just before pwx is called, so pwx depends on that order.
     */
    public String sign;
    public String timestamp;
    public String noncestr;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packages;
    /**
     * Reload guard shared by onResume, onCreateAnimation and onPause: true means page 1 has been
     * requested since the last pause or exit animation.
     */
    private boolean isGetData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_5, container, false);
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        initView(view);
        return view;
    }

    /**
     * Wires up the views and starts the first load. refresh runs first so mBGARefreshLayout is
     * assigned before any request callback calls endRefreshing on it.
     */
    public void initView(View view) {
        myApplication = (MyApplication) getActivity().getApplication();
        refresh(view);
        mMyListView = view.findViewById(R.id.mMyListView5);
        mZanwu3 = view.findViewById(R.id.mZanwu5);
        // The adapter receives the same arrayList object, and its constructor also starts getuser
        // for the balance shown in showPop.
        adapter = new Order_adapter(getContext(), myApplication, arrayList);
        mMyListView.setAdapter(adapter);
        findorderbystatus(1, 1);
    }

    /**
     * Posts for one page of 8 orders with status 7 for the shop whose id is the stored token. page
     * is sent as pageNo. A type of 1 replaces the list contents; any other type appends to them.
     */
    public void findorderbystatus(final int type, Integer page) {
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findorderbystatus)//
                .params("shopId", id)
                .params("status", "7")
                .params("pageNo", page.toString())
                .params("pageSize", "8")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "待发货订单列表:" + s);
                        // Clearing happens inside the callback, so the old rows stay on screen
                        // until the response arrives. If parsing stops part way, the rows parsed
                        // before the error remain.
                        if (type == 1) {
                            arrayList.clear();
                        }
                        try {
                            JSONObject js = new JSONObject(s);
                            // Each element of data holds a supEn shop object and an orderEn order
                            // object. A missing key throws JSONException, which skips the
                            // remaining elements.
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                //商铺部分
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String name = supEn.getString("name");//商铺名字
                                String ids = supEn.getString("id");//商铺id
                                String offerprice = supEn.getString("offerprice");//配送起步价
                                int distribution = supEn.getInt("distribution");

                                //订单部分
                                JSONObject orderEn = ji.getJSONObject("orderEn");
                                String id = orderEn.getString("id");//订单id
                                String freight = orderEn.getString("freight");//配送费
                                String orderno = orderEn.getString("orderno");//订单编号
                                String updateDate = orderEn.getString("updateDate");//更新时间
                                // The amount is normalised to two decimals, for example "12.5"
                                // becomes "12.50". This money string is the one later compared and
                                // summed in getView, showPop and pay.
                                double str = Double.parseDouble(orderEn.getString("amount"));
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String money = decimalFormat.format(str);
                                String count = orderEn.getString("count");//合并数量
                                int status = orderEn.getInt("status");//订单状态
                                String shopjstatus1 = orderEn.getString("shopjstatus");

                                int shopjstatus;
                                // An empty or "-99" settlement status maps to 0, because getInt
                                // cannot read an empty string; any other value is read as an int.
                                // getView hides the cancel actions when the value is 1.
                                if (orderEn.getString("shopjstatus").equals("") || shopjstatus1.equals("-99")) {
                                    shopjstatus = 0;
                                } else {
                                    shopjstatus = orderEn.getInt("shopjstatus");//结算状态
                                }

                                //订单详情
                                JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                                // Builds the order's line items. Each Normal_Entity also receives
                                // the order-level money string, not a per-line total.
                                ArrayList<Normal_Entity> arrayList2 = new ArrayList<>();
                                for (int k = 0; k < orderdetailLi.length(); k++) {
                                    JSONObject ja = orderdetailLi.getJSONObject(k);
                                    String count1 = ja.getString("count");//数量
                                    // Here specname holds the line price and, below, saleprice
                                    // holds the spec name; both are passed to Normal_Entity in
                                    // that order.
                                    String specname = ja.getString("price");//规格价格

                                    JSONObject productEn = ja.getJSONObject("productEn");
                                    String id1 = productEn.getString("id");//产品id
                                    String name1 = productEn.getString("name");//产品名字
                                    JSONObject produ = ja.getJSONObject("productEn");
                                    JSONObject specEn = produ.getJSONObject("specEn");
                                    String img = produ.getString("img");//图片

                                    String saleprice = specEn.getString("specname");//商品规格
                                    Normal_Entity entity = new Normal_Entity(id1, name1, saleprice, specname, count1, img, money);
                                    arrayList2.add(entity);
                                }
                                // The fourth argument is fixed at 0. The label is built from the
                                // count, for example count "3" gives "共3件商品  合计：".
                                Order_Entity entity = new Order_Entity(freight, offerprice, distribution,
                                        0, ids, status,
                                        id, name, orderno,
                                        "共" + count + "件商品  合计：",
                                        money, updateDate,
                                        arrayList2, "更新时间:",
                                        shopjstatus);
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also runs after a JSONException, so the list redraws and both refresh
                        // states end even when a reply cannot be parsed.
                        adapter.notifyDataSetChanged();
                        mBGARefreshLayout.endRefreshing();
                        mBGARefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // On a network error the list is left unchanged; only the pull and
                        // load-more indicators are stopped.
                        mBGARefreshLayout.endRefreshing();
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on resume unless a load has already been flagged since the last pause.
        if (!isGetData) {
            isGetData = true;
            findorderbystatus(1, 1);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An entering animation loads page 1 once. Any exit animation, or an enter when data is
        // already flagged, clears the flag, so the next resume or enter reloads.
        if (enter && !isGetData) {
            isGetData = true;
            findorderbystatus(1, 1);
        } else {
            isGetData=false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here makes the next onResume fetch page 1 again.
        isGetData = false;
    }

    public void refresh(View view) {
        mBGARefreshLayout = view.findViewById(R.id.mBGARefreshLayout5);
        // Shows the load-more footer, whose spinner stays until endLoadingMore is called in the
        // request callback.
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down resets paging: page 1 replaces the list, and the next load-more asks
                // for page 2.
                page = 2;
                findorderbystatus(1, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Requests the current page in append mode and then advances the counter. For
                // example, after a refresh the first two load-mores ask for pages 2 and 3. The
                // counter advances whether or not the request succeeds. Returning true keeps the
                // footer showing until the callback ends it.
                findorderbystatus(0, page);
                page++;
                return true;
            }
        });
    }

    /**
     * Saves the order ids, pay type and row index for createcash and pay, then opens the password
     * popup with amounts displayed. The popup reports back through onPopWindowClickListener.
     */
    public void inoutPsw(String amounts, String noncestr, int rype, int po) {
        nonces = noncestr;
        types = rype;
        postion = po;
        menuWindow = new SelectPopupWindow(getActivity(), this, amounts);

        // winHeight minus rect.bottom is the part of the window below the visible frame, such as a
        // soft keyboard. With Gravity.BOTTOM this offset lifts the popup above it, for example
        // 1920 - 1200 = 720 px.
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getActivity().getWindow().getDecorView().getHeight();

        menuWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        // Only a completed entry triggers the check. The progress dialog shown here is stopped in
        // each branch of createcash's callbacks, including the error branch.
        if (complete) {
            MyDegrees.show(getActivity(), "正在校验...", true, null);
            createcash(psw, nonces);
        }
    }

    /**
     * Verifies the account password for the stored token. Only resCode "0" goes on to pay with the
     * saved types and postion; str is the bracketed order id string taken from nonces.
     */
    public void createcash(String psw, String str) {
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.checkaccountpassword)//
                .params("userId", id)
                .params("accountPassword", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "验证提现密码: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            String resCode = js.getString("resCode");
                            if (resCode.equals("0")) {
                                // pay is started before the progress dialog stops; its own result
                                // arrives later as a toast.
                                pay(str, types, postion);
                                MyDegrees.stop();
                            } else {
                                ToastUtils.showShortToast(getContext(), resDesc);
                                // setApplyorder(true) runs on a rejected password and on an
                                // unreadable reply. On a network error only the progress dialog is
                                // stopped.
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
                        MyDegrees.stop();
                    }
                });
    }

    /**
     * Posts a payment for orderid with payType set to type. The amount comes from arrayList at po,
     * so po must still index the same order when this runs.
     */
    public void pay(String orderid, Integer type, int po) {
        Log.i("test", "type: " + type);
        String token = myApplication.getSp().getString("token", "");
        // Starts from the stored two-decimal money string and adds freight only when that total
        // does not exceed offerprice. For example, money 30.00, offerprice 50 and freight 5 give
        // "35.00", while money 60.00 is sent unchanged. This matches the amount showPop displays.
        String decimalFormat1 = arrayList.get(po).getMoney();
        // Captured before the request, so the success branch removes this exact object even if the
        // list has changed in the meantime.
        final Order_Entity order = arrayList.get(po);
        if (Double.parseDouble(arrayList.get(po).getMoney())
                <= Double.parseDouble(arrayList.get(po).getOfferprice())) {
            double str = Double.parseDouble(arrayList.get(po).getMoney()) + Double.parseDouble(arrayList.get(po).getFreight());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat1 = decimalFormat.format(str);
        }
        OkHttpUtils.post(BaseUrl.payamount)//
                .params("userId", token)
                .params("orderIds", orderid)
                .params("amounts", decimalFormat1)
                .params("payType", type.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "支付: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            if (resCode.equals("0")) {
                                // For type 2 the reply's data carries the signed WeChat parameters
                                // and the order stays listed until a later reload. Other types
                                // show resDesc and drop the order from the list.
                                if (type == 2) {
                                    JSONObject data = js.getJSONObject("data");
                                    sign = data.getString("sign");
                                    timestamp = data.getString("timestamp");
                                    noncestr = data.getString("noncestr");
                                    partnerid = data.getString("partnerid");
                                    prepayid = data.getString("prepayid");
                                    // The JSON key "package" is stored in packages because package
                                    // is a reserved word in Java.
                                    packages = data.getString("package");
                                    appid = data.getString("appid");
                                    ToastUtils.showShortToast(getContext(), "正在调起微信支付...");
                                    pwx();
                                } else {
                                    ToastUtils.showShortToast(getContext(), resDesc);
                                    arrayList.remove(order);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShortToast(getContext(), resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends the stored WeChat parameters to the WeChat app, or only shows a toast if the app is
     * not installed. setPay(1004) is called only after the request is sent, so nothing is stored
     * when the app is missing.
     */
    public void pwx() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getContext(), "您还未安装微信客户端");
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
            myApplication.setPay(1004);
        }
    }

    /**
     * Binds the shared order list to rows and handles the row actions: payment popup,
     * cancel-reason dialog, receipt confirmation, phone dialog and shop link. Its fields keep
     * popup and dialog state shared by those handlers, so only the most recently opened popup and
     * reason choice are tracked.
     */
    public class Order_adapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        private LayoutInflater mInflater;
        private ArrayList<Order_Entity> list;
        MyApplication myApplication;
        private Context context;
        /**
         * Payment option buttons of the popup currently built by showPop; onCheckedChanged reads
         * these fields, so they always refer to the latest popup.
         */
        RadioButton rc_yue, rc_wx, rc_zfb, rc_zq;
        /**
         * Reason buttons of the latest dialog from show_Daubizu.
         */
        RadioButton rc_yue1, rc_yue2, rc_yue3;
        Integer sta;
        PopupWindow popupWindow;
        /**
         * Cancel reason chosen in show_Daubizu; cancelorder turns it into the remarks text.
         */
        int msg_type;
        /**
         * Pay type chosen in showPop and read when its pay button is pressed.
         */
        int type;
        /**
         * Frozen flag and balance from getuser. Both stay empty until that response arrives, and
         * showPop reads them for the balance text and the account-period row.
         */
        String str = "", amount = "";
        double money;

        /**
         * Also reassigns the fragment's api and starts getuser, so the balance is fetched once,
         * when the adapter is created.
         */
        public Order_adapter(Context context, MyApplication myApplication, ArrayList<Order_Entity> list) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            this.mInflater = LayoutInflater.from(context);
            this.myApplication = myApplication;
            this.list = list;
            this.context = context;
            getuser();
        }

        @Override
        public int getCount() {
            // An empty list still reports one row, so getView can show the no_null placeholder
            // instead of a blank list.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Each call inflates a new row rather than reusing convertView. When the list is
            // empty, the single row gets the placeholder layout.
            if (list.size() != 0) {
                MyView view1 = new MyView();
                view = mInflater.inflate(R.layout.item_expand_group_normal, null);
                view1.title = (TextView) view.findViewById(R.id.mTitle1);
                view1.mSerial = (TextView) view.findViewById(R.id.mSerial);
                view1.mCount1 = (TextView) view.findViewById(R.id.mCount1);
                view1.mMoney_Combined = (TextView) view.findViewById(R.id.mMoney_Combined);
                view1.mTimes = (TextView) view.findViewById(R.id.mTimes);
                view1.mlistView = (ListView) view.findViewById(R.id.mListview);
                view1.button = (TextView) view.findViewById(R.id.mType);
                view1.Clear = (TextView) view.findViewById(R.id.mClear);
                view1.Clear1 = (TextView) view.findViewById(R.id.mClear1);
                view1.name = (TextView) view.findViewById(R.id.mChanna_name);
                view1.mList_Yf = (TextView) view.findViewById(R.id.mList_Yf);

                LinearLayout mSj_Lin = (LinearLayout) view.findViewById(R.id.mSj_Lin);
                if (list != null && list.size() > 0) {
                    if (list.get(position).getName().equals("")) {
                        view1.title.setText("未知");
                    } else {
                        view1.title.setText(list.get(position).getName());
                    }
                    view1.mSerial.setText(
                            "订单编号:" + list.get(position).getBianhao()
                    );
                    view1.mCount1.setText(
                            list.get(position).getCount()
                    );
                    view1.mMoney_Combined.setText(
                            "￥" + list.get(position).getMoney()
                    );
                    view1.mTimes.setText(
                            list.get(position).getCtime()
                    );
                    view1.name.setText(list.get(position).getChanername());

                    // Freight of "0.00" or "0" counts as free delivery. Any other value adds a
                    // freight note and replaces the shown total with money plus freight, for
                    // example 12.50 + 3 shows ￥15.50. Unlike showPop and pay, this sum does not
                    // check offerprice.
                    if (list.get(position).getFreight().equals("0.00") || list.get(position).getFreight().equals("0")) {
                        view1.mList_Yf.setText("（免费配送）");
                    } else {
                        view1.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");
                        double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String decimalFormat1 = decimalFormat.format(str);
                        Log.i("test", "str: " + decimalFormat1);
                        view1.mMoney_Combined.setText(
                                "￥" + decimalFormat1
                        );
                    }

                    // Nested list showing the order's line items parsed in findorderbystatus.
                    Order_adapter2 adapter2 = new Order_adapter2(context, list.get(position).getList());
                    view1.mlistView.setAdapter(adapter2);
                    // The row type decides its actions. Type 0 offers cancel on Clear1 and pay on
                    // button; type 1 offers cancel on Clear and hides pay; type 3 offers receipt
                    // confirmation on button and a phone dialog on Clear; any other value hides
                    // both.
                    if (list.get(position).getType() == 0) {
                        sta = 10;
                        view1.Clear.setVisibility(View.GONE);
                        view1.Clear1.setVisibility(View.VISIBLE);
                        view1.Clear1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });
                        view1.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPop(v, position, list.get(position).getId());

                            }
                        });
                    } else if (list.get(position).getType() == 1) {
                        sta = 6;
                        view1.button.setVisibility(View.GONE);
                        view1.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Daubizu(list.get(position).getId(), position);
                            }
                        });
                    } else if (list.get(position).getType() == 3) {
                        sta = 3;
                        view1.button.setText("确认收货");
                        view1.Clear.setText("电话咨询");
                        if (view1.button.getText().toString().trim().equals("确认收货")) {
                            view1.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_sh(list.get(position).getId(), position);
                                }
                            });
                        }
                        view1.Clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_mobile();
                            }
                        });
                    } else {
                        view1.Clear.setVisibility(View.GONE);
                        view1.button.setVisibility(View.GONE);
                    }
                    // Tapping the shop header opens Shop_details with the shop id, not the order
                    // id.
                    mSj_Lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Shop_details.class);
                            intent.putExtra("id", list.get(position).getIds());
                            context.startActivity(intent);
                        }
                    });

                    // A settlement status of 1 hides both cancel actions, overriding whatever the
                    // type branch set.
                    if (list.get(position).getShopjstatus() == 1) {
                        view1.Clear.setVisibility(View.GONE);
                        view1.Clear1.setVisibility(View.GONE);
                    }
                }
            } else {
                view = mInflater.inflate(R.layout.no_null, null, false);
            }

            return view;
        }

        /**
         * Keeps the four payment radio buttons in showPop mutually exclusive. Unchecking fires
         * this again with isChecked false, which does nothing, so the updates do not loop.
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

        public void showPay_Success(View v) {
            View view = LayoutInflater.from(context).inflate(R.layout.pay_success, null, false);
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The transparent background
            // together with outside touch lets a tap outside close it.
            popupWindow = new PopupWindow(view, -1, -2);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            TextView mDetermine = (TextView) view.findViewById(R.id.mDetermine);
            mDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }


        /**
         * Confirmation dialog whose yes button cancels the order, using whatever reason msg_type
         * currently holds.
         */
        public void show_fh(String id, int po) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // The custom layout is set on the window after show(), and the buttons are looked up
            // afterwards, so the lookups find views from that layout.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_fh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test", "执行了2: ");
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


        //确认收货
        public void show_sh(String id, int po) {
            // Confirmation dialog whose yes button calls signorder for this order and row.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_sh);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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


        //打电话
        public void show_mobile() {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_phone);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the application's stored mobile number
                    // filled in, without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + myApplication.getMobile());
                    intent.setData(data);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.mFou1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        //选择取消原因并取消订单
        public void show_Daubizu(String id, int po) {
            // Each time it opens, the reason resets to 1 and the first option is checked. The
            // radio buttons and their row layouts both select a reason, keeping exactly one
            // checked.
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_beizhu);
            dialog.setCanceledOnTouchOutside(true);
            rc_yue1 = dialog.findViewById(R.id.rc_yue1);
            rc_yue2 = dialog.findViewById(R.id.rc_yue2);
            rc_yue3 = dialog.findViewById(R.id.rc_yue3);
            LinearLayout mLin1 = dialog.findViewById(R.id.mLin1);
            LinearLayout mLin2 = dialog.findViewById(R.id.mLin2);
            LinearLayout mLin3 = dialog.findViewById(R.id.mLin3);

            msg_type = 1;
            // Checked before any listener is attached, so this does not fire a callback.
            rc_yue1.setChecked(true);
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
                    // The remarks argument passed here is not used; cancelorder builds the text
                    // from msg_type.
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
         * Full-screen payment popup for row js. Its pay button either sends a WeChat payment at
         * once or asks for the password first.
         */
        public void showPop(View v, int js, String id) {
            View view = LayoutInflater.from(context).inflate(R.layout.show_pay1, null, false);
            popupWindow = new PopupWindow(view, -1, -1);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            Button mPay_success = (Button) view.findViewById(R.id.mPay_success);
            TextView mMoney = (TextView) view.findViewById(R.id.mMoney);
            TextView mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop);
            view.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Shows the same amount that pay will send: money plus freight when money does not
            // exceed offerprice, otherwise money alone.
            if (Double.parseDouble(list.get(js).getMoney()) <= Double.parseDouble(list.get(js).getOfferprice())) {
                double str = Double.parseDouble(list.get(js).getMoney()) + Double.parseDouble(list.get(js).getFreight());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String decimalFormat1 = decimalFormat.format(str);
                Log.i("test", "str: " + decimalFormat1);
                mMoney.setText("￥" + decimalFormat1);
            } else {
                mMoney.setText("￥ " + list.get(js).getMoney());
            }
            // Shows a balance of 0.0 until getuser has filled amount.
            if (amount.equals("")) {
                mAmount_Pop.setText("余额:" + 0.0 + "元");
            } else {
                mAmount_Pop.setText("余额:" + amount + "元");
            }
            rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
            // The balance option starts checked, and type is set to 3 below, so paying without
            // changing the selection uses type 3.
            rc_yue.setChecked(true);
            rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
            rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
            rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);
            TextView myezf = view.findViewById(R.id.myezf);//余额文字
            TextView mwxzf = view.findViewById(R.id.mwxzf);//微信文字
            TextView mZqzf = view.findViewById(R.id.mZqzf);//账期文字
            TextView mBg_text = view.findViewById(R.id.mBg_text);//关闭弹窗
            LinearLayout mLin_Zhang = view.findViewById(R.id.mLin_Zhang);//账期支付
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
            // Each option and its label set the pay type: the balance option 3, WeChat 2, rc_zfb 1
            // and the account-period option 4.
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

            // The account-period row shows only when isfrozen from getuser is neither "0" nor
            // empty, so it stays hidden until getuser has answered.
            if (!str.equals("0") && !str.equals("")) {
                mLin_Zhang.setVisibility(View.VISIBLE);
            } else {
                mLin_Zhang.setVisibility(View.GONE);
            }

            mPay_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 2) {
                        // The order id is wrapped in brackets for orderIds, for example "abc"
                        // becomes "[abc]". Type 2 skips the password and calls pay directly. Other
                        // types go through inoutPsw, which displays the unadjusted order money.
                        String idtype = "[" + id + "]";
                        pay(idtype, type, js);
                        popupWindow.dismiss();
                    } else {
                        String idtype = "[" + id + "]";
                        inoutPsw(list.get(js).getMoney(), idtype, type, js);
                        popupWindow.dismiss();
                    }
                }
            });
            // Shown centred in the window of the clicked view.
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }

        //获得用户信息
        public void getuser() {
            // Fetches the shop's isfrozen flag and balance into str and amount. A parse failure
            // leaves the previous values in place.
            String topken = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.getuser)//
                    .params("shopId", topken)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "获取用户信息: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                JSONObject data = js.getJSONObject("data");
                                str = data.getString("isfrozen");
                                amount = data.getString("amount");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        //取消订单
        public void cancelorder(String orderId, String remarks, int po) {
            String id = myApplication.getSp().getString("token", "");
            String s;
            // msg_type 1, 2 or any other value selects one of three fixed reason texts, which is
            // sent as remarks.
            if (msg_type == 1) {
                s = "我不想买了";
            } else if (msg_type == 2) {
                s = "填写信息错误，重新拍";
            } else {
                s = "其他原因";
            }
            // Captured before the request, so a successful reply removes this exact order even if
            // rows have moved in the meantime.
            final Order_Entity target = list.get(po);
            OkHttpUtils.post(BaseUrl.cancelorder)//
                    .params("shopId", id)
                    .params("orderId", orderId)
                    .params("remarks", s)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "取消订单: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                if (resCode.equals("0")) {
                                    list.remove(target);
                                    ToastUtils.showShortToast(context, "订单取消成功");
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShortToast(context, "订单取消失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }


        //商家收货
        public void signorder(String orderid, int position) {
            String id = myApplication.getSp().getString("token", "");
            // Captured before the request so a success removes this exact order, as in
            // cancelorder.
            final Order_Entity target = list.get(position);
            OkHttpUtils.post(BaseUrl.signorder)//
                    .params("shopId", id)
                    .params("orderId", orderid)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            Log.i("test", "收货: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                String resCode = js.getString("resCode");
                                String resDesc = js.getString("resDesc");
                                if (resCode.equals("0")) {
                                    list.remove(target);
                                    ToastUtils.showShortToast(context, "收货成功");
                                    notifyDataSetChanged();
                                } else {
                                    // A failure shows the server's resDesc, whereas cancelorder
                                    // shows a fixed message.
                                    ToastUtils.showShortToast(context, resDesc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Holds the views looked up for one row in getView. It is not attached to the row, so
         * every bind looks the views up again.
         */
        private class MyView {
            private TextView title, mSerial, mCount1, mMoney_Combined, mTimes, button, Clear, Clear1, name;
            ListView mlistView;
            private TextView mList_Yf;
            private ImageView icon;
        }
    }
}
