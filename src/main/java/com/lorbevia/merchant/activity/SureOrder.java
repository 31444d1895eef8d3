/*
 * Runs the order-confirmation and payment screen for a cart passed in through the intent. initView
 * reads the stores and their goods, totals them with the freight rules in calulate, lists them
 * through ShopcatAdapter1 and, when the submit button is tapped, posts the bills through
 * applyorder. The returned order ids go to showPop, which loads hongbao entries in data, lets the
 * user pick one and a payment option, and then calls pay directly for types 1 and 2 or goes
 * through the password popup and createcash first. Fields such as money, qian, redevnid, type and
 * stringr carry state between these asynchronous callbacks, so the order in which they are
 * assigned matters.
 */
package com.lorbevia.merchant.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.GoodsInfo;
import com.lorbevia.merchant.Entity.Hongbao_Entity;
import com.lorbevia.merchant.Entity.StoreInfo;
import com.lorbevia.merchant.Entity.User;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.Util.UtilTool;
import com.lorbevia.merchant.Util.UtilsLog;
import com.lorbevia.merchant.ZFB.PayResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the checked-change listener for the four payment radio buttons through
 * onCheckedChanged, and receives the password popup's result through onPopWindowClickListener.
 */
public class SureOrder extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SelectPopupWindow.OnPopWindowClickListener {
    /**
     * Holds whichever popup was shown last, either the payment sheet from showPop or the one from
     * showPay_Success; pay and the sheet's own buttons dismiss through this field.
     */
    PopupWindow popupWindow;
    MyApplication myApplication;
    /**
     * mHeji_price shows the grand total from calulate; the three morder_ views are filled by the
     * getuser callback.
     */
    TextView mHeji_price, morder_Name, morder_Mobile, morder_Address, mShow_btn;
    /**
     * Grand total of all goods plus freight as computed by calulate; it is reset to 0 at the start
     * of each call so repeated calls do not accumulate.
     */
    double mtotalPrice = 0;
    /**
     * Stores, and below them their goods keyed by each store's getId(); every store id must map to
     * a non-null list, because calulate, the submit handler and the adapter all call size() on it.
     */
    private List<StoreInfo> groups;
    private Map<String, List<GoodsInfo>> childs;
    FrameLayout header_left_img1;
    ExpandableListView mOrder_ListView;
    RadioButton rc_yue, rc_wx, rc_zfb, rc_zq;
    private IWXAPI api;//微信支付实例
    /**
     * Filled from the pay response when payType is 2 and copied field by field into the PayReq by
     * pwx.
     */
    public String appid, noncestr, packages, partnerid, prepayid, sign, timestamp;
    /**
     * Password-entry popup created by inoutPsw; what the user enters comes back through
     * onPopWindowClickListener.
     */
    private SelectPopupWindow menuWindow;
    /**
     * money is the amount currently due as a two-decimal string and is what pay sends; s2 collects
     * order ids in applyorder; str and amount hold isfrozen and amount from getuser and stay empty
     * until that request answers.
     */
    String money = "0", s2 = "", str = "", amount = "";

