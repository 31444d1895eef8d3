/*
 * Shows a paged list of the shop's orders in a pull-to-refresh list, and runs the cancel,
 * confirm-receipt and payment actions for each order. findorderbystatus loads pages into the
 * shared arrayList, which the inner Order_adapter draws and also changes when a cancel, a receipt
 * or a balance-style payment succeeds. A payment starts in the adapter's popup. It goes straight
 * to pay for payType 1 and 2, or through the password popup and createcash for the other types.
 * pay then hands off to pwx or payAi, and the Alipay result comes back through mHandler. The token
 * in the application's shared preferences identifies the shop or user in every request.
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
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Adapter.Order_adapter2;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Normal_Entity;
import com.lorbevia.merchant.Entity.Order_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.ZFB.PayResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
 * Passes itself to SelectPopupWindow in inoutPsw, so onPopWindowClickListener can resume the
 * payment that was waiting when the password is entered.
 */
public class Fragment_1 extends Fragment implements SelectPopupWindow.OnPopWindowClickListener {
    ListView mMyListView;
    BGARefreshLayout mBGARefreshLayout;
    MyApplication myApplication;
    /**
     * Order_adapter holds this same list object, so clearing or adding here and then calling
     * notifyDataSetChanged is what redraws the rows; pay, cancelorder and signorder also remove
     * entries from it by object.
     */
    ArrayList<Order_Entity> arrayList = new ArrayList<Order_Entity>();
    Order_adapter adapter;
    TextView mZanwu1;
    /**
     * Next page to ask for on load-more. Page 1 always comes from the refresh path, so this starts
     * at 2 and every pull-to-refresh resets it to 2.
     */
    int page = 2;
    /**
     * nonces, types and postion hold the payment that is waiting for password verification.
     * inoutPsw sets them and createcash's success path reads them when it calls pay, so a second
     * inoutPsw before verification ends replaces them.
     */
    String nonces;
    String stringr;
    int postion;
    int types = 3;
    private SelectPopupWindow menuWindow; //自定义的弹出框类
    private static final int SDK_PAY_FLAG = 1;
    public String prepayid; //预支付交易会话ID
    public String appid;
    public String partnerid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String packages;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_1, container, false);
        // The WeChat API client is built before initView because the adapter constructor and pwx
        // both use the api field; the adapter sets the field again with the same app id.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        initView(view);
        return view;
    }

    /**
     * Stops a second load in the same visible period. onResume and onCreateAnimation fetch only
     * while this is false and then set it; onPause and an exit animation clear it, so the next
     * appearance fetches again.
     */
    private boolean isGetData = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isGetData) {
            isGetData = true;
            findorderbystatus(1, 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("test", "hidden: " + hidden);
        findorderbystatus(1, 1);
    }

    /**
     * Binds the adapter to the shared list before the first fetch, so a reply only needs
     * notifyDataSetChanged to show its rows.
     */
    public void initView(View view) {
        myApplication = (MyApplication) getActivity().getApplication();
        mMyListView = (ListView) view.findViewById(R.id.mMyListView);
        mZanwu1 = (TextView) view.findViewById(R.id.mZanwu1);
        adapter = new Order_adapter(getContext(), myApplication, arrayList);
        mMyListView.setAdapter(adapter);
        // refresh(view) runs right after the request is sent and assigns mBGARefreshLayout. Both
        // response callbacks of findorderbystatus call it, so it has to be set before any reply is
        // handled.
        findorderbystatus(1, 1);
        refresh(view);
    }

    /**
     * Posts one page request (eight per page) for the current shop, then rebuilds or extends
     * arrayList from the reply. type 1 clears the list first and is used for refreshes; any other
     * value appends and is used for load-more. Because every type-1 reply clears before adding,
     * several page-1 loads fired close together leave one copy of each order, not duplicates.
     */
    public void findorderbystatus(int type, Integer page) {
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findorderbystatus)
                .params("shopId", id)
                .params("status", "")
                .params("pageNo", page.toString())
                .params("pageSize", "8")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "订单列表1: " + s);
                        if (type == 1) {
                            arrayList.clear();
                        }
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONArray data = js.getJSONArray("data");
                            // Each entry has a supEn object with the shop's id, name, offerprice
                            // and distribution, and an orderEn object with the order itself. A
                            // missing key or a wrong type throws JSONException, which ends the
                            // loop; the orders already added stay in the list.
                            for (int i1 = 0; i1 < data.length(); i1++) {
                                JSONObject ji = data.getJSONObject(i1);
                                JSONObject supEn = ji.getJSONObject("supEn");
                                String ids = supEn.getString("id");
                                String name = supEn.getString("name");
                                String offerprice = supEn.getString("offerprice");
                                int distribution = supEn.getInt("distribution");
                                JSONObject orderEn = ji.getJSONObject("orderEn");
                                String id = orderEn.getString("id");
                                String freight = orderEn.getString("freight");
                                String orderno = orderEn.getString("orderno");
                                String updateDate = orderEn.getString("updateDate");
                                // The amount is set to two decimals, so "12.5" becomes "12.50" and
                                // "7" becomes "7.00". This formatted string is stored on the order
                                // and on each of its detail entities.
                                double str = Double.parseDouble(orderEn.getString("amount"));
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String string = decimalFormat.format(str);
                                String count = orderEn.getString("count");
                                int status = orderEn.getInt("status");
                                int shopjstatus;
                                String shopjstatus1 = orderEn.getString("shopjstatus");
                                // An empty shopjstatus or "-99" maps to 0, and any other value is
                                // read as an int. A value of 1 later hides both cancel views in
                                // getView.
                                if (orderEn.getString("shopjstatus").equals("") || shopjstatus1.equals("-99")) {
                                    shopjstatus = 0;
                                } else {
                                    shopjstatus = orderEn.getInt("shopjstatus");
                                }
                                // Each detail of the order becomes one Normal_Entity for the
                                // nested product list in its row; a detail without productEn or
                                // specEn throws and ends parsing of the whole page.
                                JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                                ArrayList<Normal_Entity> arrayList2 = new ArrayList<>();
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
                                    Normal_Entity entity = new Normal_Entity(id1, name1, saleprice, specname, count1, img, string);
                                    arrayList2.add(entity);
                                }
                                // The item count is put into the label passed to Order_Entity, so
                                // a count of 3 yields "共3件商品  合计：". The formatted amount, update
                                // time, detail list and mapped shopjstatus are stored with it.
                                Order_Entity entity = new Order_Entity(freight, offerprice, distribution, 0, ids, status, id, name, orderno, "共" + count + "件商品  合计：", string, updateDate, arrayList2, "更新时间:", shopjstatus);
                                arrayList.add(entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a full parse and a parse failure, so the list redraws
                        // and both refresh indicators stop whatever the reply contained.
                        adapter.notifyDataSetChanged();
                        mBGARefreshLayout.endRefreshing();
                        mBGARefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        mBGARefreshLayout.endRefreshing();
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
    }

    /**
     * Wires up pull-to-refresh and load-more. Pulling reloads page 1 and resets page. Reaching the
     * end loads the current page and then moves page forward, so after a refresh the first
     * load-more asks for page 2 and leaves page at 3.
     */
    public void refresh(View view) {
        mBGARefreshLayout = (BGARefreshLayout) view.findViewById(R.id.mBGARefreshLayout);
        mBGARefreshLayout.setIsShowLoadingMoreView(true);
        // The second argument turns on the load-more footer, matching setIsShowLoadingMoreView
        // above.
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
        mBGARefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        mBGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 2;
                findorderbystatus(1, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page moves forward as soon as the request is sent, not when the reply arrives. A
                // failed page is therefore not asked for again on the next load-more. Returning
                // true tells the layout a load is running until findorderbystatus calls
                // endLoadingMore.
                findorderbystatus(0, page);
                page++;
                return true;
            }
        });
    }

    /**
     * Opens the payment password popup for a type 3 or 4 payment. It stores the bracketed order
     * ids, the pay type and the row position for use after the password is checked; amounts goes
     * only to the popup.
     */
    public void inoutPsw(String amounts, String noncestr, int rype, int po) {
        nonces = noncestr;
        types = rype;
        postion = po;
        menuWindow = new SelectPopupWindow(getActivity(), Fragment_1.this, amounts);
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getActivity().getWindow().getDecorView().getHeight();
        // The y offset lifts the popup above any bar below the visible frame. With a decor height
        // of 1920 and a visible bottom of 1776, it is placed 144 pixels above the bottom edge.
        menuWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        if (complete) {
            MyDegrees.show(getActivity(), "正在校验...", true, null);
            createcash(psw, nonces);
        }
    }

    //验证提现密码
    public void createcash(String psw, String str) {
        // Checks the password with the server before a type 3 or 4 payment. Only resCode "0" goes
        // on to pay with the stored nonces, types and postion, which is why str here is the stored
        // order-id list. Every path, including parse and network errors, stops MyDegrees. Each
        // path that is not a success also calls setApplyorder(true).
        String id = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId", id)
                .params("accountPassword", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "验证提现密码: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resDesc = js.getString("resDesc");
                            if (js.getString("resCode").equals("0")) {
                                pay(str, types, postion);
                                MyDegrees.stop();
                            } else {
                                ToastUtils.showShortToast(getContext(), resDesc);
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
                        myApplication.setApplyorder(true);
                        MyDegrees.stop();
                    }
                });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData = true;
            findorderbystatus(1, 1);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    /**
     * Draws each order in arrayList with a nested product list and buttons that depend on its
     * type. It also owns the dialogs and popups for cancelling, confirming receipt and choosing a
     * payment method. Being an inner class lets it call the fragment's pay, inoutPsw and api
     * directly.
     */
    public class Order_adapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

        private Context context;
        private LayoutInflater mInflater;
        PopupWindow popupWindow;
        RadioButton rc_yue;
        RadioButton rc_yue1;
        RadioButton rc_yue2;
        RadioButton rc_yue3;
        RadioButton rc_wx;
        RadioButton rc_zfb;
        RadioButton rc_zq;
        MyApplication myApplication;
        /**
         * Holds the isfrozen value from getuser; "0" or empty hides the mLin_Zhang row in the
         * payment popup.
         */
        String str = "";
        /**
         * Payment type picked in the open popup: 3 for rc_yue (set again on each showPop), 2 for
         * rc_wx, 1 for rc_zfb and 4 for rc_zq. In pay, 2 leads to WeChat and 1 to Alipay; 3 and 4
         * go through the password popup first.
         */
        int type;
        /**
         * Cancel reason picked in show_Daubizu, 1 to 3. It keeps its last value between dialogs.
         * Before any cancel dialog opens it is 0, which cancelorder treats as "其他原因".
         */
        int msg_type;
        /**
         * Account balance text from getuser. It stays empty until the reply arrives, and showPop
         * then shows it as 0.0.
         */
        String amount = "";
        double money;
        /**
         * Same object as the fragment's arrayList, so removals made here also change what pay
         * finds at a given position.
         */
        private ArrayList<Order_Entity> list;
        Integer sta;

        public Order_adapter(Context context, MyApplication myApplication, ArrayList<Order_Entity> list) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            mInflater = LayoutInflater.from(context);
            this.myApplication = myApplication;
            this.list = list;
            this.context = context;
            // Starts loading the balance and frozen flag as soon as the adapter exists; a showPop
            // opened before the reply still shows the empty defaults.
            getuser();
        }

        @Override
        public int getCount() {
            if (list.size() == 0) {
                return 1;
            }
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

        /**
         * convertView is never reused. Every call inflates a fresh row, so the click listeners set
         * below always belong to this row's position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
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
                view1.mSj_Lin = (LinearLayout) view.findViewById(R.id.mSj_Lin);
                view1.mList_Yf = (TextView) view.findViewById(R.id.mList_Yf);
                if (list != null && list.size() > 0) {
                    if (list.get(position).getName().equals("")) {
                        view1.title.setText("未知");
                    } else {
                        view1.title.setText(list.get(position).getName());
                    }
                    view1.mSerial.setText("订单编号:" + list.get(position).getBianhao());
                    view1.mCount1.setText(list.get(position).getCount());
                    view1.mMoney_Combined.setText("￥" + list.get(position).getMoney());
                    view1.mTimes.setText(list.get(position).getCtime());
                    view1.name.setText(list.get(position).getChanername());
                    // Only the exact strings "0.00" and "0" count as free delivery. Otherwise the
                    // total shown adds freight to the amount, so "12.50" plus "3" shows ￥15.50.
                    if (list.get(position).getFreight().equals("0.00") || list.get(position).getFreight().equals("0")) {
                        view1.mList_Yf.setText("（免费配送）");
                    } else {
                        view1.mList_Yf.setText("（含运费￥" + list.get(position).getFreight() + "）");
                        //金额小数点后两位
                        double str = Double.parseDouble(list.get(position).getMoney()) + Double.parseDouble(list.get(position).getFreight());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String string = decimalFormat.format(str);
                        Log.i("test", "str: " + string);
                        view1.mMoney_Combined.setText("￥" + string);
                    }
                    // Each row gets its own adapter over the order's detail list built in
                    // findorderbystatus.
                    Order_adapter2 adapter = new Order_adapter2(context, list.get(position).getList());
                    view1.mlistView.setAdapter(adapter);
                    // getType picks the actions. 0 shows Clear1 for cancel and the button for
                    // payment. 1 shows only Clear for cancel. 3 turns the button into
                    // confirm-receipt and Clear into a phone dialog. Any other value hides both
                    // Clear and button.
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
                    //判断已完成订单
                    if (list.get(position).getShopjstatus() == 1) {
                        view1.Clear.setVisibility(View.GONE);
                        view1.Clear1.setVisibility(View.GONE);
                    }
                    // The shop block opens Shop_details with the supEn id stored for this order.
                    view1.mSj_Lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Shop_details.class);
                            intent.putExtra("id", list.get(position).getIds());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                view = mInflater.inflate(R.layout.no_null, null, false);
            }
            return view;
        }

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
         * Centred confirmation popup that its mDetermine button closes. It writes to the shared
         * popupWindow field, so it replaces the reference to any payment popup.
         */
        public void showPay_Success(View v) {
            View view = LayoutInflater.from(context).inflate(R.layout.pay_success, null, false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
         * Yes/no dialog whose yes calls cancelorder. The reason sent is whatever msg_type holds
         * from the last cancel dialog, or 0 if none has opened.
         */
        public void show_fh(String id, int po) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            // show() comes before setContentView because AlertDialog installs its own content when
            // shown and would replace a layout set earlier; the findViewById calls below need this
            // layout.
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

        /**
         * Confirm-receipt dialog. Yes calls signorder, which removes the row only when the server
         * accepts.
         */
        public void show_sh(String id, int po) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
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

        /**
         * Shows the application's mobile number. The call button uses ACTION_DIAL, which opens the
         * dialer with the number filled in but does not place the call.
         */
        public void show_mobile() {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.show_phone);
            dialog.setCanceledOnTouchOutside(true);
            TextView mTextContent = (TextView) dialog.findViewById(R.id.mTextContent);
            mTextContent.setText("订单正在配送中\n请联系" + myApplication.getMobile() + "进行咨询");
            dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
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
         * Cancel dialog with three reasons. Confirming sends cancelorder, which turns msg_type
         * into the reason text.
         */
        public void show_Daubizu(String id, int po) {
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
            // Each opening starts on reason 1, whatever was picked the last time.
            rc_yue1.setChecked(true);
            msg_type = 1;
            // Each radio's listener checks itself and unchecks the other two, so exactly one
            // reason stays selected and msg_type matches it.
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
            // Tapping a whole row has the same effect as tapping its radio, so the larger area
            // also picks the reason.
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
         * Payment popup for the order at row js. It shows the amount and balance and lets the user
         * pick a method. On confirm it either calls pay directly for types 1 and 2 or opens the
         * password popup for types 3 and 4, passing js on as the row position.
         */
        public void showPop(View v, final int js, final String id) {
            View view = LayoutInflater.from(context).inflate(R.layout.show_pay1, null, false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
            //金额小数点后两位
            if (Double.parseDouble(list.get(js).getMoney()) <= Double.parseDouble(list.get(js).getOfferprice())) {
                double str = Double.parseDouble(list.get(js).getMoney()) + Double.parseDouble(list.get(js).getFreight());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String string = decimalFormat.format(str);
                Log.i("test", "str: " + string);
                mMoney.setText("￥" + string);
            } else {
                mMoney.setText("￥ " + list.get(js).getMoney());
            }

            if (amount.equals("")) {
                mAmount_Pop.setText("余额:" + "0.0元");
            } else {
                mAmount_Pop.setText("余额:" + amount + "元");
            }
            rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
            // Every opening starts with rc_yue checked, matching the type = 3 set below.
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
            // The shared onCheckedChanged keeps the radios exclusive. The click listeners below
            // also set type, and each label TextView picks the same option as its radio.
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
            // The row is hidden while the frozen flag is "0" or empty, which includes the time
            // before getuser's reply arrives.
            if (str.equals("0") || str.equals("")) {
                mLin_Zhang.setVisibility(View.GONE);
            } else {
                mLin_Zhang.setVisibility(View.VISIBLE);
            }
            mPay_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 2 || type == 1) {
                        // The order id is wrapped as a one-item list, so id 57 becomes "[57]",
                        // which the server receives as orderIds.
                        String idtype = "[" + id + "]";
                        pay(idtype, type, js);
                        popupWindow.dismiss();
                    } else {
                        String idtype = "[" + id + "]";
                        // The password popup gets the amount as stored, while pay works out the
                        // amount it sends on its own.
                        inoutPsw(list.get(js).getMoney(), idtype, type, js);
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }

        private class MyView {
            private TextView title;
            private ImageView icon;
            private TextView mSerial;
            private TextView mCount1;
            private TextView mMoney_Combined;
            private TextView mTimes;
            ListView mlistView;
            private TextView button;
            private TextView Clear;
            private TextView name;
            private TextView Clear1;
            private LinearLayout mSj_Lin;
            private TextView mList_Yf;
        }

        /**
         * Loads isfrozen and amount for the current shop into str and amount. A parse failure
         * keeps the earlier values, and there is no onError handler here, so a failed request
         * leaves them as they were.
         */
        public void getuser() {
            String topken = myApplication.getSp().getString("token", "");
            OkHttpUtils.post(BaseUrl.getuser)
                    .params("shopId", topken)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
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
            // The reason text sent comes from msg_type. 1 and 2 each pick their own sentence, and
            // any other value, including the starting 0, sends "其他原因".
            String id = myApplication.getSp().getString("token", "");
            String s = null;
            if (msg_type == 1) {
                s = "我不想买了";
            } else if (msg_type == 2) {
                s = "填写信息错误，重新拍";
            } else {
                s = "其他原因";
            }
            // The entity is captured before the request, so the success callback removes this
            // exact order by object even if other rows were removed in the meantime and po no
            // longer points at it.
            final Order_Entity target = list.get(po);
            OkHttpUtils.post(BaseUrl.cancelorder)
                    .params("shopId", id)
                    .params("orderId", orderId)
                    .params("remarks", s)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                            Log.i("test", "取消订单: " + s);
                            try {
                                JSONObject js = new JSONObject(s);
                                // Only resCode "0" removes the row. Other codes show a failure
                                // toast and keep it, and a network failure shows nothing because
                                // no onError is given.
                                if (js.getString("resCode").equals("0")) {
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

        //收货确认
        public void signorder(String orderid, final int position) {
            String id = myApplication.getSp().getString("token", "");
            // Captured before the request for the same reason as in cancelorder: removal by object
            // stays correct after earlier rows are gone.
            final Order_Entity target = list.get(position);
            OkHttpUtils.post(BaseUrl.signorder)
                    .params("shopId", id)
                    .params("orderId", orderid)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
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
                                    // On refusal the server's own resDesc is shown and the row
                                    // stays.
                                    ToastUtils.showShortToast(context, resDesc);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * Gives the Alipay result back to the thread that created the fragment, so the toasts and
     * beginRefreshing below run there, not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in payAi.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // beginRefreshing triggers the layout delegate, which resets page and
                        // reloads page 1, so the order's new state shows up. A "8000" result below
                        // does not refresh the list.
                        mBGARefreshLayout.beginRefreshing();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就判断为支付失败
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            mBGARefreshLayout.beginRefreshing();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Works out the amount to charge and asks the server to start payment for orderid with
     * payType. A resCode "0" reply is then routed by type: 2 goes to pwx with the WeChat fields, 1
     * goes to payAi with ORDER_INFO, and any other type counts as settled and removes the order
     * row.
     */
    public void pay(String orderid, final Integer type, int po) {
        Log.i("test", "type: " + type);
        //获取登录后的id
        String token = myApplication.getSp().getString("token", "");
        // po indexes arrayList at the moment pay runs. The entity is captured so the later removal
        // hits this order even if the list changes during the request.
        String str = arrayList.get(po).getMoney();
        final Order_Entity order = arrayList.get(po);
        // With amount "20.00", offerprice "30" and freight "5", the request sends "25.00". With
        // amount "40.00" and the same offerprice, it sends "40.00" unchanged.
        if (Double.parseDouble(arrayList.get(po).getMoney()) <= Double.parseDouble(arrayList.get(po).getOfferprice())) {
            double s = Double.parseDouble(arrayList.get(po).getMoney()) + Double.parseDouble(arrayList.get(po).getFreight());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            str = decimalFormat.format(s);
        }
        Log.i("test", "pay: " + str);
        final String finalStr = str;
        OkHttpUtils.post(BaseUrl.payamount)
                .params("userId", token)
                .params("orderIds", orderid)
                .params("amounts", finalStr)
                .params("payType", type.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "支付: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            if (resCode.equals("0")) {
                                // Fills the public fields that pwx copies into PayReq, so they
                                // must be set before pwx runs.
                                if (type.intValue() == 2) { //微信支付
                                    JSONObject data = js.getJSONObject("data");
                                    sign = data.getString("sign");
                                    timestamp = data.getString("timestamp");
                                    noncestr = data.getString("noncestr");
                                    partnerid = data.getString("partnerid");
                                    prepayid = data.getString("prepayid");
                                    packages = data.getString("package");
                                    appid = data.getString("appid");
                                    ToastUtils.showShortToast(getContext(), "正在调起微信支付...");
                                    pwx();
                                } else if (type.intValue() == 1) { //支付宝支付
                                    JSONObject data = js.getJSONObject("data");
                                    String ORDER_INFO = data.getString("ORDER_INFO");
                                    payAi(ORDER_INFO);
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
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map goes
     * back through mHandler under SDK_PAY_FLAG, and the second argument asks the SDK to show its
     * loading indicator.
     */
    public void payAi(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the prepared WeChat pay request through api using the fields that pay filled in. If
     * WeChat is not installed, only a toast appears, and neither sendReq nor setPay runs.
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
     * Shared by onCreateView, the adapter constructor and pwx; it has to exist before any payment
     * reaches pwx.
     */
    private IWXAPI api;
}
