/*
 * Shows one merchant order and lets the user cancel it, confirm receipt, open a return or
 * refund-progress screen, dial a help number, or pay what is still owed. initView reads the order
 * keys and status from the launching Intent, picks which action buttons show, and starts
 * isSatisfy, getuser and getorderdetailsnew; their callbacks fill the header views, and the line
 * items are grouped into rows for Deta_Adapter. Pressing mPeihuo opens showPop. There, data()
 * loads deduction entries from findordereven and the radio buttons drive onCheckedChanged.
 * Together they keep the shared fields qian, money, hongbao, redevnid, Paytype1, Paytype2, Xz,
 * HbXz, yue0 and mCountAmount in step. Submitting goes either straight to pay() or first through
 * the password window (inoutPsw, onPopWindowClickListener, createcash). pay() then hands off to
 * WeChat (pwx), to Alipay (payAi, mHandler, getorder), or finishes the activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Activity.Application_return;
import com.lorbevia.merchant.Activity.Refund_progress;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Heb_Entity;
import com.lorbevia.merchant.Entity.Hongbao_Entity;
import com.lorbevia.merchant.Entity.StoreInfo;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.ImgUtil;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.ZFB.PayResult;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_details1 extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SelectPopupWindow.OnPopWindowClickListener {
    /**
     * Comes from the Intent extra "orderId". It is handed to the cancel and receipt dialogs and to
     * the return screens, and initView copies it into strOrder, which getorder queries after an
     * Alipay result.
     */
    String orderId = "";
    /**
     * Comes from the Intent extra "id". It is sent as the orderId parameter by getorderdetails,
     * passed to Application_return, and stored with setpWcid when a WeChat payment is launched.
     */
    String pid = "";
    /**
     * getorderdetailsnew overwrites this once for each entry of orderLi, so with several orders it
     * ends up holding the number of the last one; the refund-progress screen receives that value.
     */
    String orderno;
    /**
     * Assigned in initView. Every request reads the "token" entry from its getSp() preferences,
     * and the flags set through it (setOrderOk, setApplyorder, setApplyorder2) are the only way
     * this screen reports results outward.
     */
    MyApplication myapplication;
    @BindView(R.id.morder_Name)
    TextView morder_Name;
    @BindView(R.id.morder_Mobile)
    TextView morder_Mobile;
    @BindView(R.id.morder_Address)
    TextView morder_Address;
    @BindView(R.id.morder_Price)
    TextView morder_Price;
    @BindView(R.id.mHbLin)
    LinearLayout mHbLin;
    @BindView(R.id.mOrderno)
    TextView mOrderno;
    @BindView(R.id.mCreateDate)
    TextView mCreateDate;
    @BindView(R.id.mPaytime)
    TextView mPaytime;
    @BindView(R.id.mTuihuo)
    Button mTuihuo;
    @BindView(R.id.mFahuo)
    Button mFahuo;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.morder_Yunfei)
    TextView morder_Yunfei;
    @BindView(R.id.mIv_img)
    ImageView mIv_img;
    @BindView(R.id.mHongbao)
    TextView mHongbao;
    @BindView(R.id.mPay_Price)
    TextView mPay_Price;
    /**
     * Only getorderdetails sets this, to amount plus freight rounded to two places; the
     * red-envelope value is then subtracted from it for mPay_Price.
     */
    String paymant;
    @BindView(R.id.mTv_msg)
    TextView mTv_msg;
    @BindView(R.id.mLin_base)
    LinearLayout mLin_base;
    @BindView(R.id.mDhzx)
    TextView mDhzx;
    /**
     * Read from the Intent with a default of -1. initView has branches for 0 to 6, so -1 or any
     * other value leaves every button at its layout default and leaves setOrderId uncalled.
     */
    int status;
    @BindView(R.id.mShouhuo)
    TextView mShouhuo;
    /**
     * Key for the order as a whole. It is sent by getorderdetailsnew, cancelorder, data() (via
     * showPop) and pay(), and it also travels as the "noncestr" argument of inoutPsw into nonces.
     */
    String superNo = "";
    /**
     * showPop creates a new window on each call; the dismiss listeners inside showPop close
     * whichever window is current.
     */
    PopupWindow popupWindow;
    TextView mBg_text;
    @BindView(R.id.mPeihuo)
    Button mPeihuo;
    /**
     * sign through appid are filled from the pay() response when type is 2 and read by pwx(), so
     * pwx must run only after that response has been parsed.
     */
    public String sign;
    public String noncestr;
    public String timestamp;
    public String partnerid;
    public String prepayid;
    public String packages;
    public String appid;
    int code;
    /**
     * Tag that payAi puts on the Alipay result message so that mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.mId_Ls)
    ListView mId_Ls;
    private Deta_Adapter adapter2;
    @BindView(R.id.mYha)
    TextView mYha;
    /**
     * rc_yue1 to rc_yue3 belong to the cancel dialog; rc_yue, rc_wx, rc_zfb and rc_zq belong to
     * the payment popup. They are fields because the listeners and the data() callback touch them
     * after the method that found them has returned.
     */
    RadioButton rc_yue2, rc_yue1, rc_zfb, rc_wx, rc_zq, rc_yue3;
    RadioButton rc_yue;
    /**
     * Created in onCreate and used only by pwx() for the install check and sendReq.
     */
    private IWXAPI api;
    private SelectPopupWindow menuWindow;//PopupWindow对象

    /**
     * Assigned in showPop and written later by the asynchronous data() callback, so they always
     * refer to the most recently opened popup.
     */
    TextView mAmount_Pop, myezf, mwxzf, mZFB, mZqzf;
    TextView mMoney;
    /**
     * Set to orderId in initView. After an Alipay result, getorder posts it to learn the order
     * status on the server.
     */
    String strOrder = "";
    /**
     * Receives the Alipay result map on the main thread after payAi's worker thread posts it.
     * Status 9000 and the catch-all failure branch both call getorder, so the toast and the finish
     * come from the server's order status, not from the SDK. Only 8000 shows a toast and keeps the
     * screen open.
     */
    private
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result is confirmed by asking the server for the order status
                        // instead of trusting the SDK's synchronous answer.
                        getorder(strOrder);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Order_details1.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            getorder(strOrder);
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
     * qian is the order total before any deduction and is copied from Money1 in showPop. money is
     * the amount actually charged: showPop sets it to qian, the deduction logic lowers it, and
     * pay() sends it as "amounts".
     */
    String qian = "";
    String money = "";
    /**
     * arrayList holds one Heb_Entity per product line in response order; ttEntityArrayList holds
     * the same lines grouped by product id, one inner list per list row.
     */
    ArrayList<Heb_Entity> arrayList = new ArrayList<>();
    ArrayList<ArrayList<Heb_Entity>> ttEntityArrayList = new ArrayList<>();
    private List<StoreInfo> groups;
    ArrayList<ArrayList<StoreInfo>> ttEntityArrayList1 = new ArrayList<>();
    /**
     * Set to the isUse value of the first entry data() receives.
     */
    int hbKy = 0;
    /**
     * Money and Freigh come from the Intent; Freigh1 is the superfreight string from
     * getorderdetailsnew.
     */
    String Money = "";
    String Freigh = "";
    String Freigh1 = "";
    /**
     * Read from the Intent with a default of -1. When it is 1, 2 or 3, the mTuihuo click opens
     * Refund_progress; otherwise it opens Application_return.
     */
    int refid;//退款状态
    String refundmoney = "";
    /**
     * Payable total computed by getorderdetailsnew. It stays empty until that response is parsed,
     * and the mPeihuo click returns early in that case, so showPop never works from an empty
     * total.
     */
    String Money1 = "";

    //获取订单
    public void getorderdetailsnew() {
        // Posts superNo to getorderdetailsnew. The callback fills the header from superOrderEn,
        // builds one Heb_Entity per product line across every order in orderLi, marks lines whose
        // supplier repeats the previous line's, groups lines by product id, and installs a new
        // Deta_Adapter.
        Log.i("test", "superNo: " + superNo);
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getorderdetailsnew)//
                .params("superNo", superNo)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "详情2: " + result);
                        // Both lists are cleared first so that a second call rebuilds them instead
                        // of appending duplicates.
                        arrayList.clear();
                        ttEntityArrayList.clear();
                        // A missing key throws JSONException, which is only printed. The grouping
                        // below still runs over whatever lines were added before the failure, and
                        // the header keeps any texts set so far.
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONObject data = js.getJSONObject("data");
                            JSONObject superOrderEn = data.getJSONObject("superOrderEn");
                            //店铺列表---------------------------
                            String superamount = superOrderEn.getString("superamount");
                            String superno = superOrderEn.getString("superno");

                            String superredptmoney = superOrderEn.getString("superredptmoney");
                            String superfreight = superOrderEn.getString("superfreight");

                            String createDate = superOrderEn.getString("createDate");


                            mOrderno.setText("编号：" + superno);
                            morder_Price.setText("￥" + superamount);
                            // An empty superredptmoney is shown as zero rather than as a bare
                            // currency sign.
                            if (!superredptmoney.equals("")) {
                                mHongbao.setText("￥" + superredptmoney);
                            } else {
                                mHongbao.setText("￥0.0");
                            }
                            morder_Yunfei.setText("￥" + superfreight);
                            Freigh1 = superfreight;
                            mCreateDate.setText("下单时间：" + createDate);
                            // bigDecimal starts at zero, so bigDecimal2 is amount plus freight.
                            // For example, "100.50" and "8" give 108.50, which is shown and kept
                            // as the string "108.50" in Money1. With empty freight, Money1 is
                            // superamount as received, with no rounding.
                            BigDecimal bigDecimal = BigDecimal.ZERO;
                            BigDecimal bigDecimal1 = BigDecimal.ZERO;
                            BigDecimal bigDecimal2 = BigDecimal.ZERO;

                            if (superfreight.equals("")) {
                                mPay_Price.setText("￥" + superamount);
                                Money1 = superamount;
                            } else {
                                BigDecimal bigDecimal3 = new BigDecimal(superamount);
                                BigDecimal bigDecimal4 = new BigDecimal(superfreight);
                                bigDecimal2 = bigDecimal.add(bigDecimal3).add(bigDecimal4);
                                mPay_Price.setText("￥" + bigDecimal2);
                                Money1 = bigDecimal2 + "";
                            }
                            JSONArray orderLi = data.getJSONArray("orderLi");
                            // Each pass overwrites the payment time, payment type, return-button
                            // text, orderno and contact texts, so when orderLi holds several
                            // orders the header shows the last one.
                            for (int i = 0; i < orderLi.length(); i++) {
                                JSONObject jias = orderLi.getJSONObject(i);

                                JSONObject orderEn = jias.getJSONObject("orderEn");

                                String paytime = orderEn.getString("paytime");
                                if (paytime.equals("")) {
                                    mPaytime.setText("付款时间：未付款");
                                } else {
                                    mPaytime.setText("付款时间：" + paytime);
                                }

                                String paytype = orderEn.getString("paytype");
                                int refundstatus = orderEn.getInt("refundstatus");
                                orderno = orderEn.getString("orderno");

                                if (paytype.equals("")) {
                                    mPayType.setText("支付方式:未支付");
                                } else if (paytype.equals("1")) {
                                    mPayType.setText("支付方式:支付宝");
                                } else if (paytype.equals("2")) {
                                    mPayType.setText("支付方式:微信");
                                } else if (paytype.equals("3")) {
                                    mPayType.setText("支付方式:余额");
                                } else if (paytype.equals("4")) {
                                    mPayType.setText("支付方式:账期");
                                }
                                // Refund status 1, 2 or 3 labels the button as progress; 0 or -1
                                // labels it as a new request. Any other value leaves the previous
                                // text.
                                if (refundstatus == 1 || refundstatus == 2 || refundstatus == 3) {
                                    mTuihuo.setText("退货进度");
                                } else if (refundstatus == 0 || refundstatus == -1) {
                                    mTuihuo.setText("申请退货");
                                }

                                //供应商名称
                                String supplierName = orderEn.getString("supplierName");

                                String contact = orderEn.getString("contact");
                                String shopAddress = orderEn.getString("shopAddress");
                                String shopName = orderEn.getString("shopName");
                                String amount = orderEn.getString("amount");


                                morder_Name.setText("联系人:" + shopName);
                                morder_Mobile.setText("电话:" + contact);
                                morder_Address.setText("商家地址:" + shopAddress);


                                JSONArray orderDetailLi = orderEn.getJSONArray("orderDetailLi");
                                // Every line is built with supplierName and amount from its parent
                                // order, so lines of one order share the store name and subtotal.
                                // Integer.parseInt(val) throws NumberFormatException for a
                                // non-integer val, and the JSONException catch below does not
                                // handle it.
                                for (int j = 0; j < orderDetailLi.length(); j++) {
                                    JSONObject ji = orderDetailLi.getJSONObject(j);
                                    int count = ji.getInt("count");
                                    String price = ji.getString("price");
                                    JSONObject billEn = ji.getJSONObject("productEn");
                                    JSONObject supplier = billEn.getJSONObject("supplier");
                                    String supplier_name = supplier.getString("name");
                                    String Proname = billEn.getString("name");
                                    String Proid = billEn.getString("id");
                                    String img = billEn.getString("img");
                                    JSONObject pecEn = billEn.getJSONObject("specEn");
                                    String specname = pecEn.getString("specname");
                                    String unit = pecEn.getString("unit");
                                    String val = pecEn.getString("val");
                                    String marketprice = pecEn.getString("marketprice");

                                    // The last constructor argument starts as true and is
                                    // recomputed by the loop that follows.
                                    Heb_Entity entity = new Heb_Entity(supplierName, amount, Proid, img, Proname, specname, price, count, marketprice, unit, 0, Integer.parseInt(val), amount, true);
                                    arrayList.add(entity);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The second pass rewrites the last flag. For item i it is set by each j
                        // below i in turn, so the value from j = i - 1 remains. The flag ends up
                        // true only when item i has the same supplierName as the item right before
                        // it. For suppliers A, A, B, A the flags are false, true, false, false.
                        for (int i = 0; i < arrayList.size(); i++) {
                            String ss = arrayList.get(i).getSupplierName();

                            Heb_Entity entity = new Heb_Entity(arrayList.get(i).getSupplierName(), arrayList.get(i).getAmount(), arrayList.get(i).getId1(), arrayList.get(i).getImg(), arrayList.get(i).getTitle(), arrayList.get(i).getGuige(), arrayList.get(i).getPrice(), arrayList.get(i).getXcount(), arrayList.get(i).getMarketprice(), arrayList.get(i).getUnit(), 0, arrayList.get(i).getVal(), arrayList.get(i).getAmount(), false);
                            arrayList.set(i, entity);

                            for (int j = 0; j < i; j++) {
                                if (arrayList.get(j).getSupplierName().equals(ss)) {
                                    Heb_Entity entity1 = new Heb_Entity(arrayList.get(i).getSupplierName(), arrayList.get(i).getAmount(), arrayList.get(i).getId1(), arrayList.get(i).getImg(), arrayList.get(i).getTitle(), arrayList.get(i).getGuige(), arrayList.get(i).getPrice(), arrayList.get(i).getXcount(), arrayList.get(i).getMarketprice(), arrayList.get(i).getUnit(), 0, arrayList.get(i).getVal(), arrayList.get(i).getAmount(), true);
                                    arrayList.set(i, entity1);
                                } else {
                                    Heb_Entity entity2 = new Heb_Entity(arrayList.get(i).getSupplierName(), arrayList.get(i).getAmount(), arrayList.get(i).getId1(), arrayList.get(i).getImg(), arrayList.get(i).getTitle(), arrayList.get(i).getGuige(), arrayList.get(i).getPrice(), arrayList.get(i).getXcount(), arrayList.get(i).getMarketprice(), arrayList.get(i).getUnit(), 0, arrayList.get(i).getVal(), arrayList.get(i).getAmount(), false);
                                    arrayList.set(i, entity2);
                                }

                            }
                        }

                        // Groups lines by getId1. A line joins the group whose first entity has
                        // the same id; otherwise it starts a new group. Ids P1, P2, P1 give [[P1,
                        // P1], [P2]]. Each row's title, image, store and flag come from its
                        // group's first entity.
                        for (int k = 0; k < arrayList.size(); k++) {
                            if (k == 0) {
                                ArrayList<Heb_Entity> arrayList1 = new ArrayList<Heb_Entity>();
                                arrayList1.add(arrayList.get(0));
                                ttEntityArrayList.add(arrayList1);
                            } else {

                                boolean iss = true;
                                for (int l = 0; l < ttEntityArrayList.size(); l++) {
                                    if (ttEntityArrayList.get(l).get(0).getId1().equals(arrayList.get(k).getId1())) {
                                        ttEntityArrayList.get(l).add(arrayList.get(k));
                                        iss = false;
                                    }
                                }
                                if (iss) {
                                    ArrayList<Heb_Entity> arrayList1 = new ArrayList<Heb_Entity>();
                                    arrayList1.add(arrayList.get(k));
                                    ttEntityArrayList.add(arrayList1);
                                }

                            }
                        }

                        // The same grouped list is passed as both adapter lists; later in-place
                        // changes show after notifyDataSetChanged.
                        adapter2 = new Deta_Adapter(Order_details1.this, ttEntityArrayList, ttEntityArrayList);
                        mId_Ls.setAdapter(adapter2);

                    }
                });

    }

    //获取订单
    public void getorderdetails() {
        // Posts pid as orderId to getorderdetails. It fills the contact block from shopEn and the
        // price block from orderEn, and derives mPay_Price as amount plus freight minus
        // redptMoney.
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getorderdetails)//
                .params("orderId", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "订单详情: " + result);
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONObject data = js.getJSONObject("data");

                            JSONObject shopEn = data.getJSONObject("shopEn");
                            String name = shopEn.getString("charge");//联系人
                            String contact = shopEn.getString("contact");//电话
                            String region = shopEn.getString("region");//地址
                            String address = shopEn.getString("address");//地址
                            morder_Name.setText("联系人: " + name);
                            morder_Mobile.setText("电话: " + contact);
                            morder_Address.setText("商家地址: " + region + address);

                            JSONObject orderEn = data.getJSONObject("orderEn");

                            String tRedenvShop = orderEn.getString("redptMoney");
                            String freight = orderEn.getString("freight");

                            orderno = orderEn.getString("orderno");
                            String createDate = orderEn.getString("createDate");
                            String paytime = orderEn.getString("paytime");
                            String paytype = orderEn.getString("paytype");

                            String promoAmount = orderEn.getString("promoAmount");

                            mYha.setText("￥" + promoAmount);
                            // Unlike getorderdetailsnew, an empty paytype hides the row here
                            // instead of showing an unpaid label.
                            if (paytype.equals("")) {
                                mPayType.setVisibility(View.GONE);
                            } else if (paytype.equals("1")) {
                                mPayType.setText("支付方式:支付宝");
                            } else if (paytype.equals("2")) {
                                mPayType.setText("支付方式:微信");
                            } else if (paytype.equals("3")) {
                                mPayType.setText("支付方式:余额");
                            } else if (paytype.equals("4")) {
                                mPayType.setText("支付方式:账期");
                            }
                            String amount = orderEn.getString("amount");
                            morder_Price.setText("￥ " + amount);

                            mOrderno.setText("订单号：" + orderno);
                            mCreateDate.setText("下单时间：" + createDate);
                            // An empty paytime hides the row; the text set next only matters if
                            // the row is shown again.
                            if (paytime.equals("")) {
                                mPaytime.setVisibility(View.GONE);
                                mPaytime.setText("付款时间：未知");
                            } else {
                                mPaytime.setText("付款时间：" + paytime);
                            }

                            morder_Yunfei.setText("￥" + freight);

                            // For example, amount "50" and freight "6.5" give "56.50". BigDecimal
                            // throws NumberFormatException for an empty freight, and the
                            // JSONException catch does not handle it.
                            paymant = add(amount, freight, 2);

                            // The deduction counts only when redptMoney is not "", "0.00" or "0";
                            // mPay_Price then becomes, for example, 56.50 minus 10 = "46.50".
                            // Otherwise the whole row is hidden and mPay_Price keeps its previous
                            // text.
                            if (!tRedenvShop.equals("") && !tRedenvShop.equals("0.00") && !tRedenvShop.equals("0")) {
                                mHongbao.setText("￥" + tRedenvShop);
                                mPay_Price.setText("￥" + sub(paymant, tRedenvShop, 2));
                            } else {
                                mHbLin.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Subtracts exactly in BigDecimal and rounds half-up to scale places, for example
     * sub("108.50", "120", 2) gives "-11.50". A negative scale throws. An empty or non-numeric
     * string makes the BigDecimal constructor throw NumberFormatException, which is why callers
     * first replace an empty amount with "0.00".
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, and bind before initView, because
        // initView writes to the bound views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details1);
        setHeader(R.color.bcolor, "订单详情", "", -1);
        // The WeChat API object is created here so that pwx() can check the installation and send
        // payment requests later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Field rather than local so that the open or closed state of the deduction list persists
     * between clicks on mFrameLayout and across popups; true means the next click opens the list.
     */
    boolean rok = true;

    public void ONFasds(View view) {
    }

    public void initView() {
        // Intent extras that were not supplied come back as null for the String ones. superNo is
        // sent as a request parameter, and strOrder copies orderId.
        myapplication = (MyApplication) getApplication();
        pid = this.getIntent().getStringExtra("id");
        orderId = this.getIntent().getStringExtra("orderId");
        superNo = this.getIntent().getStringExtra("superNo");
        refundmoney = this.getIntent().getStringExtra("refundmoney");

        status = this.getIntent().getIntExtra("status", -1);

        refid = getIntent().getIntExtra("refid", -1);


        Money = getIntent().getStringExtra("Money");
        Freigh = getIntent().getStringExtra("Freigh");
        strOrder = orderId;
        // Each status shows its own message and button set and passes a fixed value to setOrderId;
        // statuses 5 and 6 pass the same value. Only status 0 shows mPeihuo, the entry to payment,
        // and mFahuo, the entry to cancelling.
        if (status == 0) {
            mTv_msg.setText("订单待支付");
            mFahuo.setVisibility(View.VISIBLE);
            mPeihuo.setVisibility(View.VISIBLE);
            myapplication.setOrderId(10);
        } else if (status == 1) {
            mDhzx.setVisibility(View.VISIBLE);
            mTv_msg.setText("订单待配货");
            mPeihuo.setVisibility(View.GONE);
            myapplication.setOrderId(6);
            mDhzx.setBackground(getResources().getDrawable(R.drawable.base_btn));
            mDhzx.setTextColor(getResources().getColor(R.color.white));
        } else if (status == 2) {
            mFahuo.setVisibility(View.GONE);
            mTuihuo.setVisibility(View.VISIBLE);
            mTv_msg.setText("订单待发货");
            mPeihuo.setVisibility(View.GONE);
            myapplication.setOrderId(7);
            mDhzx.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            mFahuo.setVisibility(View.GONE);
            mTuihuo.setVisibility(View.VISIBLE);
            mDhzx.setVisibility(View.VISIBLE);
            mTv_msg.setText("订单待收货");
            mPeihuo.setVisibility(View.GONE);
            myapplication.setOrderId(3);
            mShouhuo.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            mFahuo.setVisibility(View.GONE);
            mTuihuo.setVisibility(View.VISIBLE);
            mTv_msg.setText("订单已收货");
            mPeihuo.setVisibility(View.GONE);
            myapplication.setOrderId(4);
        } else if (status == 5) {
            mTuihuo.setVisibility(View.VISIBLE);
            myapplication.setOrderId(5);
            mTv_msg.setText("订单已取消");
            mPeihuo.setVisibility(View.GONE);
            mFahuo.setVisibility(View.GONE);
        } else if (status == 6) {
            mTuihuo.setVisibility(View.VISIBLE);
            myapplication.setOrderId(5);
            mTv_msg.setText("全部退货");
            mPeihuo.setVisibility(View.GONE);
            mFahuo.setVisibility(View.GONE);

        }

        // The three requests are asynchronous and may complete in any order. getuser stores the
        // balance and frozen flag that showPop and data() read later.
        isSatisfy();
        getuser();
        getorderdetailsnew();

        // position indexes ttEntityArrayList, which matches the adapter rows, and the product id
        // comes from the group's first entity.
        mId_Ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("test", "onChildClick:Goods_datails ");
                Intent intent = new Intent(Order_details1.this, Goods_datails.class);
                intent.putExtra("uid", ttEntityArrayList.get(position).get(0).getId1());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    //获取是否抽奖条件
    public void isSatisfy() {
        // Sends the stored token as "id" and keeps the response's "code" field in code; a
        // malformed response leaves code unchanged.
        String token = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.isSatisfy)//
                .params("id", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", " 抽奖条件: " + result);
                        try {
                            JSONObject js = new JSONObject(result);
                            code = js.getInt("code");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //获取用户信息（冻结状态和余额）
    public void getuser() {
        // Unlike most requests this one posts to BaseUrl.getuser without the BaseUrl.Url prefix.
        // It stores isfrozen and the balance string in isFrozen and amount, which the payment
        // popup and onCheckedChanged parse as numbers.
        String token = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getuser)//
                .params("shopId", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "获取用户信息: " + result);
                        try {
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            isFrozen = data.getString("isfrozen");
                            amount = data.getString("amount");
                            Log.i("test", "余额: " + amount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * mFahuo opens the cancel-reason dialog, mTuihuo opens refund progress or a new return
     * depending on refid, mDhzx offers to dial the help number, mPeihuo opens the payment popup,
     * and mShouhuo asks to confirm receipt.
     */
    @OnClick({R.id.mFahuo, R.id.mTuihuo, R.id.mDhzx, R.id.mPeihuo, R.id.mShouhuo})
    public void onlick(View v) {
        switch (v.getId()) {
            case R.id.mFahuo:
                show_Daubizu(orderId);

                break;
            case R.id.mTuihuo:
                if (refid == 1 || refid == 2 || refid == 3) {
                    Intent intent22 = new Intent(this, Refund_progress.class);
                    intent22.putExtra("refundmoney", refundmoney);
                    intent22.putExtra("orderno", orderno);
                    intent22.putExtra("orderid", orderId);
                    startActivity(intent22);
                } else {
                    Intent intent = new Intent(this, Application_return.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("id", pid);
                    startActivity(intent);
                }
                break;
            case R.id.mDhzx:
                show_mobile();
                break;
            case R.id.mPeihuo:
                String s = "[" + superNo + "]";
                // The payment popup builds BigDecimal values from Money1, so it is not opened
                // until getorderdetailsnew has filled it.
                if (TextUtils.isEmpty(Money1)) break;
                showPop(superNo, v, orderId);
                break;
            case R.id.mShouhuo:
                show_sh(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before calling signorder with the given id; tapping outside or the
     * mFou button only closes the dialog.
     */
    public void show_sh(String s) {
        final String id;
        id = s;
        // The dialog is shown before its window content is replaced with the custom layout, and
        // findViewById works only after setContentView, so these steps must stay in this order.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.show_sh);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signorder(id);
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
    public void signorder(String orderid) {
        // Posts shopId and orderId to BaseUrl.signorder without the BaseUrl.Url prefix. The
        // activity finishes whether resCode is "0" or not, and only "0" sets setOrderOk(true); a
        // response that fails to parse leaves the screen open.
        String id = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.signorder)//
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
                                Toast.makeText(Order_details1.this, resDesc, Toast.LENGTH_SHORT).show();
                                myapplication.setOrderOk(true);
                                finish();
                            } else {
                                Toast.makeText(Order_details1.this, resDesc, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Shows the help number from myapplication.getMobile() in the message; confirming opens the
     * dialer with that number filled in.
     */
    public void show_mobile() {
        //创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.show_phone);
        dialog.setCanceledOnTouchOutside(true);

        TextView mTextContent = (TextView) dialog.findViewById(R.id.mTextContent);
        mTextContent.setText("订单正在配送中\n请联系" + myapplication.getMobile() + "进行咨询");
        dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number; the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myapplication.getMobile());
                intent.setData(data);
                startActivity(intent);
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
     * Lets the user pick one of three cancel reasons, stored as msg_type 1 to 3, and on confirming
     * calls cancelorder with the given id.
     */
    public void show_Daubizu(String s) {
        final String id;
        id = s;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.show_beizhu);
        dialog.setCanceledOnTouchOutside(true);

        rc_yue1 = (RadioButton) dialog.findViewById(R.id.rc_yue1);
        rc_yue2 = (RadioButton) dialog.findViewById(R.id.rc_yue2);
        rc_yue3 = (RadioButton) dialog.findViewById(R.id.rc_yue3);

        LinearLayout mLin1 = (LinearLayout) dialog.findViewById(R.id.mLin1);
        LinearLayout mLin2 = (LinearLayout) dialog.findViewById(R.id.mLin2);

        LinearLayout mLin3 = (LinearLayout) dialog.findViewById(R.id.mLin3);

        // The default is set before any listener is attached, so this setChecked does not trigger
        // the change listeners below.
        rc_yue1.setChecked(true);
        msg_type = 1;
        // The three radio buttons are kept mutually exclusive by hand. Each checked listener
        // unchecks the other two, and unchecking one calls that button's listener with isChecked
        // false, which does nothing.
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
        // Clicking anywhere on a row selects its reason the same way as clicking its radio button.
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

                cancelorder(id, "");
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
     * Paytype1 and Paytype2 are sent as payType1 and payType2. Paytype1 is 1 while the balance is
     * part of the payment and 0 otherwise. Paytype2 picks the outside channel: 2 leads pay() to
     * WeChat, 1 to Alipay, 4 is set by rc_zq, and 0 means none.
     */
    int Paytype1 = 3;
    int Paytype2 = 0;
    /**
     * Set to 1 by the rc_wx, rc_zfb and rc_zq branches of onCheckedChanged and cleared when they
     * are unchecked; when checking rc_yue finds it at 1, rc_zq is unchecked.
     */
    int tyzhangqi = 0;
    int msg_type;

    /**
     * Maps msg_type to a remark; any value other than 1 or 2, including 0 if the dialog was never
     * shown, uses the third text. The request names the order by the superNo field; the orderId
     * argument is not sent. The activity finishes whether or not resCode is "0".
     */
    public void cancelorder(final String orderId, String rg) {
        String id = myapplication.getSp().getString("token", "");
        String msg = "";
        if (msg_type == 1) {
            msg = "我不想买了";
        } else if (msg_type == 2) {
            msg = "填写信息错误，重新拍";
        } else {
            msg = "其他原因";
        }

        OkHttpUtils.post(BaseUrl.Url + BaseUrl.cancelordernew)//
                .params("shopId", id)
                .params("superNo", superNo)
                .params("remarks", msg)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        Log.i("test", "取消订单: " + result);

                        try {
                            JSONObject js = new JSONObject(result);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");

                            if (resCode.equals("0")) {
                                Toast.makeText(Order_details1.this, resDesc, Toast.LENGTH_SHORT).show();
                                myapplication.setOrderOk(true);
                                finish();
                            } else {
                                Toast.makeText(Order_details1.this, resDesc, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * getuser is called again but is asynchronous, so the isFrozen check below and the start of
     * data() may still see values from the previous response. The popup fills the screen and the
     * transparent background lets outside touches dismiss it.
     */
    public void showPop(String orderid, View v, String id) {
        getuser();
        LayoutInflater mLi = LayoutInflater.from(this);
        View view = mLi.inflate(R.layout.show_pay1, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Both values start at the full payable total. qian stays fixed, while money is lowered
        // when a deduction entry is applied.
        qian = Money1;
        money = Money1;

        rc_yue = (RadioButton) view.findViewById(R.id.rc_yue);
        // rc_yue is checked before the activity becomes its listener further down, so this line
        // does not run onCheckedChanged.
        rc_yue.setChecked(true);
        rc_wx = (RadioButton) view.findViewById(R.id.rc_wx);
        rc_zfb = (RadioButton) view.findViewById(R.id.rc_zfb);
        rc_zq = (RadioButton) view.findViewById(R.id.rc_zq);
        mCountAmount = (TextView) view.findViewById(R.id.mCountAmount);
        myezf = (TextView) view.findViewById(R.id.myezf);
        mwxzf = (TextView) view.findViewById(R.id.mwxzf);
        mZqzf = (TextView) view.findViewById(R.id.mZqzf);
        mBg_text = (TextView) view.findViewById(R.id.mBg_text);
        mZFB = (TextView) view.findViewById(R.id.mZFB);

        LinearLayout mLin_Zhang = (LinearLayout) view.findViewById(R.id.mLin_Zhang);
        Button mPay_success = (Button) view.findViewById(R.id.mPay_success);

        mMoney = (TextView) view.findViewById(R.id.mMoney);
        mAmount_Pop = (TextView) view.findViewById(R.id.mAmount_Pop);

        view.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        FrameLayout mFrameLayout = (FrameLayout) view.findViewById(R.id.mFrameLayout);
        ListView mHongbaoListView = (ListView) view.findViewById(R.id.mHongbaoListView);
        LinearLayout mLinStr = (LinearLayout) view.findViewById(R.id.mLinStr);
        LinearLayout mLinList = (LinearLayout) view.findViewById(R.id.mLinList);
        LinearLayout mLinBsy = (LinearLayout) view.findViewById(R.id.mLinBsy);

        View mVIews = (View) view.findViewById(R.id.mVIews);
        CheckBox mChaboox = (CheckBox) view.findViewById(R.id.mChaboox);
        TextView mHongbaoText = (TextView) view.findViewById(R.id.mHongbaoText);

        mMoney.setText("￥ " + money);

        RadioButton mByRadio = (RadioButton) view.findViewById(R.id.mByRadio);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);

        // Loads the deduction entries for the given key. Its callback runs after this method has
        // attached the listeners below, so setChecked calls made in that callback do run
        // onCheckedChanged.
        data(mHongbaoListView, mChaboox, orderid, mHongbaoText, mFrameLayout, mMoney);
        // Checking subtracts hongbao from qian. For qian 108.50 and hongbao 10, jine and money
        // become 98.50. mCountAmount then shows the outside remainder: all of jine when yue0 is 1;
        // 0.00 when Xz is 1 and the balance covers jine; jine minus the balance when Xz is 1 and
        // the balance is smaller, for example 48.50 with a balance of 50; and jine when Xz is 0.
        mChaboox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HbXz = 1;
                    BigDecimal zore = new BigDecimal(qian);
                    BigDecimal zore1 = new BigDecimal(hongbao);
                    jine = zore.subtract(zore1).toString();
                    mMoney.setText("￥" + jine);
                    money = jine;
                    by = 0;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    if (yue0 == 1) {
                        mCountAmount.setText("￥" + jine);
                    } else {
                        if (Double.parseDouble(amount) >= Double.parseDouble(jine)) {
                            if (Xz == 1) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + jine);
                            }
                        } else {
                            if (Xz == 1) {
                                mCountAmount.setText("￥" + sub(jine, amount, 2));
                            } else {
                                mCountAmount.setText("￥" + jine);
                            }
                        }
                    }

                    // Re-applies the last entry the user picked, stored in redevnid1, and after
                    // typeList2 clears every flag, marks only that entry as chosen in the list.
                    redevnid = redevnid1;
                    typeList2();
                    for (int i = 0; i < hongbao_entities.size(); i++) {
                        if (hongbao_entities.get(i).getId().equals(redevnid1)) {
                            hongbao_entities.get(i).setIsok(true);
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    // If the label still holds either of these two texts, no entry applies, so the
                    // box is unchecked again. That call re-enters this listener's else branch,
                    // which resets money to qian and clears redevnid.
                    if (mHongbaoText.getText().toString().trim().equals("不使用红包") || mHongbaoText.getText().toString().trim().equals("未满足红包使用条件")) {
                        mChaboox.setChecked(false);
                        HbXz = 0;
                        mMoney.setText("￥" + qian);
                    }

                } else {
                    // Unchecking clears redevnid so that pay() sends no entry id and charges the
                    // full qian; by = 1 makes the list show the "none" icon as selected.
                    HbXz = 0;

                    redevnid = "";
                    money = qian;
                    mMoney.setText("￥" + qian);
                    if (yue0 == 1) {
                        mCountAmount.setText("￥" + qian);

                    } else {
                        if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {
                            if (Xz == 1) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + qian);

                            }
                        } else {
                            if (Xz == 1) {
                                mCountAmount.setText("￥" + sub(qian, amount, 2));

                            } else {
                                mCountAmount.setText("￥" + qian);

                            }
                        }
                    }
                    by = 1;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    typeList2();
                    adapter1.notifyDataSetChanged();

                }
            }
        });
        // The "none" row closes the list and unchecks the box. If the box was checked, the
        // listener's else branch has already done the same resets, and they are repeated here for
        // the case where it was not.
        mLinBsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HbXz = 0;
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
                if (yue0 == 1) {
                    mCountAmount.setText("￥" + qian);
                } else {
                    if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {
                        if (Xz == 1) {
                            mCountAmount.setText("￥0.00");
                        } else {
                            mCountAmount.setText("￥" + qian);

                        }
                    } else {
                        if (Xz == 1) {
                            mCountAmount.setText("￥" + sub(qian, amount, 2));
                        } else {
                            mCountAmount.setText("￥" + qian);

                        }
                    }
                }

            }
        });

        // Entries whose isUse is -1 are ignored. Because hongbao is set before
        // mChaboox.setChecked(true), the checkbox listener, which fires only if the box was
        // unchecked, uses the new value. The label is updated only on the following line, so that
        // listener's text check still sees the previous label.
        mHongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hongbao_entities.get(position).getIsUse() != -1) {
                    HbXz = 1;
                    mLinList.setVisibility(View.GONE);
                    mPay_success.setVisibility(View.VISIBLE);
                    mLinStr.setVisibility(View.VISIBLE);
                    mLinBsy.setVisibility(View.GONE);
                    mVIews.setVisibility(View.GONE);
                    hongbao = hongbao_entities.get(position).getTolmoney();
                    redevnid = hongbao_entities.get(position).getId();
                    redevnid1 = hongbao_entities.get(position).getId();
                    mChaboox.setChecked(true);
                    mHongbaoText.setText("红包抵用" + hongbao_entities.get(position).getTolmoney() + "元");

                    // Same arithmetic as the checkbox listener, repeated here so that the totals
                    // are right even when the box was already checked and its listener did not
                    // fire.
                    BigDecimal zore = new BigDecimal(qian);
                    BigDecimal zore1 = new BigDecimal(hongbao_entities.get(position).getTolmoney());
                    jine = zore.subtract(zore1).toString();
                    mMoney.setText("￥" + jine);
                    money = jine;
                    by = 0;

                    if (yue0 == 1) {
                        mCountAmount.setText("￥" + jine);
                    } else {
                        if (Double.parseDouble(amount) >= Double.parseDouble(jine)) {
                            if (Xz == 1) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + jine);
                            }

                        } else {
                            if (Xz == 1) {
                                mCountAmount.setText("￥" + sub(jine, amount, 2));
                            } else {
                                mCountAmount.setText("￥" + jine);

                            }
                        }
                    }

                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);

                    typeList2();

                    // typeList2 has just cleared every flag; the picked entry is swapped for a
                    // copy flagged true at the same index so that only it shows as selected.
                    Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(position).getIsUse(), hongbao_entities.get(position).getId(), hongbao_entities.get(position).getTolmoney(), hongbao_entities.get(position).getBeginmoney(), hongbao_entities.get(position).getEventname(), hongbao_entities.get(position).getTime(), hongbao_entities.get(position).getStatus(), hongbao_entities.get(position).getTypeName(), true);

                    hongbao_entities.remove(position);
                    hongbao_entities.add(position, m);

                    adapter1.notifyDataSetChanged();

                }
            }
        });
        // Toggles between the deduction list and the summary with the pay button. rok holds which
        // way the next click goes, and by picks the icon of the "none" option.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rok) {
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
                    rok = false;

                } else {


                    mLinBsy.setVisibility(View.GONE);
                    mVIews.setVisibility(View.GONE);
                    mLinList.setVisibility(View.GONE);
                    mPay_success.setVisibility(View.VISIBLE);
                    mLinStr.setVisibility(View.VISIBLE);
                    if (by == 0) {
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    } else {
                        mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    }
                    rok = true;
                }
            }
        });

        // The activity becomes the listener only after the initial checks above, so those initial
        // settings do not run onCheckedChanged.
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
        // The mLin_Zhang row shows only when isFrozen is something other than "0", "-1" or "",
        // using whatever getuser stored before this line ran.
        if (!isFrozen.equals("0") && !isFrozen.equals("-1") && !isFrozen.equals("")) {
            mLin_Zhang.setVisibility(View.VISIBLE);
        } else {
            mLin_Zhang.setVisibility(View.GONE);
        }
        // With Paytype2 at 2 or 1 the payment goes straight to pay() with no password. With the
        // balance in use (Paytype1 1) or Paytype2 at 4, the password window opens first. Otherwise
        // a toast shows the remaining amount and nothing is sent.
        mPay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Paytype2 == 2 || Paytype2 == 1) {
                    String s = "[" + id + "]";
                    pay(redevnid, superNo, Paytype1, Paytype2);
                    popupWindow.dismiss();
                } else {
                    if (Paytype1 == 1 || Paytype2 == 4) {
                        if (zffs == 1) {
                            Toast.makeText(Order_details1.this, "您还需要支付" + mCountAmount.getText().toString().trim() + "元，请选择支付方式", Toast.LENGTH_SHORT).show();
                        } else {
                            String s = "[" + id + "]";
                            // superNo travels through the parameter named noncestr into nonces;
                            // after the password is checked, createcash passes it on to pay() as
                            // the order key.
                            inoutPsw(money + "", superNo, Paytype1);
                            popupWindow.dismiss();
                        }
                    } else {
                        Toast.makeText(Order_details1.this, "您还需要支付" + mCountAmount.getText().toString().trim() + "元，请选择支付方式", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });

        // showPop ends by showing the full-screen popup centred over the view that was clicked.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }

    /**
     * Adds exactly and rounds half-up, for example add("50", "6.5", 2) gives "56.50". A negative
     * scale throws, and non-numeric input throws NumberFormatException.
     */
    public static String add(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * Stores the order key in nonces and the pay type in types for the password callback, then
     * opens SelectPopupWindow with the token, the amount and this activity as its listener.
     */
    public void inoutPsw(String amount, String noncestr, int rype) {
        String id = myapplication.getSp().getString("token", "");
        nonces = noncestr;
        types = rype;
        menuWindow = new SelectPopupWindow(id, 1, Order_details1.this, this, amount);

        //显示窗口
        //设置layout在PopupWindow中显示的位置
        Rect rect = new Rect();
        // The visible frame's bottom edge, compared with the full decor height, gives the height
        // covered at the bottom of the screen; for a height of 1920 and rect.bottom 1800, the
        // window is shown 120 pixels up from the bottom.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    String nonces;
    int types = 3;

    /**
     * Runs when the password window reports input. Only complete input continues: a progress
     * dialog opens and the entered text, delivered in the parameter named noncestr, is checked
     * together with the key stored in nonces.
     */
    @Override
    public void onPopWindowClickListener(String noncestr, boolean complete) {
        if (complete) {
            MyDegrees.show(this, "正在校验...", true, null);
            createcash(noncestr, nonces);
        }
    }

    /**
     * Posts the password to BaseUrl.checkaccountpassword. When resCode is "0" it calls pay() with
     * the current redevnid, Paytype1 and Paytype2, and pay() reads money at that moment. The
     * progress dialog is stopped on success, on a rejected password, on a parse failure and on
     * onError.
     */
    public void createcash(String psw, final String orderid) {
        String id = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.checkaccountpassword)//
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
                                pay(redevnid, orderid, Paytype1, Paytype2);
                                MyDegrees.stop();

                            } else {
                                ToastUtils.showShortToast(Order_details1.this, resDesc);
                                myapplication.setApplyorder(true);
                                MyDegrees.stop();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myapplication.setApplyorder(true);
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
     * Requests the first 15 deduction entries for the given key and rebuilds hongbao_entities. It
     * then sets the starting selection and the amounts shown from the balance in amount and the
     * total in qian.
     */
    public void data(ListView list, CheckBox mChaboox, String orderIds, TextView mHongbaoText, FrameLayout mFrameLayout, TextView mMoney) {

        String token = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findordereven)//
                .params("shopId", token)
                .params("superNo", orderIds)
                .params("pageNo", "1")
                .params("pageSize", "15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String resilt, Request request, @Nullable Response response) {
                        Log.i("test", "获取可用红包: " + resilt);
                        // Cleared before parsing so that reopening the popup does not keep entries
                        // from an earlier order.
                        hongbao_entities.clear();
                        try {

                            JSONObject js = new JSONObject(resilt);
                            JSONArray data = js.getJSONArray("data");
                            if (!(data.length() == 0)) {
                                JSONObject ji = data.getJSONObject(0);
                                int isUse = ji.getInt("isUse");
                                hbKy = isUse;
                            }
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject ji = data.getJSONObject(i);
                                String id = ji.getString("id");
                                int isUse = ji.getInt("isUse");
                                String endtime = ji.getString("endtime");
                                // Keeps the first ten characters of endtime as the date shown; a
                                // shorter string throws StringIndexOutOfBoundsException, which the
                                // JSONException catch does not handle.
                                String s1 = endtime.substring(0, 10);

                                JSONObject even = ji.getJSONObject("even");
                                String tolmoney = even.getString("tolmoney");
                                String status = even.getString("status");
                                String beginmoney = even.getString("beginmoney");
                                String eventname = even.getString("eventname");

                                JSONObject rangeMap = ji.getJSONObject("rangeMap");
                                String typeName = rangeMap.getString("typeName");
                                // The first entry is created flagged true, so it appears
                                // preselected when the list first shows.
                                if (i == 0) {

                                    Hongbao_Entity hongbaoen = new Hongbao_Entity(isUse, id, tolmoney, beginmoney, eventname, s1, status, typeName, true);

                                    hongbao_entities.add(hongbaoen);
                                } else {
                                    Hongbao_Entity hongbaoen = new Hongbao_Entity(isUse, id, tolmoney, beginmoney, eventname, s1, status, typeName, false);
                                    hongbao_entities.add(hongbaoen);
                                }

                            }
                            // adapter1 is first assigned here. The showPop listeners that call
                            // adapter1.notifyDataSetChanged rely on this response having been
                            // handled first.
                            adapter1 = new Hongbao_Adapter(Order_details1.this, hongbao_entities, "");
                            list.setAdapter(adapter1);

                            // An empty balance is replaced with "0.00" so that the parseDouble and
                            // BigDecimal calls below have a number to work with.
                            if (amount.equals("")) {
                                amount = "0.00";
                            }
                            // With no entries the deduction row is hidden and nothing is
                            // subtracted: redevnid is empty, hongbao is "0.00" and HbXz is 0.
                            if (hongbao_entities.size() == 0) {
                                mFrameLayout.setVisibility(View.GONE);
                                mMoney.setText("￥ " + money);
                                redevnid = "";
                                hongbao = "0.00";
                                HbXz = 0;
                            } else {
                                // When the first entry is usable it is applied at once. For money
                                // 108.50 and tolmoney 10, jine and money become 98.50.
                                // mCountAmount is written here only when the balance does not
                                // exceed qian, and the balance block below sets it again in every
                                // case.
                                if (hongbao_entities.get(0).getIsUse() == 1) {
                                    //支付红包
                                    HbXz = 1;
                                    hongbao = hongbao_entities.get(0).getTolmoney();
                                    redevnid = hongbao_entities.get(0).getId();
                                    redevnid1 = hongbao_entities.get(0).getId();
                                    BigDecimal zore = new BigDecimal(money);
                                    BigDecimal zore1 = new BigDecimal(hongbao_entities.get(0).getTolmoney());
                                    jine = zore.subtract(zore1).toString();
                                    mMoney.setText("￥" + jine);
                                    money = jine;
                                    if (Double.parseDouble(amount) <= Double.parseDouble(qian)) {
                                        mCountAmount.setText("￥" + jine);
                                    }
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mHongbaoText.setText("红包抵用" + hongbao_entities.get(0).getTolmoney() + "元");


                                } else {
                                    // When the first entry is not usable, the balance is
                                    // preselected and the remainder is qian minus the balance. If
                                    // that is negative the balance covers everything, so 0.00 is
                                    // shown and jine and money become qian minus hongbao as it
                                    // stands at this point.
                                    mHongbaoText.setText("未满足红包使用条件");
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mChaboox.setChecked(false);
                                    mChaboox.setEnabled(true);

                                    zffs = 0;
                                    Paytype1 = 1;
                                    rc_yue.setChecked(true);
                                    String jiesuan = sub(qian, amount, 2);

                                    if (Double.parseDouble(jiesuan) < 0) {
                                        mCountAmount.setText("￥0.00");
                                        rc_wx.setChecked(false);
                                        rc_wx.setEnabled(true);
                                        rc_zfb.setEnabled(true);
                                        Paytype1 = 1;
                                        Paytype2 = 2;
                                        jine = sub(qian, hongbao, 2);
                                        money = jine;
                                    } else {
                                        mCountAmount.setText("￥" + jiesuan);
                                    }
                                    Xz = 1;
                                }
                            }

                            // A zero balance greys out the balance option and switches to WeChat.
                            // Since the listeners are already attached, rc_yue.setChecked(false)
                            // runs the unchecked branch of onCheckedChanged, which sets Paytype1
                            // and Xz to 0, and rc_wx.setChecked(true) runs the rc_wx branch, which
                            // sets Paytype2 to 2.
                            if (amount.equals("") || amount.equals("0.00")) {

                                yue0 = 1;
                                amount = "0.00";
                                Paytype1 = 0;
                                imageView2.setBackground(getResources().getDrawable(R.mipmap.yuenew1));
                                myezf.setTextColor(getResources().getColor(R.color.grey_3003));
                                rc_yue.setBackground(getResources().getDrawable(R.drawable.check_box_style2));
                                mAmount_Pop.setText("余额:0.00元");
                                rc_yue.setEnabled(true);
                                rc_yue.setChecked(false);
                                rc_wx.setChecked(true);

                                // With a deduction applied the outside remainder is qian minus
                                // hongbao, clamped at 0.00; when it would be negative, money
                                // becomes that negative difference.
                                if (HbXz == 1) {
                                    String jiesuan = sub(qian, hongbao, 2);
                                    if (Double.parseDouble(jiesuan) < 0) {
                                        mCountAmount.setText("￥0.00");
                                        rc_wx.setChecked(false);
                                        rc_wx.setEnabled(true);
                                        rc_zfb.setEnabled(true);
                                        Paytype1 = 1;
                                        Paytype2 = 2;
                                        jine = sub(qian, hongbao, 2);
                                        money = jine;
                                    } else {
                                        mCountAmount.setText("￥" + jiesuan);
                                    }
                                } else {
                                    mCountAmount.setText("￥" + qian);
                                }


                                Xz = 0;
                            } else {
                                // With a positive balance the balance is used first. The
                                // comparison below is against qian, the total before deduction,
                                // not against money.
                                yue0 = 0;
                                imageView2.setBackground(getResources().getDrawable(R.mipmap.yuenew));
                                Xz = 1;
                                Paytype1 = 1;
                                mAmount_Pop.setText("余额:" + amount + "元");
                                // When the balance covers qian, for example 200 against 108.50,
                                // everything is paid from the balance: Paytype2 becomes 0, the
                                // outside options are unchecked and the remainder shows 0.00.
                                if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {
                                    zffs = 0;
                                    Paytype1 = 1;
                                    Paytype2 = 0;
                                    Xz = 1;
                                    rc_yue.setChecked(true);
                                    rc_wx.setChecked(false);
                                    rc_zfb.setChecked(false);
                                    rc_zq.setChecked(false);
                                    mCountAmount.setText("￥0.00");
                                } else {

                                    // When the balance falls short, the remainder is qian minus
                                    // the balance minus hongbao as it stands here. For 108.50, 50
                                    // and 10 that is 48.50, and WeChat is checked to cover it.
                                    zffs = 0;
                                    Paytype1 = 1;
                                    Paytype2 = 2;
                                    Xz = 1;
                                    rc_yue.setChecked(true);
                                    String jiesuan = sub(qian, amount, 2);
                                    BigDecimal zore = new BigDecimal(jiesuan);
                                    BigDecimal zore1 = new BigDecimal(hongbao);
                                    String jiesuan1 = zore.subtract(zore1).toString();
                                    if (Double.parseDouble(jiesuan1) < 0) {
                                        mCountAmount.setText("￥0.00");
                                        rc_wx.setChecked(false);
                                        rc_wx.setEnabled(true);
                                        rc_zfb.setEnabled(true);
                                        Paytype1 = 1;
                                        Paytype2 = 2;
                                        jine = sub(qian, hongbao, 2);
                                        money = jine;
                                    } else {
                                        mCountAmount.setText("￥" + jiesuan1);
                                    }
                                    rc_wx.setChecked(true);
                                    // A remainder shown as zero means nothing is left for an
                                    // outside channel, so all three outside buttons are unchecked
                                    // again.
                                    if (!mCountAmount.getText().toString().trim().equals("￥0.00") && !mCountAmount.getText().toString().trim().equals("￥0")) {
                                        rc_zq.setEnabled(true);
                                        rc_wx.setEnabled(true);
                                        rc_zfb.setEnabled(true);
                                    } else {
                                        rc_zq.setChecked(false);
                                        rc_wx.setChecked(false);
                                        rc_zfb.setChecked(false);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Created per list row inside showPop's layout; data() swaps its background depending on
     * whether the balance is zero.
     */
    ImageView imageView2;
    ArrayList<Hongbao_Entity> hongbao_entities = new ArrayList<>();
    Hongbao_Adapter adapter1;
    /**
     * jine is the total after subtracting the chosen entry. hongbao is that entry's tolmoney,
     * which stays "0.00" until an entry is used.
     */
    String jine = "";
    String hongbao = "0.00";
    /**
     * by is 0 while an entry is applied and 1 when none is, and it picks the icon of the "none"
     * option. redevnid is the entry id sent by pay(); redevnid1 remembers the last one picked so
     * that re-checking the box can restore it.
     */
    int by = 0;
    String redevnid = "";
    String redevnid1 = "";
    /**
     * isFrozen and amount are the raw strings from getuser; amount is the balance parsed by the
     * payment arithmetic and is replaced with "0.00" in data() when empty.
     */
    String isFrozen = "";//收否冻结
    String amount = "";
    String mtd = "0";
    /**
     * yue0 is 1 when the balance is zero. Xz is 1 while the balance counts toward the payment, and
     * HbXz is 1 while a deduction entry is applied; the mCountAmount calculations branch on these
     * three flags.
     */
    int yue0 = 0;
    int Xz = 0, HbXz = 0;
    /**
     * Shows what is left to pay through an outside channel after the balance and any deduction;
     * the submit toast quotes its text.
     */
    TextView mCountAmount;
    int zffs = 0;

    /**
     * Replaces each entry with a copy whose selected flag is false. Removing and re-inserting at
     * the same index keeps the list's order and size, so indexes used by callers stay valid.
     */
    public void typeList2() {
        for (int i = 0; i < hongbao_entities.size(); i++) {

            Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(i).getIsUse(), hongbao_entities.get(i).getId(), hongbao_entities.get(i).getTolmoney(), hongbao_entities.get(i).getBeginmoney(), hongbao_entities.get(i).getEventname(), hongbao_entities.get(i).getTime(), hongbao_entities.get(i).getStatus(), hongbao_entities.get(i).getTypeName(), false);

            hongbao_entities.remove(i);
            hongbao_entities.add(i, m);
        }
    }


    /**
     * Handles the four payment radio buttons. Calling setChecked on another button inside a branch
     * re-enters this method for that button, so the final values of Paytype1, Paytype2 and
     * tyzhangqi depend on the order of these nested calls.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rc_yue:
                // When the balance covers qian, the balance alone is used, Paytype2 is 0 and the
                // others are unchecked. Otherwise the remainder is qian minus the balance, minus
                // hongbao if HbXz is 1, clamped at 0.00: for 108.50, 50 and 10 that is 48.50.
                // WeChat is then checked to cover it.
                if (isChecked) {
                    if (tyzhangqi == 1) {
                        rc_zq.setChecked(false);
                        Paytype2 = 0;
                    }
                    if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {

                        Paytype2 = 0;
                        zffs = 0;
                        Paytype1 = 1;
                        rc_yue.setChecked(true);
                        rc_zq.setChecked(false);
                        rc_wx.setChecked(false);
                        rc_zfb.setChecked(false);
                        Xz = 1;
                        mCountAmount.setText("￥0.00");
                    } else {
                        Paytype2 = 2;

                        if (HbXz == 1) {
                            zffs = 0;
                            Paytype1 = 1;
                            rc_yue.setChecked(true);
                            String jiesuan = sub(qian, amount, 2);
                            String jiesuan1 = sub(jiesuan, hongbao, 2);
                            if (Double.parseDouble(jiesuan1) < 0) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + jiesuan1);
                            }
                            Xz = 1;
                        } else {
                            zffs = 0;
                            Paytype1 = 1;
                            rc_yue.setChecked(true);

                            String jiesuan = sub(qian, amount, 2);
                            if (Double.parseDouble(jiesuan) < 0) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + jiesuan);
                            }
                            Xz = 1;
                        }

                        rc_wx.setChecked(true);
                        // The check compares the displayed text, which is "￥0.00" whenever the
                        // clamp applied; then no outside channel is needed and Paytype2 goes back
                        // to 0.
                        if (mCountAmount.getText().toString().trim().equals("￥0.00") || mCountAmount.getText().toString().trim().equals("￥0")) {
                            Paytype2 = 0;
                            rc_zq.setChecked(false);
                            rc_wx.setChecked(false);
                            rc_zfb.setChecked(false);
                        }

                    }
                } else {
                    // When the balance is dropped, Xz and Paytype1 go to 0 and the whole amount,
                    // less hongbao when HbXz is 1, is left for an outside channel.
                    zffs = 0;

                    Xz = 0;

                    Paytype1 = 0;

                    if (HbXz == 1) {
                        String jiesuan = sub(qian, hongbao, 2);
                        if (Double.parseDouble(jiesuan) < 0) {
                            mCountAmount.setText("￥0.00");
                        } else {
                            mCountAmount.setText("￥" + jiesuan);
                        }
                    } else {
                        mCountAmount.setText("￥" + qian);
                    }

                }
                break;
            case R.id.rc_wx:
                // tyzhangqi is cleared and then set to 1, so it ends at 1. When the balance covers
                // qian, the balance is unchecked, which runs the rc_yue unchecked branch and sets
                // Paytype1 to 0.
                if (isChecked) {
                    tyzhangqi = 0;
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    Paytype2 = 2;
                    tyzhangqi = 1;
                    if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {
                        rc_yue.setChecked(false);
                    }
                } else {
                    tyzhangqi = 0;
                }
                break;
            case R.id.rc_zfb:
                // Same as WeChat, but with Paytype2 set to 1 so that pay() takes the Alipay path.
                if (isChecked) {
                    tyzhangqi = 0;
                    rc_wx.setChecked(false);
                    rc_zq.setChecked(false);
                    Paytype2 = 1;
                    tyzhangqi = 1;
                    if (Double.parseDouble(amount) >= Double.parseDouble(qian)) {
                        rc_yue.setChecked(false);
                    }
                } else {
                    tyzhangqi = 0;
                }
                break;
            case R.id.rc_zq:
                // The Paytype2 value 4 later sends submission through the password window.
                // Unchecking a button that was checked re-enters this method, and that button's
                // else branch resets tyzhangqi to 0, so tyzhangqi after this branch depends on
                // what was checked before.
                if (isChecked) {
                    zffs = 0;

                    tyzhangqi = 1;
                    Paytype1 = 0;
                    Paytype2 = 4;
                    rc_wx.setChecked(false);
                    rc_yue.setChecked(false);
                    rc_zfb.setChecked(false);
                } else {
                    tyzhangqi = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * pay() sets setApplyorder2(true) before handing off to WeChat, so when this screen comes back
     * to the front it closes itself, clears the flag and reports the order as changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myapplication.isApplyorder2()) {
            finish();
            myapplication.setApplyorder2(false);
            myapplication.setOrderOk(true);
        }

    }

    /**
     * Sends the money field, not a parameter, as "amounts", together with the entry id s and both
     * pay types. With resCode "0": type 2 stores the WeChat fields and calls pwx, type 1 passes
     * ORDER_INFO to payAi, and any other type finishes at once. Any other resCode only shows
     * resDesc and keeps the screen open.
     */
    public void pay(final String s, String orderId, final Integer pay, final Integer type) {
        String token = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.payamountnew)//
                .params("userId", token)
                .params("superNo", orderId)
                .params("amounts", money)
                .params("redevnid", s)
                .params("payType1", pay.toString())
                .params("payType2", type.toString())
                .execute(new StringCallback() {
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
                                    // The flag is set before WeChat opens, so that onResume can
                                    // close this screen when the user comes back.
                                    myapplication.setApplyorder2(true);
                                    Toast.makeText(Order_details1.this, "正在调起微信支付", Toast.LENGTH_SHORT).show();

                                    pwx();
                                } else if (type == 1) {
                                    JSONObject data = js.getJSONObject("data");
                                    final String ORDER_INFO = data.getString("ORDER_INFO");
                                    payAi(ORDER_INFO);

                                } else {
                                    ToastUtils.showShortToast(Order_details1.this, resDesc);
                                    myapplication.setOrderOk(true);
                                    finish();
                                }
                            } else {
                                ToastUtils.showShortToast(Order_details1.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //支付宝支付
    public void payAi(final String  payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a separate thread and its
        // result map is passed to mHandler on the main thread; the second argument asks the SDK to
        // show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Order_details1.this);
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
     * Sends a PayReq built from the fields stored by pay(), then records a fixed value through
     * setPay and this order's pid so that code outside this class can link the WeChat result to
     * the order.
     */
    public void pwx() {

        if (!api.isWXAppInstalled()) {        //api是微信api
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;//商户号
            req.prepayId = prepayid;//订单id
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;
            api.sendReq(req);
            myapplication.setPay(1004);
            myapplication.setpWcid(pid);
        }
    }

    /**
     * Posts s to getorderdetails and reads orderEn.status. Status 1 shows success and sets
     * setApplyorder and setOrderOk; any other status shows failure. Both finish the activity,
     * while a response that fails to parse leaves it open.
     */
    public void getorder(String s) {
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.getorderdetails)//
                .params("orderId", s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        try {
                            JSONObject js = new JSONObject(result);
                            JSONObject data = js.getJSONObject("data");
                            JSONObject orderEn = data.getJSONObject("orderEn");
                            int status = orderEn.getInt("status");
                            if (status == 1) {
                                Toast.makeText(Order_details1.this, "支付成功", Toast.LENGTH_SHORT).show();
                                myapplication.setApplyorder(true);
                                myapplication.setOrderOk(true);
                                Order_details1.this.finish();

                            } else {
                                Toast.makeText(Order_details1.this, "支付失败", Toast.LENGTH_SHORT).show();
                                Order_details1.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The dialog cannot be closed by tapping outside. Confirming opens WebActivity1 on a page
     * under BaseUrl.Cj_Url, passing the token and the "ip" value stored in getSp2() with its
     * default.
     */
    public void show_lj() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.item_lj);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Order_details1.this, WebActivity1.class);
                intent.putExtra("url", BaseUrl.Cj_Url + "/lottery/index.html?shopid=" + myapplication.getSp().getString("token", "") + "&rootUrl=" + myapplication.getSp2().getString("ip", "http://203.0.113.10:8080/grxy"));
                intent.putExtra("title", "幸运抽奖");
                intent.putExtra("type", 1);
                startActivity(intent);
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
     * List adapter for the deduction entries. It keeps the same ArrayList as hongbao_entities, so
     * the in-place replacements made by typeList2 and the item click show after
     * notifyDataSetChanged.
     */
    public class Hongbao_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Hongbao_Entity> arrayList;
        LayoutInflater inflater;
        String name;

        public Hongbao_Adapter(Context context, ArrayList<Hongbao_Entity> arrayList, String name) {
            this.context = context;
            this.arrayList = arrayList;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so each row
            // is built fresh from the entity's current fields.
            AddPackage addPackage = new AddPackage();
            View view = inflater.inflate(R.layout.hongbao_item, null, false);
            addPackage.money = (TextView) view.findViewById(R.id.Money);
            addPackage.time = (TextView) view.findViewById(R.id.Time);
            addPackage.mRadioBtn = (RadioButton) view.findViewById(R.id.mRadioBtn);
            addPackage.mLInBg = (LinearLayout) view.findViewById(R.id.mLInBg);
            addPackage.mTyName = (TextView) view.findViewById(R.id.mTyName);
            addPackage.mManJian = (TextView) view.findViewById(R.id.mManJian);
            addPackage.mhbName = (TextView) view.findViewById(R.id.mhbName);

            addPackage.mhbName.setText(arrayList.get(position).getEventname());
            addPackage.money.setText("￥" + arrayList.get(position).getTolmoney());
            addPackage.time.setText("有效期至:" + arrayList.get(position).getTime());
            addPackage.mTyName.setText(arrayList.get(position).getTypeName());
            addPackage.mManJian.setText("(满" + arrayList.get(position).getBeginmoney() + "可用");

            // Entries with isUse 1 get the normal background, with the selected or unselected icon
            // from the isok flag; all other entries are greyed and get the unavailable icon.
            if (arrayList.get(position).getIsUse() == 1) {
                addPackage.mLInBg.setBackgroundResource(R.mipmap.hbbg1);
                if (arrayList.get(position).isok()) {
                    addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                } else {
                    addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                }
            } else {

                addPackage.mTyName.setBackground(getResources().getDrawable(R.drawable.hbbj1));
                addPackage.mLInBg.setBackgroundResource(R.mipmap.hbbg2);

                addPackage.money.setTextColor(getResources().getColor(R.color.grey_3003));
                addPackage.mManJian.setTextColor(getResources().getColor(R.color.grey_3003));
                addPackage.time.setTextColor(getResources().getColor(R.color.grey_3003));
                addPackage.mRadioBtn.setBackgroundResource(R.mipmap.hongbaobukeyong);

            }
            return view;
        }

        /**
         * Holds the views of one row while getView fills them; it is created anew for every row
         * and is not attached to the view as a tag.
         */
        public class AddPackage {

            TextView money, time, mTyName, mManJian, mhbName;
            RadioButton mRadioBtn;
            LinearLayout mLInBg;
        }
    }

    /**
     * List adapter for the grouped product lines: one row per inner list of ttEntityArrayList,
     * mostly drawn from that group's first entity.
     */
    public class Deta_Adapter extends BaseAdapter {
        ArrayList<ArrayList<Heb_Entity>> ttEntityArrayList = new ArrayList<>();
        ArrayList<ArrayList<Heb_Entity>> ttEntityArrayList1 = new ArrayList<>();
        Context context;
        LayoutInflater inflater;
        ArrayList<String> sAmo = new ArrayList<String>();

        /**
         * Both list fields are given the same grouped list by getorderdetailsnew; the rows are
         * drawn from ttEntityArrayList.
         */
        public Deta_Adapter(Context context, ArrayList<ArrayList<Heb_Entity>> ttEntityArrayList, ArrayList<ArrayList<Heb_Entity>> ttEntityArrayList1) {
            this.context = context;
            this.ttEntityArrayList = ttEntityArrayList;
            this.ttEntityArrayList1 = ttEntityArrayList1;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ttEntityArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return ttEntityArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a row showing the group's image, title, store and subtotal, decides whether the
         * store header shows, sets the footer with Stor, and sums quantity times val over the
         * group's lines.
         */
        @SuppressWarnings("AlibabaUndefineMagicConstant")
        @SuppressLint("AlibabaUndefineMagicConstant")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddPackage addPackage = new AddPackage();
            View view = inflater.inflate(R.layout.deta_item1, null, false);

            addPackage.img = (ImageView) view.findViewById(R.id.mDeta_img);
            addPackage.title = (TextView) view.findViewById(R.id.mDeta_title);
            addPackage.price = (TextView) view.findViewById(R.id.mDeta_price);
            addPackage.guige = (TextView) view.findViewById(R.id.mDeta_Guige);
            addPackage.mDeta_gg = (TextView) view.findViewById(R.id.mDeta_gg);
            addPackage.xcount = (TextView) view.findViewById(R.id.mDeta_xcount);
            addPackage.mStrName = (RelativeLayout) view.findViewById(R.id.mStrName);
            addPackage.store_n = (TextView) view.findViewById(R.id.store_n);
            addPackage.mOrfer_heji1 = (TextView) view.findViewById(R.id.mOrfer_heji1);
            addPackage.mOrfer_heji = (TextView) view.findViewById(R.id.mOrfer_heji);
            addPackage.mHejias1 = (LinearLayout) view.findViewById(R.id.mHejias1);
            addPackage.mHejias = (LinearLayout) view.findViewById(R.id.mHejias);

            // An empty img loads the placeholder resource. Otherwise Glide loads the address built
            // by ImgUtil.main from the base URL plus img, with a one-tenth-size thumbnail first
            // and the placeholder shown while loading and on error.
            if (ttEntityArrayList.get(position).get(0).getImg().equals("")) {
                Glide.with(context).load(R.mipmap.zhanwei_image).into(addPackage.img);
            } else {
                Glide.with(context)
                        .load(ImgUtil.main(BaseUrl.Url + ttEntityArrayList.get(position).get(0).getImg(),
                                BaseUrl.Url + ttEntityArrayList.get(position).get(0).getImg()))
                        .thumbnail(0.1f)
                        .placeholder(R.mipmap.zhanwei_image)
                        .error(R.mipmap.zhanwei_image)
                        .into(addPackage.img);
            }
            addPackage.title.setText(ttEntityArrayList.get(position).get(0).getTitle());
            addPackage.store_n.setText(ttEntityArrayList.get(position).get(0).getSupplierName());
            addPackage.mOrfer_heji.setText("￥ " + ttEntityArrayList.get(position).get(0).getAmount());
            // mOrfer_heji1 shows the first group's amount on every row, while mOrfer_heji shows
            // this row's own group amount.
            addPackage.mOrfer_heji1.setText("￥ " + ttEntityArrayList.get(0).get(0).getAmount());
            // The store header always shows on the first row. On later rows it is hidden when the
            // first entity's flag says it has the same supplier as the line before it in the flat
            // list.
            if (position == 0) {
                addPackage.mStrName.setVisibility(View.VISIBLE);
            } else {
                if (ttEntityArrayList.get(position).get(0).isok()) {
                    addPackage.mStrName.setVisibility(View.GONE);
                } else {
                    addPackage.mStrName.setVisibility(View.VISIBLE);
                    addPackage.mHejias1.setVisibility(View.VISIBLE);
                }
            }


            Stor(addPackage.mHejias, addPackage.mHejias1, position + 1, ttEntityArrayList.get(position).get(0).isok());
            ArrayList<Heb_Entity> array = ttEntityArrayList.get(position);

            // xcont adds count times val for each line in the group; lines with counts 2 and 1 and
            // vals 6 and 12 give 24. price and xcount are rewritten on each pass, so the last
            // line's price and unit remain. guige shows the first line, and mDeta_gg the last of
            // the others.
            int xcont = 0;
            for (int j = 0; j < array.size(); j++) {
                int xcount = array.get(j).getXcount();
                xcont = xcont + xcount * array.get(j).getVal();

                if (j == 0) {
                    addPackage.guige.setText("￥" + array.get(j).getPrice() + "/(" + array.get(j).getVal() + array.get(j).getUnit() + ")       x" + array.get(j).getXcount());
                } else {
                    addPackage.mDeta_gg.setText("￥" + array.get(j).getPrice() + "/(" + array.get(j).getVal() + array.get(j).getUnit() + ")       x" + array.get(j).getXcount());
                }
                addPackage.price.setText("￥ " + array.get(j).getPrice());
                addPackage.xcount.setText(xcont + array.get(j).getUnit());
            }
            return view;
        }

        public class AddPackage {
            ImageView img;
            TextView title, price, guige, mDeta_gg, xcount, store_n;
            RelativeLayout mStrName;
            LinearLayout mHejias1, mHejias;
            TextView mOrfer_heji1, mOrfer_heji;

        }

        /**
         * po is the 1-based row number. The first row shows st only when there are at most four
         * groups; rows 2 and 3 show st and hide st1 when their flag is false. The last row always
         * shows st and hides st1, overriding the earlier settings.
         */
        public void Stor(LinearLayout st, LinearLayout st1, int po, boolean isok) {
            if (po == 1) {

                if (ttEntityArrayList.size() > 4) {
                    st.setVisibility(View.GONE);
                } else {
                    st.setVisibility(View.VISIBLE);
                    if (ttEntityArrayList.size() > 7) {
                        st.setVisibility(View.GONE);
                    } else {
                        st.setVisibility(View.VISIBLE);
                    }
                }
            } else if (po == 2) {
                if (!isok) {
                    st.setVisibility(View.VISIBLE);
                    st1.setVisibility(View.GONE);
                }
            } else if (po == 3) {
                if (!isok) {
                    st.setVisibility(View.VISIBLE);
                    st1.setVisibility(View.GONE);
                }
            } else if (po == 3) {
                if (!isok) {
                    st.setVisibility(View.VISIBLE);
                    st1.setVisibility(View.GONE);
                }
            }
            if (ttEntityArrayList.size() == po) {
                st.setVisibility(View.VISIBLE);
                st1.setVisibility(View.GONE);

            }
        }

        /**
         * Same half-up addition as the activity's static add, available inside the adapter.
         */
        public String add(String v1, String v2, int scale) {
            if (scale < 0) {
                throw new IllegalArgumentException(
                        "保留的小数位数必须大于零");
            }
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
    }


}