    /**
     * Sets up the header, creates the WeChat API handle that pwx later uses, then builds the
     * screen; initView has to run after setContentView because it looks up views from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        setHeader(R.color.bcolor, "确认订单", "", -1);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();
    }

    /**
     * Re-enables the header's left control, which showPop disables while the payment sheet is
     * open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        header_left_img1.setEnabled(true);
    }

    /**
     * Starts the getuser request, binds views, loads the cart from the extras sj, sp and count,
     * computes the total and fills the expandable list with every group expanded. The loading
     * indicator is stopped synchronously at the end, so it does not wait for getuser's reply.
     */
    public void initView() {
        MyDegrees.show(this, "加载中...", true, null);
        myApplication = (MyApplication) getApplication();
        // Only sends the request; its callback writes to the morder_ views, which are bound by the
        // lines below.
        getuser();
        mShow_btn = (TextView) findViewById(R.id.mShow_btn);
        mOrder_ListView = (ExpandableListView) findViewById(R.id.mOrder_ListView);
        mOrder_ListView.setGroupIndicator(null);
        mHeji_price = (TextView) findViewById(R.id.mHeji_price);
        morder_Name = (TextView) findViewById(R.id.morder_Name);
        morder_Mobile = (TextView) findViewById(R.id.morder_Mobile);
        morder_Address = (TextView) findViewById(R.id.morder_Address);
        header_left_img1 = (FrameLayout) findViewById(R.id.header_left_img1);
        groups = (List<StoreInfo>) getIntent().getSerializableExtra("sj");
        childs = (Map<String, List<GoodsInfo>>) getIntent().getSerializableExtra("sp");
        // count falls back to -1 when the extra is missing and is only handed on to the adapter.
        int count = getIntent().getIntExtra("count", -1);
        // calulate reads groups and childs, so it has to run after both extras are loaded.
        calulate();
        adapter = new ShopcatAdapter1(groups, childs, this, count);
        mOrder_ListView.setAdapter(adapter);
        // Expanding each group makes every store's goods visible without a tap, since the group
        // indicator is hidden above.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mOrder_ListView.expandGroup(i);
        }
        mShow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDegrees.show(SureOrder.this, "正在生成订单...", true, null);
                // Builds one JSON object per good across all stores; for example, a good priced
                // 19.9 with count 3 becomes {"price":19.9,"num":3,"id":<its bill id>}.
                JSONArray js = new JSONArray();
                for (int i = 0; i < groups.size(); i++) {
                    StoreInfo group = groups.get(i);
                    List<GoodsInfo> child = childs.get(group.getId());
                    for (int j = 0; j < child.size(); j++) {
                        GoodsInfo good = child.get(j);
                        JSONObject ji = new JSONObject();
                        try {
                            ji.put("price", good.getPrice());
                            ji.put("num", good.getCount());
                            ji.put("id", good.getBillId());
                            js.put(ji);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyDegrees.stop();
                        }
                    }
                }
                // The tapped view is passed along so showPop can anchor the payment sheet to its
                // window.
                applyorder(js, v);
            }
        });
        MyDegrees.stop();
    }

    /*计算*/
    public void calulate() {
        // Sums count × price for each good, rounded to two places by mul, and keeps a per-store
        // subtotal str1 so each store's freight rule can be applied separately.
        mtotalPrice = 0;
        for (int i = 0; i < groups.size(); i++) {
            double str1 = 0;
            StoreInfo group = groups.get(i);
            List<GoodsInfo> child = childs.get(group.getId());
            for (int j = 0; j < child.size(); j++) {
                GoodsInfo good = child.get(j);
                mtotalPrice += mul(good.getCount(), good.getPrice(), 2);
                str1 += mul(good.getCount(), good.getPrice(), 2);
            }
            // An offer price of "0", "" or "0.00" means there is no threshold, so the store's
            // freight is added. Otherwise freight is added only when the store subtotal is below
            // the offer price. Example: subtotal 59.7, offer price "100" and freight "10" add 10
            // for 69.7, while a subtotal of 120 adds nothing.
            if (groups.get(i).getOfferprice().equals("0") || groups.get(i).getOfferprice().equals("") || groups.get(i).getOfferprice().equals("0.00")) {
                // getFreight must parse as a double; an empty freight string throws
                // NumberFormatException here.
                mtotalPrice += Double.parseDouble(groups.get(i).getFreight());
            } else {
                if (str1 >= Double.parseDouble(groups.get(i).getOfferprice())) {
                } else {
                    mtotalPrice += Double.parseDouble(groups.get(i).getFreight());
                }
            }
        }
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String s = decimalFormat1.format(mtotalPrice);
        // money keeps the formatted string, so 69.7 becomes "69.70"; later BigDecimal subtractions
        // and the pay request use this string, not mtotalPrice.
        money = s;
        mHeji_price.setText("￥" + String.valueOf(s));
    }

    public void inoutPsw(View view) {
        // The popup receives the current money, so it shows the amount after any hongbao
        // deduction.
        String amounts = String.valueOf(money);
        menuWindow = new SelectPopupWindow(this, this, amounts);
        // 显示窗口
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();
        // getWindowVisibleDisplayFrame gives the visible area. With a decor height of 1920 and a
        // visible bottom of 1200, the y offset is 720, which lifts the bottom-anchored popup above
        // the covered strip.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    /*确认订单*/
    public void applyorder(JSONArray js, View v) {
        // Posts the bills array as a single string parameter. On success it joins the returned
        // order ids and opens the payment sheet; on an error code or an unparseable reply it shows
        // the message and closes the screen.
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.applyorder).params("bills", js.toString());
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "确认下单: " + result);
                try {
                    JSONObject js = new JSONObject(result);
                    String resDesc = js.getString("resDesc");
                    String resCode = js.getString("resCode");
                    // resCode "0" is the success case in applyorder, pay and createcash alike.
                    if (resCode.equals("0")) {
                        JSONArray data = js.getJSONArray("data");
                        s2 = "";
                        // Joins the ids with commas and no trailing comma; returned ids 101 and
                        // 102 give s2 "101,102" and s1 "[101,102]", which is what showPop, data
                        // and pay receive as order ids.
                        for (int i1 = 0; i1 < data.length(); i1++) {
                            JSONObject jsi = data.getJSONObject(i1);
                            String orderno = jsi.getString("id");
                            if (data.length() == 0) {
                                s2 = orderno;
                            } else {
                                if (data.length() - 1 == i1) {
                                    s2 = s2 + orderno;
                                } else {
                                    s2 = s2 + orderno + ",";
                                }
                            }
                        }
                        MyDegrees.stop();
                        String s1 = "[" + s2 + "]";
                        Log.i("test", "s1: " + s1);
                        // Records on the application object that an order was created, before the
                        // payment sheet opens.
                        myApplication.setOrder(true);
                        showPop(v, s1);
                    } else {
                        ToastUtils.showShortToast(SureOrder.this, resDesc);
                        MyDegrees.stop();
                        SureOrder.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyDegrees.stop();
                    SureOrder.this.finish();
                }
            }
        });
    }

    /**
     * Fetches the account for the stored token and fills the contact name, phone and address
     * lines.
     */
    public void getuser() {
        // The stored token is sent as shopId; if no token is stored, an empty string is sent.
        String topken = myApplication.getSp().getString("token", "");
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.getuser).params("shopId", topken);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "获取用户信息: " + result);
                try {
                    JSONObject js = new JSONObject(result);
                    JSONObject data = js.getJSONObject("data");
                    // str and amount are read before the Gson mapping. showPop later uses them to
                    // decide whether mLin_Zhang is shown and what mAmount_Pop says; if showPop
                    // runs before this reply arrives, both are still empty.
                    str = data.getString("isfrozen");
                    amount = data.getString("amount");
                    Gson gson = new Gson();
                    User user = gson.fromJson(data.toString(), User.class);
                    // When either charge or contact is empty, the lines fall back to name and
                    // account; only when both are present are charge and contact shown. Each empty
                    // value is shown as the unknown placeholder text.
                    if (user.getCharge().equals("") || user.getContact().equals("")) {
                        if (user.getName().equals("")) {
                            morder_Name.setText("联系人:未知");
                        } else {
                            morder_Name.setText("联系人:" + user.getName());
                        }
                        if (user.getAccount().equals("")) {
                            morder_Mobile.setText("联系电话:未知");
                        } else {
                            morder_Mobile.setText("联系电话:" + user.getAccount());
                        }
                    } else {
                        if (user.getCharge().equals("")) {
                            morder_Name.setText("联系人:未知");
                        } else {
                            morder_Name.setText("联系人:" + user.getCharge());
                        }
                        if (user.getContact().equals("")) {
                            morder_Mobile.setText("联系电话:未知");
                        } else {
                            morder_Mobile.setText("联系电话:" + user.getContact());
                        }
                    }
                    // The address line puts region before address and is replaced by the unknown
                    // text only when address itself is empty.
                    if (user.getAddress().equals("")) {
                        morder_Address.setText("配送地址:未知");
                    } else {
                        morder_Address.setText("配送地址:" + user.getRegion() + user.getAddress());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Amount of the currently chosen hongbao entry as a decimal string; data sets it for the first
     * entry, the list click sets it for the tapped one, and the checkbox listener reads it.
     */
    String hongbao;
    /**
     * Created inside data's callback, so it is null until that reply arrives; the checkbox
     * listener and the list click call notifyDataSetChanged on it.
     */
    Hongbao_Adapter adapter1;
    private ShopcatAdapter1 adapter;

    /*底部已经提交*/
    public void showPop(View v, String orderid) {
        // Shows the payment sheet for the created orders. It copies money into qian, starts data
        // to fetch hongbao entries (which may lower money), and wires up the hongbao picker, the
        // four payment options and the pay button.
        View view = LayoutInflater.from(this).inflate(R.layout.show_pay, null, false);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable and not dismissed by outside touches, so the sheet stays open until one of
        // its own controls dismisses it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the sheet to 0.4 alpha; the dismiss listener restores 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // qian keeps the undiscounted total, while money is overwritten by every hongbao
        // subtraction; unchecking the box restores money from qian.
        qian = money;
        // Disabled so the header control cannot be used while the sheet is open; onPause turns it
        // back on.
        header_left_img1.setEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        Button mPay_success = (Button) view.findViewById(R.id.mPay_success);
        TextView mMoney = (TextView) view.findViewById(R.id.mMoney1);
        LinearLayout mLin_Zhang = (LinearLayout) view.findViewById(R.id.mLin_Zhang);
        TextView mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop);
        FrameLayout mFrameLayout = (FrameLayout) view.findViewById(R.id.mFrameLayout);
        ListView mHongbaoListView = (ListView) view.findViewById(R.id.mHongbaoListView);
        LinearLayout mLinStr = (LinearLayout) view.findViewById(R.id.mLinStr);
        LinearLayout mLinList = (LinearLayout) view.findViewById(R.id.mLinList);
        LinearLayout mLinBsy = (LinearLayout) view.findViewById(R.id.mLinBsy);
        View mVIews = view.findViewById(R.id.mVIews);
        CheckBox mChaboox = (CheckBox) view.findViewById(R.id.mChaboox);
        TextView mHongbaoText = (TextView) view.findViewById(R.id.mHongbaoText);
        RadioButton mByRadio = (RadioButton) view.findViewById(R.id.mByRadio);
        // data is asynchronous: until it answers, adapter1 is null and money still holds the
        // undiscounted total.
        data(mHongbaoListView, orderid, mHongbaoText, mFrameLayout, mMoney);
        mChaboox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: the amount due becomes qian minus the current hongbao, e.g. "69.70" -
                // "5" = "64.70", and by becomes 0. Unchecked: redevnid is cleared so pay sends no
                // hongbao, money returns to qian, by becomes 1 and every entry is marked
                // unselected.
                if (isChecked) {
                    BigDecimal zore = new BigDecimal(qian);
                    BigDecimal zore1 = new BigDecimal(hongbao);
                    jine = zore.subtract(zore1).toString();
                    mMoney.setText("￥" + jine);
                    money = jine;
                    by = 0;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                } else {
                    redevnid = "";
                    money = qian;
                    mMoney.setText("￥" + qian);
                    by = 1;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    typeList2();
                    adapter1.notifyDataSetChanged();
                }
            }
        });
        // Closes the picker without a hongbao. Unchecking the box runs the listener above, which
        // restores money from qian when the box was checked; redevnid is cleared and by is set to
        // 1 either way.
        mLinBsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinList.setVisibility(View.GONE);
                mPay_success.setVisibility(View.VISIBLE);
                mLinStr.setVisibility(View.VISIBLE);
                mLinBsy.setVisibility(View.GONE);
                mVIews.setVisibility(View.GONE);
                mChaboox.setChecked(false);
                mMoney.setText("￥" + qian);
                redevnid = "";
                mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                by = 1;
            }
        });
        // Applies the tapped entry. hongbao and redevnid take its values, checking the box may
        // fire the listener with the new hongbao, and the handler then recomputes qian minus that
        // amount itself, so money ends up correct whether or not the box state changed.
        mHongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLinList.setVisibility(View.GONE);
                mPay_success.setVisibility(View.VISIBLE);
                mLinStr.setVisibility(View.VISIBLE);
                mLinBsy.setVisibility(View.GONE);
                mVIews.setVisibility(View.GONE);
                hongbao = hongbao_entities.get(position).getTolmoney();
                redevnid = hongbao_entities.get(position).getId();
                mChaboox.setChecked(true);
                mHongbaoText.setText("红包抵用" + hongbao_entities.get(position).getTolmoney() + "元");
                BigDecimal zore = new BigDecimal(qian);
                BigDecimal zore1 = new BigDecimal(hongbao_entities.get(position).getTolmoney());
                jine = zore.subtract(zore1).toString();
                mMoney.setText("￥" + jine);
                money = jine;
                by = 0;
                mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                // Every entry is first reset to unselected, then the tapped one is replaced by a
                // copy with the flag true, so the list shows exactly that entry as selected.
                typeList2();
                Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(position).getId(), hongbao_entities.get(position).getTolmoney(), hongbao_entities.get(position).getTime(), hongbao_entities.get(position).getStatus(), true);
                hongbao_entities.remove(position);
                hongbao_entities.add(position, m);
                adapter1.notifyDataSetChanged();
            }
        });
        // Opens the picker in place of the pay controls; by decides mByRadio's image, 0 after a
        // hongbao is applied and 1 after the user chose none.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinBsy.setVisibility(View.VISIBLE);
                mVIews.setVisibility(View.VISIBLE);
                mLinList.setVisibility(View.VISIBLE);
                mPay_success.setVisibility(View.GONE);
                mLinStr.setVisibility(View.GONE);
                if (by == 0) {
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                } else {
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                }
            }
        });
        // amount is empty when getuser has not answered yet or returned it empty; in that case
        // fixed zero text is shown.
        if (amount.equals("")) {
            mAmount_Pop.setText("余额:0.0元");
        } else {
            mAmount_Pop.setText("余额:" + amount + "元");
        }
        // Closing the sheet abandons payment: it finishes the screen and sets the application's
        // apply-order flag.
        view.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SureOrder.this.finish();
                myApplication.setApplyorder(true);
            }
        });
        rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
        // The rc_yue option starts checked, which matches the initial type of 3.
        rc_yue.setChecked(true);
        rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
        rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
        rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);
        TextView myezf = (TextView) view.findViewById(R.id.myezf);
        TextView mwxzf = (TextView) view.findViewById(R.id.mwxzf);
        TextView mZqzf = (TextView) view.findViewById(R.id.mZqzf);
        TextView mZfbzf = (TextView) view.findViewById(R.id.mZfbzf);
        // The activity's onCheckedChanged keeps these four buttons exclusive; the click handlers
        // below also set type, the code pay sends as payType.
        rc_yue.setOnCheckedChangeListener(this);
        rc_wx.setOnCheckedChangeListener(this);
        rc_zfb.setOnCheckedChangeListener(this);
        rc_zq.setOnCheckedChangeListener(this);
        // Each option has two click targets, the button and its label, with identical effects:
        // type 3 for rc_yue, 2 for rc_wx, 1 for rc_zfb and 4 for rc_zq.
        rc_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rc_yue.setChecked(true);
                rc_wx.setChecked(false);
                rc_zfb.setChecked(false);
                rc_zq.setChecked(false);
                ss = 1;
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
                ss = 1;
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
                ss = 1;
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
                ss = 1;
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
        mZfbzf.setOnClickListener(new View.OnClickListener() {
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
                ss = 1;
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
                ss = 1;
                type = 4;
            }
        });
        // mLin_Zhang is hidden when isfrozen from getuser is "0", "-1" or empty, which includes
        // the case where that reply has not arrived yet.
        if (str.equals("0") || str.equals("-1") || str.equals("")) {
            mLin_Zhang.setVisibility(View.GONE);
        } else {
            mLin_Zhang.setVisibility(View.VISIBLE);
        }
        // Types 1 and 2 call pay at once with the current redevnid. Any other type stores the
        // order ids in stringr and opens the password popup, and createcash calls pay only after
        // the password check succeeds. The sheet is dismissed in every case.
        mPay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2 || type == 1) {//微信/支付宝支付
                    pay(redevnid, orderid, type);
                } else {
                    stringr = orderid;
                    inoutPsw(v);
                }
                popupWindow.dismiss();
            }
        });
        // Shown at the bottom of the window that contains v, the submit button passed down from
        // applyorder.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Backing list shared with adapter1; data clears and refills it, and entries are replaced
     * rather than modified to change their selection flag.
     */
    ArrayList<Hongbao_Entity> hongbao_entities = new ArrayList<>();

    /*获取相应订单下红包*/
    public void data(ListView list, String orderIds, TextView mHongbaoText, FrameLayout mFrameLayout, TextView mMoney) {
        // Fetches the first page of up to 15 hongbao entries usable for the given order ids, shows
        // them, and preselects the first one by subtracting its amount from money.
        String token = myApplication.getSp().getString("token", "");
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.findordereven).params("shopId", token).params("orderIds", orderIds).params("pageNo", "1").params("pageSize", "15");
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String resilt, Request request, @Nullable Response response) {
                Log.i("test", "获取可用红包: " + resilt);
                // The list is cleared before parsing, so a failed parse leaves it empty while the
                // previously set adapter stays in place.
                hongbao_entities.clear();
                try {
                    JSONObject js = new JSONObject(resilt);
                    JSONArray data = js.getJSONArray("data");
                    for (int i1 = 0; i1 < data.length(); i1++) {
                        JSONObject ji = data.getJSONObject(i1);
                        String id = ji.getString("id");
                        String begintime = ji.getString("begintime");
                        String endtime = ji.getString("endtime");
                        // Keeps only the first 10 characters of each time and joins them with "~";
                        // both strings must be at least that long, because substring throws
                        // otherwise and this handler does not catch that exception.
                        String s = begintime.substring(0, 10);
                        String s1 = endtime.substring(0, 10);
                        JSONObject even = ji.getJSONObject("even");
                        String tolmoney = even.getString("tolmoney");
                        String status = even.getString("status");
                        // The first entry is created selected, which matches it being applied
                        // automatically below.
                        if (i1 == 0) {
                            Hongbao_Entity hongbaoen = new Hongbao_Entity(id, tolmoney, s + "~" + s1, status, true);
                            hongbao_entities.add(hongbaoen);
                        } else {
                            Hongbao_Entity hongbaoen = new Hongbao_Entity(id, tolmoney, s + "~" + s1, status, false);
                            hongbao_entities.add(hongbaoen);
                        }
                    }
                    adapter1 = new Hongbao_Adapter(SureOrder.this, hongbao_entities, "");
                    list.setAdapter(adapter1);
                    // With no entries the hongbao row is hidden and redevnid is cleared. Otherwise
                    // the first entry is applied: money "69.70" with tolmoney "5" becomes "64.70",
                    // while qian, set in showPop before this request, keeps "69.70".
                    if (hongbao_entities.size() == 0) {
                        mFrameLayout.setVisibility(View.GONE);
                        mMoney.setText("￥ " + money);
                        redevnid = "";
                    } else {
                        hongbao = hongbao_entities.get(0).getTolmoney();
                        redevnid = hongbao_entities.get(0).getId();
                        BigDecimal zore = new BigDecimal(money);
                        BigDecimal zore1 = new BigDecimal(hongbao_entities.get(0).getTolmoney());
                        jine = zore.subtract(zore1).toString();
                        mMoney.setText("￥" + jine);
                        money = jine;
                        mFrameLayout.setVisibility(View.VISIBLE);
                        mHongbaoText.setText("红包抵用" + hongbao_entities.get(0).getTolmoney() + "元");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Latest discounted amount as a BigDecimal string; every place that computes it also copies it
     * into money.
     */
    String jine;

    /*批量设置false*/
    public void typeList2() {
        // Marks every entry unselected by replacing each one with a copy whose last constructor
        // argument is false; removing and re-adding at the same index keeps order and size
        // unchanged.
        for (int position = 0; position < hongbao_entities.size(); position++) {
            Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(position).getId(), hongbao_entities.get(position).getTolmoney(), hongbao_entities.get(position).getTime(), hongbao_entities.get(position).getStatus(), false);
            hongbao_entities.remove(position);
            hongbao_entities.add(position, m);
        }
    }

    /**
     * Order ids saved by the pay button for the password path, so createcash can pass them to pay
     * after its asynchronous check.
     */
    String stringr;

    /*底部选择*/
    int ss = 1, type = 3;

    /**
     * Posts the payment for the order ids with the current money, hongbao id and payType. Type 2
     * opens WeChat with the returned signing fields, type 1 passes ORDER_INFO to Alipay, and any
     * other type is settled by the server reply alone.
     */
    public void pay(String redevnid, String orderid, Integer type) {
        String token = myApplication.getSp().getString("token", "");
        // amounts is the money string at call time, so any hongbao deduction must already be
        // applied; redevnid is empty when no hongbao is used. The boxed type is unboxed by the ==
        // comparisons below.
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.payamount).params("userId", token).params("orderIds", orderid).params("amounts", money).params("redevnid", redevnid).params("payType", type.toString());
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "支付: " + result);
                try {
                    JSONObject js = new JSONObject(result);
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    if (resCode.equals("0")) {
                        if (type == 2) {
                            JSONObject data = js.getJSONObject("data");
                            sign = data.getString("sign");
                            timestamp = data.getString("timestamp");
                            noncestr = data.getString("noncestr");
                            partnerid = data.getString("partnerid");
                            prepayid = data.getString("prepayid");
                            packages = data.getString("package");
                            appid = data.getString("appid");
                            // The apply-order flag is set before WeChat opens, because pwx
                            // finishes this screen straight after sending the request.
                            myApplication.setApplyorder(true);
                            ToastUtils.showShortToast(SureOrder.this, "正在调起微信支付...");
                            pwx();
                        } else if (type == 1) {
                            JSONObject data = js.getJSONObject("data");
                            String ORDER_INFO = data.getString("ORDER_INFO");
                            // Alipay's result comes back through mHandler, which decides whether
                            // to close the screen.
                            payAi(ORDER_INFO);
                        } else {
                            // Types other than 1 and 2 need no client-side step, so the server's
                            // message is shown and the screen closes.
                            ToastUtils.showShortToast(SureOrder.this, resDesc);
                            popupWindow.dismiss();
                            myApplication.setApplyorder(true);
                            SureOrder.this.finish();
                        }
                    } else {
                        ToastUtils.showShortToast(SureOrder.this, resDesc);
                        SureOrder.this.finish();
                        myApplication.setApplyorder(true);
                    }
                } catch (JSONException e) {
                    // A parse failure only shows a toast; the screen stays open.
                    e.printStackTrace();
                    ToastUtils.showShortToast(SureOrder.this, "支付失败");
                }
            }
        });
    }

    /*支付成功*/
    public void showPay_Success(View v) {
        // Centered, focusable popup that closes on an outside touch; dismissing it by any route
        // restores full opacity and finishes the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_success, null, false);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;//这句就是设置窗口里其他控件透明度的。范围是0.0f-1.0f.
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                SureOrder.this.finish();
            }
        });
        TextView mDetermine = (TextView) view.findViewById(R.id.mDetermine);
        mDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SureOrder.this.finish();
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps at most one of the four buttons checked: when one becomes checked, the others are
        // cleared. Clearing them calls this method again with isChecked false, which does nothing,
        // so the calls do not loop.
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

    /*密码框按钮*/
    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        // complete is true once the popup holds a full password; createcash then verifies it and
        // goes on to pay.
        if (complete) {
            MyDegrees.show(this, "正在校验...", true, null);
            createcash(psw);
        }
    }

    /*拦截物理键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only back, calls setWuli(true) on the application before normal key
        // handling.
        myApplication.setWuli(true);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the entered password for the account behind the stored token. On success it continues
     * to pay; on a rejected password or a bad reply it closes the screen with the apply-order flag
     * set.
     */
    public void createcash(String psw) {
        String id = myApplication.getSp().getString("token", "");
        PostRequest post = (PostRequest) OkHttpUtils.post(BaseUrl.checkaccountpassword).params("userId", id).params("accountPassword", psw);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                Log.i("test", "提现: " + result);
                try {
                    JSONObject js = new JSONObject(result);
                    String resDesc = js.getString("resDesc");
                    String resCode = js.getString("resCode");
                    if (resCode.equals("0")) {
                        // stringr and type were set when the pay button was tapped; pay reads
                        // redevnid and money as they are at this moment.
                        pay(redevnid, stringr, type);
                        MyDegrees.stop();
                    } else {
                        ToastUtils.showShortToast(SureOrder.this, resDesc);
                        SureOrder.this.myApplication.setApplyorder(true);
                        SureOrder.this.finish();
                        MyDegrees.stop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SureOrder.this.finish();
                    SureOrder.this.myApplication.setApplyorder(true);
                    MyDegrees.stop();
                }
            }

            // A network failure only stops the indicator and leaves the screen open, so the user
            // can try again.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                MyDegrees.stop();
            }
        });
    }

    /*乘法*/
    public static double mul(double v1, double v2, int scale) {
        // Going through Double.toString makes the BigDecimal hold the short decimal form, such as
        // 19.9 rather than its full binary expansion; 3 × 19.9 gives exactly 59.7 before rounding
        // to scale.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    /*四舍五入*/
    public static double round(double v, int scale) {
        // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, so 2.675 (built from the string "2.675")
        // becomes 2.68 at scale 2; a negative scale is rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, 4).doubleValue();
    }

    /**
     * Undiscounted total copied from money when the payment sheet opens; used to restore or
     * recompute money whenever the hongbao choice changes.
     */
    String qian;

    /**
     * Shows each store as a group header and its goods as child rows, using the same groups and
     * childs the activity holds; each store's last row also shows the item count, the subtotal
     * with freight, and the freight line.
     */
    public class ShopcatAdapter1 extends BaseExpandableListAdapter {
        private List<StoreInfo> groups;
        View mView;
        private Map<String, List<GoodsInfo>> childrens;
        private Context mcontext;
        /**
         * These belong to the adapter and are separate from the activity's mtotalPrice;
         * getChildView resets both for each row it binds.
         */
        double mtotalPrice = 0;
        double mtotalPrice1 = 0;
        /**
         * These three listener types come from the standalone adapter class of the same name. Each
         * stays null until set; the row handlers check for null before calling, but GroupViewClick
         * does not.
         */
        private com.lorbevia.merchant.Adapter.ShopcatAdapter1.GroupEditorListener groupEditorListener;
        private com.lorbevia.merchant.Adapter.ShopcatAdapter1.CheckInterface checkInterface;
        private com.lorbevia.merchant.Adapter.ShopcatAdapter1.ModifyCountInterface modifyCountInterface;
        /**
         * Working quantity for the open quantity dialog, shared by its plus and minus buttons.
         */
        private int count = 0;
        private boolean flag = true;//condition true编辑结算切换，false编辑，结算切换
        int counts;

        public ShopcatAdapter1(List<StoreInfo> groups, Map<String, List<GoodsInfo>> childrens, Context mcontext, int counts) {
            this.groups = groups;
            this.childrens = childrens;
            this.mcontext = mcontext;
            this.counts = counts;
        }

        class ChildViewHolder {
            TextView delGoods;
            CheckBox singleCheckBox;
            ImageView goodsImage;
            TextView goodsName;
            TextView goods_size;
            TextView goodsPrice;
            TextView goodsBuyNum;
            RelativeLayout goodsData;
            TextView reduceGoodsNum;
            TextView goodsNum;
            TextView increaseGoodsNum;
            TextView goodsSize;
            LinearLayout editGoodsData;
            TextView goodsPrimePrice;
            LinearLayout lind;
            TextView mOrder_Prices;
            TextView mOrfer_Counts;
            TextView mOrder_Yf;

            public ChildViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        private class GroupViewHolder {
            TextView name;

            public GroupViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // getId must be a key in childrens with a non-null list, or size() throws.
            String groupId = groups.get(groupPosition).getId();
            return childrens.get(groupId).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            List<GoodsInfo> childs = childrens.get(groups.get(groupPosition).getId());
            return childs.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, and hasStableIds returns false, so the list does not rely on
            // ids across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a new header view on every call instead of reusing convertView; the holder
            // only carries the name view.
            View view = View.inflate(mcontext, R.layout.item_shopcat_group1, null);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            groupViewHolder.name = (TextView) view.findViewById(R.id.store_name111);
            mView = view.findViewById(R.id.mView);
            view.setTag(groupViewHolder);
            groupViewHolder.name.setText(groups.get(groupPosition).getName());
            // The separator mView is hidden above the first store only.
            if (groupPosition == 0) {
                mView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildViewHolder holder;
            // New rows are inflated and their views cached in a ChildViewHolder stored as the tag;
            // recycled rows read the holder back.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_shopcat_product1, null);
                holder = new ChildViewHolder(convertView);
                holder.delGoods = (TextView) convertView.findViewById(R.id.del_goods);
                holder.singleCheckBox = (CheckBox) convertView.findViewById(R.id.single_checkBox);
                holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
                holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
                holder.goods_size = (TextView) convertView.findViewById(R.id.goods_size);
                holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
                holder.goodsBuyNum = (TextView) convertView.findViewById(R.id.goods_buyNum);
                holder.goodsData = (RelativeLayout) convertView.findViewById(R.id.goods_data);
                holder.reduceGoodsNum = (TextView) convertView.findViewById(R.id.reduce_goodsNum);
                holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_Num);
                holder.increaseGoodsNum = (TextView) convertView.findViewById(R.id.increase_goods_Num);
                holder.goodsSize = (TextView) convertView.findViewById(R.id.goodsSize);
                holder.editGoodsData = (LinearLayout) convertView.findViewById(R.id.edit_goods_data);
                holder.goodsPrimePrice = (TextView) convertView.findViewById(R.id.goods_prime_price);
                holder.lind = (LinearLayout) convertView.findViewById(R.id.mLind1);
                holder.mOrder_Prices = (TextView) convertView.findViewById(R.id.mOrder_Prices);
                holder.mOrfer_Counts = (TextView) convertView.findViewById(R.id.mOrfer_Counts);
                holder.mOrder_Yf = (TextView) convertView.findViewById(R.id.mOrder_Yf);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // With flag true, the store's isEditor state decides whether the edit panel or the
            // goods data panel is shown.
            if (flag) {
                if (groups.get(groupPosition).isEditor()) {
                    holder.editGoodsData.setVisibility(View.VISIBLE);
                    holder.delGoods.setVisibility(View.VISIBLE);
                    holder.goodsData.setVisibility(View.GONE);
                } else {
                    holder.delGoods.setVisibility(View.VISIBLE);
                    holder.goodsData.setVisibility(View.VISIBLE);
                    holder.editGoodsData.setVisibility(View.GONE);
                }
            } else {
                if (groups.get(groupPosition).isActionBarEditor()) {
                    holder.delGoods.setVisibility(View.GONE);
                    holder.editGoodsData.setVisibility(View.VISIBLE);
                    holder.goodsData.setVisibility(View.GONE);
                } else {
                    holder.delGoods.setVisibility(View.VISIBLE);
                    holder.goodsData.setVisibility(View.VISIBLE);
                    holder.editGoodsData.setVisibility(View.GONE);
                }
            }
            final GoodsInfo child = (GoodsInfo) getChild(groupPosition, childPosition);
            // The row is filled only for a non-null good; otherwise a recycled view keeps its old
            // content.
            if (child != null) {
                holder.goodsName.setText(child.getDesc());
                holder.goodsPrice.setText("￥" + child.getPrice());
                holder.goodsNum.setText(String.valueOf(child.getCount()));
                // getGoodsImg must not be null. An empty path loads the placeholder; any other
                // path is loaded from BaseUrl.Url plus the path, with a 10% thumbnail shown first.
                if (child.getGoodsImg().equals("")) {
                    Glide.with(mcontext).load(R.mipmap.zhanwei_image).into(holder.goodsImage);
                } else {
                    Glide.with(mcontext)
                            .load(BaseUrl.Url + child.getGoodsImg())
                            .thumbnail(0.1f)
                            .placeholder(R.mipmap.zhanwei_image)
                            .skipMemoryCache(false)
                            .error(R.mipmap.zhanwei_image)
                            .into(holder.goodsImage);
                }
                holder.goods_size.setText("规格:" + child.getSize());
                if (holder.goodsPrimePrice.length() > 0) {
                    holder.goodsPrimePrice.setText("");
                }
                holder.goodsBuyNum.setText("x" + child.getCount());
                holder.singleCheckBox.setChecked(child.isChoosed());
                // Recomputes the whole store's item count and subtotal for every row, even though
                // only the last row shows them. For example, goods 3 × 19.9 and 1 × 10 give cou 4
                // and a subtotal of "69.70".
                List<GoodsInfo> childs = childrens.get(groups.get(groupPosition).getId());
                mtotalPrice1 = 0;
                mtotalPrice = 0;
                int cou = 0;
                List<GoodsInfo> child1 = childrens.get(groups.get(groupPosition).getId());
                for (int j = 0; j < child1.size(); j++) {
                    GoodsInfo good = child1.get(j);
                    mtotalPrice1 += mul(good.getCount(), good.getPrice(), 2);
                    mtotalPrice += mul(good.getCount(), good.getPrice(), 2);
                    cou += good.getCount();
                }
                holder.mOrfer_Counts.setText("共" + cou + "件商品   小计：");
                DecimalFormat decimalFormat1 = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String s = decimalFormat1.format(mtotalPrice1);
                holder.mOrder_Prices.setText("￥" + s);
                String str = null;
                // Applies the same freight rule as calulate, so the shown subtotal includes
                // freight unless an offer price is set and the goods subtotal reaches it, in which
                // case free-delivery text replaces the freight. With subtotal 69.70, offer "100"
                // and freight "10", the row shows ￥10 freight and ￥79.70.
                if (groups.get(groupPosition).getOfferprice().equals("0.00") || groups.get(groupPosition).getOfferprice().equals("0") || groups.get(groupPosition).getOfferprice().equals("")) {
                    holder.mOrder_Yf.setText("￥" + groups.get(groupPosition).getFreight());
                    double v = Double.parseDouble(s);
                    str = new DecimalFormat("0.00").format(v + Double.parseDouble(groups.get(groupPosition).getFreight()));
                    holder.mOrder_Prices.setText("￥" + str);
                } else {
                    if (Double.parseDouble(s) >= Double.parseDouble(groups.get(groupPosition).getOfferprice())) {
                        holder.mOrder_Yf.setText("免费配送");
                    } else {
                        holder.mOrder_Yf.setText("￥" + groups.get(groupPosition).getFreight());
                        double v = Double.parseDouble(s);
                        str = new DecimalFormat("0.00").format(v + Double.parseDouble(groups.get(groupPosition).getFreight()));
                        holder.mOrder_Prices.setText("￥" + str);
                    }
                }
                // Only the store's last row shows the summary block lind.
                if (childs.size() - 1 == childPosition) {
                    holder.lind.setVisibility(View.VISIBLE);
                } else {
                    holder.lind.setVisibility(View.GONE);
                }
                // Listeners are attached again on every bind so they capture this row's positions
                // and good.
                holder.singleCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        child.setChoosed(((CheckBox) v).isChecked());
                        holder.singleCheckBox.setChecked(((CheckBox) v).isChecked());
                        if (checkInterface != null) {
                            checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                        }
                    }
                });
                holder.increaseGoodsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doIncrease(groupPosition, childPosition, holder.goodsNum, holder.singleCheckBox.isChecked());
                        }
                    }
                });


                holder.reduceGoodsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doDecrease(groupPosition, childPosition, holder.goodsNum, holder.singleCheckBox.isChecked());
                        }
                    }
                });
                // Tapping the number opens showDialog to edit the quantity.
                holder.goodsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(groupPosition, childPosition, holder.goodsNum, holder.singleCheckBox.isChecked(), child);
                    }
                });
                // Deletion asks for confirmation first, and only then passes the positions to
                // childDelete.
                holder.delGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(mcontext)
                                .setMessage("确定要删除该商品吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (modifyCountInterface != null) {
                                            modifyCountInterface.childDelete(groupPosition, childPosition);
                                        }
                                    }
                                }).create().show();
                    }
                });
            }
            return convertView;
        }

        /**
         * Opens a quantity editor for one good, shows the keyboard for the row's number view, and
         * applies the change only when confirmed with a non-zero value.
         */
        private void showDialog(final int groupPosition, final int childPosition, final View showCountView, final boolean isChecked, final GoodsInfo child) {
            final AlertDialog.Builder alertDialog_Builder = new AlertDialog.Builder(mcontext);
            final View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_change_num, null);
            final AlertDialog dialog = alertDialog_Builder.create();
            dialog.setView(view);
            // count starts at the good's current quantity; the buttons change only count and the
            // displayed text, and the good itself is updated only on confirm.
            count = child.getCount();
            final TextView num = (TextView) view.findViewById(R.id.dialog_num);
            num.setText("" + count);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    UtilTool.showKeyboard(mcontext, showCountView);
                }
            });


            final TextView increase = (TextView) view.findViewById(R.id.dialog_increaseNum);
            final TextView DeIncrease = (TextView) view.findViewById(R.id.dialog_reduceNum);
            final TextView pButton = (TextView) view.findViewById(R.id.dialog_Pbutton);
            final TextView nButton = (TextView) view.findViewById(R.id.dialog_Nbutton);
            nButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            pButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the displayed text back; a value of 0 closes the dialog without any
                    // change.
                    int number = Integer.parseInt(num.getText().toString().trim());
                    if (number == 0) {
                        dialog.dismiss();
                    } else {
                        UtilsLog.i("数量=" + number);
                        num.setText(String.valueOf(number));
                        // The new quantity is written into the shared GoodsInfo before doUpdate,
                        // so the listener sees the updated value.
                        child.setCount(number);
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doUpdate(groupPosition, childPosition, showCountView, isChecked);
                        }
                        dialog.dismiss();
                    }
                }
            });
            increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ++count;
                    num.setText(String.valueOf(count));
                }
            });
            DeIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button stops at 1.
                    if (count > 1) {
                        --count;
                        num.setText(String.valueOf(count));
                    }
                }
            });
            dialog.show();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so taps on a row reach only the listeners on its own
            // views.
            return false;
        }

        public com.lorbevia.merchant.Adapter.ShopcatAdapter1.GroupEditorListener getGroupEditorListener() {
            return groupEditorListener;
        }

        public void setGroupEditorListener(com.lorbevia.merchant.Adapter.ShopcatAdapter1.GroupEditorListener groupEditorListener) {
            this.groupEditorListener = groupEditorListener;
        }

        public com.lorbevia.merchant.Adapter.ShopcatAdapter1.CheckInterface getCheckInterface() {
            return checkInterface;
        }

        public void setCheckInterface(com.lorbevia.merchant.Adapter.ShopcatAdapter1.CheckInterface checkInterface) {
            this.checkInterface = checkInterface;
        }

        public com.lorbevia.merchant.Adapter.ShopcatAdapter1.ModifyCountInterface getModifyCountInterface() {
            return modifyCountInterface;
        }

        public void setModifyCountInterface(com.lorbevia.merchant.Adapter.ShopcatAdapter1.ModifyCountInterface modifyCountInterface) {
            this.modifyCountInterface = modifyCountInterface;
        }

        /*乘法*/
        public double mul(double v1, double v2, int scale) {
            // Same arithmetic as the activity's static mul and round; calls inside the adapter
            // resolve to these instance copies.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return round(b1.multiply(b2).doubleValue(), scale);
        }

        /*四舍五入*/
        public double round(double v, int scale) {
            if (scale < 0) {
                throw new IllegalArgumentException(
                        "保留的小数位数必须大于零");
            }
            BigDecimal b = new BigDecimal(Double.toString(v));
            return b.setScale(scale, 4).doubleValue();
        }

        /**
         * Toggles a store's editor state when the tapped view is the editor view;
         * groupEditorListener is called without a null check, so it must be set before any click.
         */
        private class GroupViewClick implements View.OnClickListener {
            private StoreInfo group;
            private int groupPosition;
            private TextView editor;

            public GroupViewClick(StoreInfo group, int groupPosition, TextView editor) {
                this.group = group;
                this.groupPosition = groupPosition;
                this.editor = editor;
            }

            @Override
            public void onClick(View v) {
                if (editor.getId() == v.getId()) {
                    groupEditorListener.groupEditor(groupPosition);
                    if (group.isEditor()) {
                        group.setEditor(false);
                    } else {
                        group.setEditor(true);
                    }
                    // Redraws the list so getChildView picks up the new isEditor state for that
                    // store's rows.
                    notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Message code that marks the Alipay results payAi posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as an activity field, so it is bound to the main thread that constructs the
     * activity; payAi's worker thread posts its result here so that toasts and finish run on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SureOrder.this, "支付成功", Toast.LENGTH_SHORT).show();
                        myApplication.setApplyorder(true);
                        SureOrder.this.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(SureOrder.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(SureOrder.this, "支付失败", Toast.LENGTH_SHORT).show();
                        myApplication.setApplyorder(true);
                        SureOrder.this.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /*微信支付*/
    public void pwx() {
        // If WeChat is not installed, only a toast is shown and the screen stays open. Otherwise
        // the PayReq is built from the fields saved in pay and sent, setPay(1003) is recorded on
        // the application object, and the activity finishes without waiting for the payment
        // result.
        boolean isPaySupported = api.isWXAppInstalled();
        if (isPaySupported == false) {
            ToastUtils.showShortToast(this, "您还未安装微信客户端");
        } else {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;
            api.sendReq(req);//调用微信支付
            myApplication.setPay(1003);
            finish();
        }
    }

    /*支付宝支付*/
    public void payAi(final String payInfo) {
        // payV2 blocks until Alipay returns, so it runs on a new thread and its result map is
        // posted to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SureOrder.this);
                // The true argument asks PayTask to show its own loading indicator while the call
                // runs.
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

    /*适配器*/
    public class Hongbao_Adapter extends BaseAdapter {
        /**
         * Lists hongbao entries by amount and time, showing a selected or unselected image based
         * on each entry's isok flag. It holds the activity's own hongbao_entities list, so changes
         * to that list appear after notifyDataSetChanged.
         */
        Context context;
        ArrayList<Hongbao_Entity> arrayList;
        LayoutInflater inflater;
        String name;

        public Hongbao_Adapter(Context context, ArrayList<Hongbao_Entity> arrayList, String name) {
            this.context = context;
            this.arrayList = arrayList;
            this.name = name;
            this.inflater = LayoutInflater.from(context);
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
            AddPackage addPackage;
            // Recycled rows reuse the AddPackage holder stored as the view tag instead of looking
            // up their views again.
            if (convertView == null) {
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.hongbao_item, null, false);
                addPackage.money = (TextView) convertView.findViewById(R.id.Money);
                addPackage.time = (TextView) convertView.findViewById(R.id.Time);
                addPackage.mRadioBtn = (RadioButton) convertView.findViewById(R.id.mRadioBtn);
                convertView.setTag(addPackage);
            } else {
                addPackage = (AddPackage) convertView.getTag();
            }
            addPackage.money.setText(arrayList.get(position).getTolmoney() + "元");
            addPackage.time.setText(arrayList.get(position).getTime());
            // isok picks the image; typeList2 and the list click replace entries to change this
            // flag.
            if (arrayList.get(position).isok()) {
                addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
            } else {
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
     * Id of the applied hongbao, or empty when none is applied; pay sends it as redevnid.
     */
    String redevnid = "";
    /**
     * 0 while a hongbao is applied and 1 after the user chose none; decides mByRadio's image when
     * the picker opens.
     */
    int by = 0;
}
