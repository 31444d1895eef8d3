/*
 * Shows one merchant order and offers the actions its intent status allows: cancel with a reason,
 * pay, confirm receipt, call for help, or open the return or refund-progress screen. initView
 * picks the buttons and requests the details, whose reply fills the price rows and a list of line
 * items grouped by product. getuser loads balance and credit state in parallel. Paying runs
 * through a full-screen popup where data() fetches red packets and presets balance and channel,
 * and onCheckedChanged keeps payType1, payType2 and the remaining amount in step. pay() then hands
 * off to WeChat Pay, to Alipay through mHandler, or finishes for balance and credit payments.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Activity.Application_return;
import com.lorbevia.merchant.Activity.Refund_progress;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.Adapter.Deta_Adapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.Entity.Det_Entity;
import com.lorbevia.merchant.Entity.Hongbao_Entity;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lorbevia.merchant.ZFB.PayResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio-button listener that showPop attaches to the four payment-method buttons,
 * and the password callback that inoutPsw registers with SelectPopupWindow.
 */
public class Order_details extends BaseActivity implements CheckBox.OnCheckedChangeListener, SelectPopupWindow.OnPopWindowClickListener {
    @BindView(R.id.morder_Name)
    TextView morder_Name;
    @BindView(R.id.morder_Mobile)
    TextView morder_Mobile;
    @BindView(R.id.morder_Address)
    TextView morder_Address;
    @BindView(R.id.morder_Yunfei)
    TextView morder_Yunfei;
    @BindView(R.id.morder_Price)
    TextView morder_Price;
    @BindView(R.id.mPay_Price)
    TextView mPay_Price;
    @BindView(R.id.mOrderno)
    TextView mOrderno;
    @BindView(R.id.mCreateDate)
    TextView mCreateDate;
    @BindView(R.id.mPaytime)
    TextView mPaytime;
    @BindView(R.id.mIv_img)
    ImageView mIv_img;
    @BindView(R.id.mTv_msg)
    TextView mTv_msg;
    @BindView(R.id.mId_Ls)
    ListView mId_Ls;
    @BindView(R.id.mShouhuo)
    TextView mShouhuo;
    @BindView(R.id.mLin_base)
    LinearLayout mLin_base;
    @BindView(R.id.mPeihuo)
    Button mPeihuo;
    @BindView(R.id.mFahuo)
    Button mFahuo;
    @BindView(R.id.mDhzx)
    TextView mDhzx;
    @BindView(R.id.mTuihuo)
    Button mTuihuo;
    @BindView(R.id.mHongbao)
    TextView mHongbao;
    @BindView(R.id.mHbLin)
    LinearLayout mHbLin;
    @BindView(R.id.mAsstime)
    TextView mAsstime;
    @BindView(R.id.mDetime)
    TextView mDetime;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.mYha)
    TextView mYha;
    /**
     * Value of the "id" extra. It is sent as orderId in the detail request, passed on to the
     * return screen, and handed to the application before WeChat Pay starts.
     */
    String pid = "";
    /**
     * Value of the "orderId" extra. It is used for cancelling, confirming receipt and the refund
     * screens, and through strOrder it re-checks the order after Alipay returns.
     */
    String orderId = "";
    /**
     * Value of the "superNo" extra, the number sent as superNo by the red-packet query, the pay
     * request and the password check.
     */
    String superNo = "";
    /**
     * Order status from the intent, -1 when the extra is missing. Values 0 to 6 pick the buttons
     * in initView. A status of 0 also makes getorderdetails compute the amount due as goods plus
     * freight.
     */
    int status;
    MyApplication myapplication;
    /**
     * Refund amount from the intent, forwarded unchanged to the refund-progress screen.
     */
    String refundmoney = "";
    String orderno;
    /**
     * Refund status from the detail reply. Values 1, 2 or 3 send the return button to refund
     * progress instead of to a new return application.
     */
    int refundStatus;
    /**
     * Reason chosen in the cancel dialog. The values 1 and 2, or anything else, map to the three
     * fixed reason texts in cancelorder.
     */
    int msgType;
    /**
     * Amount due as text, filled by the detail reply. It stays empty until then, and while empty
     * the pay button does nothing. Each time the popup opens, totalMoney is copied from it.
     */
    String orderMoney="";
    String freight="";
    /**
     * Copy of orderId that the Alipay result handler passes to getorder.
     */
    String strOrder = "";
    /**
     * Result code stored by the reply to isSatisfy.
     */
    int code;
    /**
     * WeChat SDK handle created in onCreate. pwx uses it to check that the client is installed and
     * to send the pay request.
     */
    private IWXAPI api;
    /**
     * The what value of the message that carries the Alipay result from the worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    RadioButton rc_yue;
    RadioButton rc_wx,rc_zfb,rc_zq;
    TextView mAmount_Pop;
    TextView mwxzf, myezf, mZqzf, mBg_text, mZFB,mMoney;
    ImageView imageView2;
    PopupWindow popupWindow;
    RadioButton rc_yue1, rc_yue2, rc_yue3;
    TextView mCountAmount;
    private SelectPopupWindow menuWindow;
    /**
     * WeChat Pay request fields, copied from the data object of the pay reply and read by pwx.
     */
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packages;
    public String sign;
    public String appid;
    String paymant;
    /**
     * Account balance as text from getuser. data() rewrites an empty value as "0.00", and the
     * popup listeners parse it as a double.
     */
    String amount = "";
    /**
     * Account credit flag from getuser. The credit payment row is shown only when this flag is
     * neither "0", "-1" nor empty.
     */
    String isfrozen = "";
    String mtd = "0";
    /**
     * Set to the payType1 value passed to inoutPsw.
     */
    int selectedType = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_old);
        setHeader(R.color.bcolor,"订单详情","",-1);
        // The WeChat handle is created before any payment can start, so pwx can rely on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Views must be bound before initView, which reads and changes them at once.
        ButterKnife.bind(this);
        initView();
        getuser();
    }

    public void initView() {
        myapplication = (MyApplication) getApplication();
        pid = getIntent().getStringExtra("id");
        Log.i("test","pid: "+pid);
        orderId = getIntent().getStringExtra("orderId");
        superNo = getIntent().getStringExtra("superNo");
        refundmoney = getIntent().getStringExtra("refundmoney");
        status = getIntent().getIntExtra("status", -1);
        strOrder = orderId;
        // Status 0 shows both the mFahuo button, which opens the cancel dialog, and the mPeihuo
        // button, which opens the pay popup. Later states hide these and show the return button or
        // the contact button instead; status 3 also shows the confirm-receipt button. A status
        // outside 0 to 6 leaves the layout as inflated.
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
            myapplication.setOrderId(6);
            mTv_msg.setText("全部退货");
            mPeihuo.setVisibility(View.GONE);
            mFahuo.setVisibility(View.GONE);
        }
        // The adapter holds ttEntityArrayList by reference. The detail reply therefore only has to
        // refill that list and call notifyDataSetChanged.
        detailAdapter = new Deta_Adapter(this, ttEntityArrayList);

        mId_Ls.setAdapter(detailAdapter);
        // Both requests are asynchronous, so their callbacks run after initView has returned.
        isSatisfy();
        getorderdetails();
        mId_Ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Order_details.this, Goods_datails.class);
                // Each row is one product group, so the product id comes from the first entity of
                // the group. Type 2 is passed to the goods screen.
                intent.putExtra("uid",ttEntityArrayList.get(position).get(0).getId1());
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
    }

    public void isSatisfy() {
        String token = myapplication.getSp().getString("token", "");
        // Posts the stored token as id and keeps only the integer code from the reply. A reply
        // that is not JSON, or that lacks code, leaves code unchanged.
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.Url + BaseUrl.isSatisfy)
                .params("id", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", " 抽奖条件: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    code = js.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the credit flag and the balance into fields that showPop and data() read later. Until
     * this reply arrives, both stay empty, which hides the credit row.
     */
    public void getuser() {
        String topken = myapplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId", topken);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "获取用户信息: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject data=js.getJSONObject("data");
                    isfrozen=data.getString("isfrozen");
                    amount=data.getString("amount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ONFasds(View view) {
    }

    /**
     * Yes/no dialog. Yes opens the web screen with a URL that carries the shop token and a root
     * URL read from the second preferences store; both buttons close the dialog. Tapping outside
     * does not close it.
     */
    public void show_lj() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.item_lj);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Order_details.this, WebActivity1.class);
                intent.putExtra("url", BaseUrl.Cj_Url+"/lottery/index.html?shopid=" + myapplication.getSp().getString("token", "") + "&rootUrl=" + myapplication.getSp2().getString("ip", "http://203.0.113.10:8080/app"));
                intent.putExtra("title", "幸运抽奖");
                intent.putExtra("type", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.mFahuo, R.id.mTuihuo, R.id.mDhzx, R.id.mPeihuo, R.id.mShouhuo})
    public void onlick(View v) {
        switch (v.getId()) {
            case R.id.mFahuo:
                show_Daubizu(orderId);
                break;
            case R.id.mTuihuo:
                // refundStatus comes from the detail reply and is 0 until that reply arrives, so
                // an early tap opens the return application.
                if (refundStatus == 1 || refundStatus == 2 || refundStatus == 3) {
                    Intent intent1=new Intent(Order_details.this,Refund_progress.class);
                    intent1.putExtra("refundmoney",refundmoney);
                    intent1.putExtra("orderno",orderno);
                    intent1.putExtra("orderid",orderId);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(Order_details.this, Application_return.class);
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
                // orderMoney is empty until the detail reply is parsed, so tapping pay before then
                // does nothing. superNo becomes the order number used for red packets and payment,
                // and orderId becomes the order id.
                if (TextUtils.isEmpty(orderMoney)) break;
                showPop(superNo, v, orderId);
                break;
            case R.id.mShouhuo:
                show_sh(orderId);
                break;
        }
    }
    /**
     * Confirm-receipt dialog. Yes calls signorder and closes the dialog; no only closes it.
     */
    public void show_sh(final String id) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.show_sh);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.mShi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Order_details.this.signorder(id);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mFou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void signorder(String orderid) {
        String id = myapplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.signorder)
                .params("shopId", id)
                .params("orderId", orderid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "收货: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    // Both result codes show the server text and close the screen, but only "0"
                    // sets the order-ok flag in the application. If the reply is not JSON with
                    // both keys, the exception is logged and the screen stays open.
                    if (resCode.equals("0")) {
                        Toast.makeText(Order_details.this, resDesc, Toast.LENGTH_SHORT).show();
                        myapplication.setOrderOk(true);
                        finish();
                    } else {
                        Toast.makeText(Order_details.this, resDesc, Toast.LENGTH_SHORT).show();
                        Order_details.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void show_mobile() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.show_phone);
        dialog.setCanceledOnTouchOutside(true);
        TextView mTextContent = (TextView) dialog.findViewById(R.id.mTextContent);
        mTextContent.setText("订单正在配送中\n请联系" + myapplication.getMobile() + "进行咨询");
        dialog.findViewById(R.id.mShi1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL only fills the dialer with the number from the application; the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myapplication.getMobile());
                intent.setData(data);
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.mFou1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Cancel dialog with three reasons kept mutually exclusive by hand. Each radio listener and
     * each row tap checks one button, clears the other two and records the choice in msgType.
     * setChecked(false) on the other buttons fires their listeners with false, and those do
     * nothing, so the handlers do not loop.
     */
    public void show_Daubizu(final String id) {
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
        // Reason 1 is preselected, so confirming without a choice still sends a reason.
        rc_yue1.setChecked(true);
        msgType = 1;
        rc_yue1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    msgType = 1;
                    rc_yue1.setChecked(true);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(false);
                }
            }
        });
        rc_yue2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    msgType = 2;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(true);
                    rc_yue3.setChecked(false);
                }
            }
        });
        rc_yue3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    msgType = 3;
                    rc_yue1.setChecked(false);
                    rc_yue2.setChecked(false);
                    rc_yue3.setChecked(true);
                }
            }
        });
        mLin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 1;
                rc_yue1.setChecked(true);
                rc_yue2.setChecked(false);
                rc_yue3.setChecked(false);
            }
        });
        mLin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 2;
                rc_yue1.setChecked(false);
                rc_yue2.setChecked(true);
                rc_yue3.setChecked(false);
            }
        });
        mLin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgType = 3;
                rc_yue1.setChecked(false);
                rc_yue2.setChecked(false);
                rc_yue3.setChecked(true);
            }
        });
        dialog.findViewById(R.id.mShi4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancelorder reads the chosen reason from msgType when it builds the request.
                Order_details.this.cancelorder(id, "");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mFou4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void cancelorder(String orderId, final String remarks) {
        String id = myapplication.getSp().getString("token", "");
        String s = "";
        // Turns msgType into the remarks text. A value of 1 means the buyer no longer wants the
        // goods, 2 means the details were wrong and the order will be placed again, and any other
        // value means other reasons.
        if (msgType == 1) {
            s = "我不想买了";
        } else if (msgType == 2) {
            s = "填写信息错误，重新拍";
        } else {
            s = "其他原因";
        }
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.cancelorder)
                .params("shopId", id)
                .params("orderId", orderId)
                .params("remarks", s);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "取消订单: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resCode = js.getString("resCode");
                    String resDesc = js.getString("resDesc");
                    // As in signorder, both result codes show the server text and close the
                    // screen, and only "0" marks the order as changed.
                    if (resCode.equals("0")) {
                        Toast.makeText(Order_details.this, resDesc, Toast.LENGTH_SHORT).show();
                        myapplication.setOrderOk(true);
                        finish();
                    } else {
                        Toast.makeText(Order_details.this, resDesc, Toast.LENGTH_SHORT).show();
                        Order_details.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter for the product list, created in initView over ttEntityArrayList.
     */
    Deta_Adapter detailAdapter;
    /**
     * Flat list of line items in reply order, rebuilt on each detail reply.
     */
    ArrayList<Det_Entity> arrayList = new ArrayList<>();
    /**
     * Line items grouped by product id. Each inner list is one row of the product list and holds
     * at least one item.
     */
    ArrayList<ArrayList<Det_Entity>> ttEntityArrayList = new ArrayList<>();

    public void getorderdetails() {
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.Url + BaseUrl.getorderdetails)
                .params("orderId", pid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "订单详情: " + s);
                // Both lists are cleared before parsing. A failed reply therefore leaves the
                // product list empty or partly built, never duplicated.
                arrayList.clear();
                ttEntityArrayList.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject data = js.getJSONObject("data");
                    JSONObject shopEn = data.getJSONObject("shopEn");
                    String name = shopEn.getString("charge");
                    String contact = shopEn.getString("contact");
                    String region = shopEn.getString("region");
                    String address = shopEn.getString("address");
                    morder_Name.setText("联系人: " + name);
                    morder_Mobile.setText("电话: " + contact);
                    morder_Address.setText("商家地址: " + region + address);
                    JSONObject orderEn = data.getJSONObject("orderEn");
                    double payamount = orderEn.getDouble("payamount");
                    String tRedenvShop = orderEn.getString("redptMoney");
                    String freight = orderEn.getString("freight");
                    int refundstatus = orderEn.getInt("refundstatus");
                    orderno = orderEn.getString("orderno");
                    refundStatus = refundstatus;
                    String createDate = orderEn.getString("createDate");
                    String paytime = orderEn.getString("paytime");
                    String paytype = orderEn.getString("paytype");
                    String promoAmount = orderEn.getString("promoAmount");
                    String assembletime = orderEn.getString("assembletime");
                    String deliverytime = orderEn.getString("deliverytime");
                    String amount = orderEn.getString("amount");
                    // The local freight hides the field of the same name, so the field is assigned
                    // explicitly here.
                    Order_details.this.freight=freight;
                    // For an unpaid order (status 0), the amount due is goods plus freight, added
                    // exactly with BigDecimal but stored through a double: "98.50" and "10.00"
                    // give 108.5 and the text "108.5". Other statuses use payamount, also a
                    // double, so trailing zeros drop in both cases.
                    if(status==0){
                        double zongjine= new BigDecimal(amount).add(new BigDecimal(freight)).doubleValue();
                        paymant=zongjine+"";
                        orderMoney=zongjine+"";
                    }else {
                        paymant=payamount+"";
                        orderMoney = payamount+"";
                    }

                    morder_Yunfei.setText("￥" + freight);
                    mYha.setText("￥" + promoAmount);
                    morder_Price.setText("￥ " + amount);
                    mPay_Price.setText("￥" + payamount);
                    mOrderno.setText("订单号：" + orderno);
                    mCreateDate.setText("下单时间：" + createDate);


                    // Refund states 1 to 3 label the button as progress, and 0 and -1 label it as
                    // apply. Any other value keeps the label from the layout.
                    if(refundstatus==1||refundstatus==2||refundstatus==3){
                        mTuihuo.setText("退货进度");
                    }else if(refundstatus==0||refundstatus==-1){
                        mTuihuo.setText("申请退货");
                    }

                    // An empty time from the server hides its row instead of showing a blank
                    // value.
                    if (assembletime.equals("")) {
                        mAsstime.setVisibility(View.GONE);
                    } else {
                        mAsstime.setText("配货时间：" + assembletime);
                    }

                    if (deliverytime.equals("")) {
                        mDetime.setVisibility(View.GONE);
                    } else {
                        mDetime.setText("发货时间：" + deliverytime);
                    }

                    // paytype codes map to Alipay (1), WeChat (2), balance (3) and credit (4). An
                    // empty code hides the row, and any other code leaves the layout text.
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
                    if (paytime.equals("")) {
                        mPaytime.setVisibility(View.GONE);
                        mPaytime.setText("付款时间：未知");
                    } else {
                        mPaytime.setText("付款时间：" + paytime);
                    }

                    // The red-packet row is hidden when the amount is empty or reads "0.00" or
                    // "0.0".
                    if (tRedenvShop.equals("") || tRedenvShop.equals("0.00") || tRedenvShop.equals("0.0")) {
                        mHbLin.setVisibility(View.GONE);
                    } else {
                        mHongbao.setText("￥" + tRedenvShop);
                    }

                    JSONArray orderdetailLi = orderEn.getJSONArray("orderDetailLi");
                    // One Det_Entity is built per line item. The variable named specname holds the
                    // item's price and saleprice holds the spec's name, and they go to Det_Entity
                    // in that order.
                    for (int k = 0; k < orderdetailLi.length(); k++) {
                        JSONObject ja = orderdetailLi.getJSONObject(k);
                        int count = ja.getInt("count");
                        String specname = ja.getString("price");
                        String specunit = ja.getString("specunit");
                        String amount1 = ja.getString("amount");
                        int specval = ja.getInt("specval");
                        JSONObject productEn = ja.getJSONObject("productEn");
                        String id1 = productEn.getString("id");
                        String name1 = productEn.getString("name");
                        JSONObject produ = ja.getJSONObject("productEn");
                        JSONObject specEn = produ.getJSONObject("specEn");
                        String img = produ.getString("img");
                        String saleprice = specEn.getString("specname");
                        String marketprice = specEn.getString("marketprice");
                        String buyMax1 = specEn.getString("buyMax");
                        // buyMax is read as an int only when its string form is not empty; an
                        // empty value means 0.
                        int buyMax=0;
                        if(!buyMax1.equals("")){
                            buyMax = specEn.getInt("buyMax");
                        }

                        Det_Entity entity = new Det_Entity(promoAmount,id1,img, name1, saleprice, specname, count, marketprice, specunit,buyMax,specval,amount1);
                        arrayList.add(entity);
                    }
                    // Groups items by product id, keeping reply order for both the groups and the
                    // items inside them: ids A, B, A give the rows [A, A] and [B]. The first item
                    // starts a group. Each later item joins any group whose first id matches, or
                    // starts a new group when none matches.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i == 0) {
                            ArrayList<Det_Entity> arrayList1 = new ArrayList<>();
                            arrayList1.add(arrayList.get(0));
                            ttEntityArrayList.add(arrayList1);
                        } else {
                            boolean iss = true;
                            for (int j = 0; j < ttEntityArrayList.size(); j++) {
                                if (ttEntityArrayList.get(j).get(0).getId1().equals(arrayList.get(i).getId1())) {
                                    ttEntityArrayList.get(j).add(arrayList.get(i));
                                    iss = false;
                                }
                            }
                            if (iss == true) {
                                ArrayList<Det_Entity> arrayList1 = new ArrayList<>();
                                arrayList1.add(arrayList.get(i));
                                ttEntityArrayList.add(arrayList1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and a JSON error, so the list shows whatever was grouped
                // before a failure.
                detailAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Builds the full-screen payment popup on each opening; orderid is superNo and id is orderId.
     * data() then loads red packets asynchronously and presets the balance and channel choice. The
     * listeners set here keep two values in step: payMoney, the amount charged, and mCountAmount,
     * the part left for WeChat Pay, Alipay or credit after the balance.
     */
    public void showPop(final String orderid, View mAll, final String id) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.show_pay1, null, false);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background drawable, together with setOutsideTouchable and setFocusable,
        // lets outside touches and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Other state is not reset here: hongbao, redevnid, balanceUsed, popExpanded and the pay
        // types keep their values from an earlier opening until data() or the listeners overwrite
        // them.
        totalMoney=orderMoney;
        payMoney=orderMoney;
        rc_yue = (RadioButton) inflate.findViewById(R.id.rc_yue);
        rc_yue.setChecked(true);
        rc_wx = (RadioButton) inflate.findViewById(R.id.rc_wx);
        rc_zfb= (RadioButton) inflate.findViewById(R.id.rc_zfb);
        rc_zq= (RadioButton) inflate.findViewById(R.id.rc_zq);
        mCountAmount = (TextView) inflate.findViewById(R.id.mCountAmount);
        myezf= (TextView) inflate.findViewById(R.id.myezf);
        mwxzf = (TextView) inflate.findViewById(R.id.mwxzf);
        mZqzf = (TextView) inflate.findViewById(R.id.mZqzf);
        mBg_text = (TextView) inflate.findViewById(R.id.mBg_text);
        mZFB = (TextView) inflate.findViewById(R.id.mZFB);

        LinearLayout mLin_Zhang = (LinearLayout) inflate.findViewById(R.id.mLin_Zhang);

        final Button mPay_success = (Button) inflate.findViewById(R.id.mPay_success);
        mMoney = (TextView) inflate.findViewById(R.id.mMoney);
        mAmount_Pop= (TextView) inflate.findViewById(R.id.mAmount_Pop);
        inflate.findViewById(R.id.mDimss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        final FrameLayout mFrameLayout= (FrameLayout) inflate.findViewById(R.id.mFrameLayout);
        final ListView mHongbaoListView= (ListView) inflate.findViewById(R.id.mHongbaoListView);
        final LinearLayout mLinStr= (LinearLayout) inflate.findViewById(R.id.mLinStr);
        final LinearLayout mLinList= (LinearLayout) inflate.findViewById(R.id.mLinList);
        final LinearLayout mLinBsy= (LinearLayout) inflate.findViewById(R.id.mLinBsy);
        final View mVIews= inflate.findViewById(R.id.mVIews);
        final CheckBox mChaboox= (CheckBox) inflate.findViewById(R.id.mChaboox);
        final TextView mHongbaoText= (TextView) inflate.findViewById(R.id.mHongbaoText);
        mMoney.setText("￥ "+payMoney);
        final RadioButton mByRadio= (RadioButton) inflate.findViewById(R.id.mByRadio);
        imageView2= (ImageView) inflate.findViewById(R.id.imageView2);

        // Starts the red-packet request. Its reply decides whether the first red packet is
        // applied, selects balance or a channel, sets the remaining amount and creates
        // hongbaoAdapter, which the listeners below refresh.
        data(mHongbaoListView,mChaboox,orderid,mHongbaoText,mFrameLayout,mMoney);

        // Red-packet checkbox. Checking it applies the red packet held in hongbao and redevnid1,
        // and unchecking removes it. Both branches recompute the remaining amount using the same
        // three cases: no balance, a balance covering the total, or a balance falling short.
        mChaboox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    hongbaoUsed=1;
                    BigDecimal zore=new BigDecimal(totalMoney);
                    BigDecimal zore1=new BigDecimal(hongbao);
                    // BigDecimal subtraction keeps the larger scale of the two values: totalMoney
                    // "108.5" minus hongbao "10.00" gives "98.50".
                    afterHongbao =zore.subtract(zore1).toString();//红包抵扣之后的总价
                    mMoney.setText("￥"+ afterHongbao);
                    payMoney= afterHongbao;
                    hongbaoChoice=0;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                    // Take afterHongbao "98.50" with balance in use. A balance of "50.00" falls
                    // short, so the remainder shown is 98.50 - 50.00 = "48.50". A balance of
                    // 120.00 covers it, so "￥0.00" is shown.
                    if(noBalance==1){
                        mCountAmount.setText("￥"+ afterHongbao);
                    }
                    else if(Double.parseDouble(amount)>=Double.parseDouble(afterHongbao)){
                        if(balanceUsed==1){
                            mCountAmount.setText("￥0.00");
                        }else {
                            mCountAmount.setText("￥"+ afterHongbao);
                        }

                    }else{
                        if(balanceUsed==1){
                            mCountAmount.setText("￥"+sub(afterHongbao, amount,2));
                        }else {
                            mCountAmount.setText("￥"+ afterHongbao);
                        }
                    }

                    redevnid=redevnid1;

                    // Clears every selection flag, then marks the red packet whose id is
                    // redevnid1, so the list shows which one is applied.
                    typeList2();
                    for (Hongbao_Entity e : hongbao_entities) {
                        if (e.getId().equals(redevnid1)) e.setIsok(true);
                    }
                    hongbaoAdapter.notifyDataSetChanged();
                    // If the label says no red packet is used, or that its conditions are not met,
                    // the box is unchecked again. setChecked(false) re-enters this listener and
                    // runs the unchecked branch before the lines that follow.
                    if(mHongbaoText.getText().toString().trim().equals("不使用红包")||mHongbaoText.getText().toString().trim().equals("未满足红包使用条件")){
                        mChaboox.setChecked(false);
                        hongbaoUsed=0;
                        mMoney.setText("￥"+totalMoney);
                    }
                }else {
                    // Unchecked: payment falls back to the full total, and redevnid is cleared so
                    // pay() sends no red packet. hongbaoChoice 1 records the "no red packet"
                    // choice that drives the icon.
                    hongbaoUsed=0;
                    redevnid="";
                    payMoney=totalMoney;
                    mMoney.setText("￥"+totalMoney);
                    if(noBalance==1){
                        mCountAmount.setText("￥"+totalMoney);
                    }
                    else if(Double.parseDouble(amount)>=Double.parseDouble(totalMoney)){
                        if(balanceUsed==1){
                            mCountAmount.setText("￥0.00");
                        }else {
                            mCountAmount.setText("￥"+totalMoney);
                        }

                    }else{
                        if(balanceUsed==1){
                            mCountAmount.setText("￥"+sub(totalMoney, amount,2));
                        }else {
                            mCountAmount.setText("￥"+totalMoney);
                        }

                    }
                    hongbaoChoice=1;
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                    typeList2();
                    hongbaoAdapter.notifyDataSetChanged();
                }
            }
        });

        // The "do not use" row collapses the list, shows the pay button again and unchecks the
        // box. If the box was checked, its listener also runs the unchecked branch, and the
        // assignments here then repeat that result.
        mLinBsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hongbaoUsed=0;
                mLinList.setVisibility(View.GONE);
                mPay_success.setVisibility(View.VISIBLE);
                mLinStr.setVisibility(View.VISIBLE);
                mLinBsy.setVisibility(View.GONE);
                mVIews.setVisibility(View.GONE);
                mChaboox.setChecked(false);
                mMoney.setText("￥"+totalMoney);
                redevnid="";
                mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                hongbaoChoice=1;
                if(noBalance==1){
                    mCountAmount.setText("￥"+totalMoney);
                }
                else if(Double.parseDouble(amount)>=Double.parseDouble(totalMoney)){
                    if(balanceUsed==1){
                        mCountAmount.setText("￥0.00");
                    }else {
                        mCountAmount.setText("￥"+totalMoney);
                    }

                }else{
                    if(balanceUsed==1){
                        mCountAmount.setText("￥"+sub(totalMoney, amount,2));
                    }else {
                        mCountAmount.setText("￥"+totalMoney);
                    }

                }

            }
        });

        mHongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Entries with isUse -1 cannot be chosen, so the tap is ignored.
                if(hongbao_entities.get(position).getIsUse()==-1){

                }else {
                    hongbaoUsed=1;
                    mLinList.setVisibility(View.GONE);
                    mPay_success.setVisibility(View.VISIBLE);
                    mLinStr.setVisibility(View.VISIBLE);
                    mLinBsy.setVisibility(View.GONE);
                    mVIews.setVisibility(View.GONE);
                    // Stores the chosen amount and id in both redevnid and redevnid1, then checks
                    // the box. If the box was unchecked, this runs the listener's checked branch
                    // with these new values before the lines below recompute the same amounts.
                    hongbao= hongbao_entities.get(position).getTolmoney();
                    redevnid= hongbao_entities.get(position).getId();
                    redevnid1= hongbao_entities.get(position).getId();
                    mChaboox.setChecked(true);
                    mHongbaoText.setText("红包抵用"+ hongbao_entities.get(position).getTolmoney()+"元");

                    // The remaining amount follows the same three cases as the checkbox listener,
                    // based on the amount left after this red packet.
                    BigDecimal zore=new BigDecimal(totalMoney);
                    BigDecimal zore1=new BigDecimal(hongbao_entities.get(position).getTolmoney());
                    afterHongbao =zore.subtract(zore1).toString();

                    mMoney.setText("￥"+ afterHongbao);
                    payMoney= afterHongbao;
                    hongbaoChoice=0;
                    if(noBalance==1){
                        mCountAmount.setText("￥"+afterHongbao);
                    }
                    else if(Double.parseDouble(amount)>=Double.parseDouble(afterHongbao)){
                        if(balanceUsed==1){
                            mCountAmount.setText("￥0.00");
                        }else {
                            mCountAmount.setText("￥"+afterHongbao);
                        }

                    }else{
                        if(balanceUsed==1){
                            mCountAmount.setText("￥"+sub(afterHongbao, amount,2));
                        }else {
                            mCountAmount.setText("￥"+afterHongbao);
                        }
                    }
                    mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);

                    // Clears all selection flags, then replaces the tapped entry with a copy
                    // flagged as selected. Removing and adding at the same index keeps the list's
                    // order and size.
                    typeList2();
                    Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(position).getIsUse(), hongbao_entities.get(position).getId(),
                            hongbao_entities.get(position).getTolmoney(),
                            hongbao_entities.get(position).getBeginmoney(),
                            hongbao_entities.get(position).getEventname(),
                            hongbao_entities.get(position).getTime(),
                            hongbao_entities.get(position).getStatus(),
                            hongbao_entities.get(position).getTypeName(),
                            true);

                    hongbao_entities.remove(position);
                    hongbao_entities.add(position, m);
                    hongbaoAdapter.notifyDataSetChanged();
                }
            }
        });
        // Switches between the red-packet list and the pay section. When popExpanded is true, the
        // next tap opens the list. Only this handler flips the flag, so choosing an entry or the
        // "do not use" row closes the list without changing it.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (popExpanded) {
                        mLinBsy.setVisibility(View.VISIBLE);
                        mVIews.setVisibility(View.VISIBLE);
                        mLinList.setVisibility(View.VISIBLE);
                        mPay_success.setVisibility(View.GONE);
                        mLinStr.setVisibility(View.GONE);
                        if(hongbaoChoice==0){
                            mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                        }else {
                            mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                        }

                        popExpanded = false;
                    } else {
                        mLinBsy.setVisibility(View.GONE);
                        mVIews.setVisibility(View.GONE);
                        mLinList.setVisibility(View.GONE);
                        mPay_success.setVisibility(View.VISIBLE);
                        mLinStr.setVisibility(View.VISIBLE);
                        if(hongbaoChoice==0){
                            mByRadio.setBackgroundResource(R.mipmap.hongbaoweixuanzhong);
                        }else {
                            mByRadio.setBackgroundResource(R.mipmap.hongbaoxuanzhong);
                        }

                        popExpanded = true;
                    }
            }
        });

        // All four payment radios report to onCheckedChanged in this class. It also runs whenever
        // a setChecked call in the code actually changes a radio's state.
        rc_yue.setOnCheckedChangeListener(this);
        rc_wx.setOnCheckedChangeListener(this);
        rc_zfb.setOnCheckedChangeListener(this);

        rc_zq.setOnCheckedChangeListener(this);
        mBg_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The credit row appears only when getuser has returned a credit flag other than "0" or
        // "-1". An empty flag, meaning no reply yet, hides it.
        if (!isfrozen.equals("0")&&!isfrozen.equals("-1")&&!isfrozen.equals("")) {
            mLin_Zhang.setVisibility(View.VISIBLE);
        } else {
            mLin_Zhang.setVisibility(View.GONE);
        }

        mPay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any selection whose second channel is WeChat Pay (2) or Alipay (1) goes straight
                // to pay(), even when balance is also used. Otherwise balance (payType1 1) or
                // credit (payType2 4) first asks for the account password, unless payMode is 1.
                // Any other combination asks the user to pick a channel for the amount in
                // mCountAmount.
                if (payType2==2||payType2==1) {
                    String s = "[" + id + "]";
                    pay(redevnid, superNo, payType1, payType2);
                    popupWindow.dismiss();
                } else if(payType1 == 1||payType2==4){
                    if (payMode == 1) {
                        Toast.makeText(Order_details.this, "您还需要支付" + mCountAmount.getText().toString().trim() + "元，请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        String s = "[" + id + "]";
                        // The password popup shows payMoney. inoutPsw stores superNo and payType1
                        // for the password callback.
                        inoutPsw("" + payMoney, superNo, payType1);
                        popupWindow.dismiss();
                    }
                }else{
                    Toast.makeText(Order_details.this, "您还需要支付" + mCountAmount.getText().toString().trim() + "元，请选择支付方式", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shown centred over the view passed in, which is the tapped pay button.
        popupWindow.showAtLocation(mAll, Gravity.CENTER, 0, 0);
    }
    /**
     * Adds two decimal strings exactly and rounds half up to scale places, so add("1.005", "2", 2)
     * gives "3.01". A negative scale throws IllegalArgumentException, and a string that is not a
     * decimal makes BigDecimal throw NumberFormatException.
     */
    public static String add(String v1,String v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1=new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Opens the account-password popup at the bottom of the window. The y offset is the decor
     * height minus the bottom of the visible frame, i.e. the area covered by the keyboard or
     * system bars. For example, a 1920-pixel decor whose visible frame ends at 1200 gives 720,
     * lifting the popup above that area.
     */
    public void inoutPsw(String mAmount, String nonces, int payType1) {
        String id = myapplication.getSp().getString("token", "");
        // The order number is kept here because the password callback receives only the password.
        this.nonces = nonces;
        selectedType = payType1;
        menuWindow = new SelectPopupWindow(id, 1, Order_details.this, Order_details.this, mAmount);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    /**
     * superNo remembered by inoutPsw for onPopWindowClickListener.
     */
    String nonces;

    /**
     * Password popup callback. Only a confirmed entry (b true) shows the progress dialog and
     * checks the password, using the order number saved by inoutPsw.
     */
    @Override
    public void onPopWindowClickListener(String psw, boolean b) {
        if (b) {
            MyDegrees.show(Order_details.this, "正在校验...", true, null);
            createcash(psw, nonces);
        }

    }
    /**
     * Subtracts v2 from v1 exactly and rounds half up to scale places. HALF_UP rounds away from
     * zero, so sub("10", "12.345", 2) gives "-2.35". Callers test for negative results to show a
     * remainder of zero.
     */
    public static String sub(String v1,String v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1=new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Checks the account password with the server. On resCode "0" it calls pay() with the current
     * popup selections (redevnid, payType1, payType2) and the order number passed in. Any other
     * code shows the server text and sets the apply-order flag. The progress dialog is stopped on
     * every path, network errors included.
     */
    public void createcash(String psw, final String superNumber) {
        String id = myapplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.checkaccountpassword)
                .params("userId", id)
                .params("accountPassword", psw);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "验证提现密码: " + s);
                try {
                    JSONObject js = new JSONObject(s);
                    String resDesc = js.getString("resDesc");
                    String resCode = js.getString("resCode");

                    if (resCode.equals("0")) {
                        pay(redevnid, superNumber, payType1, payType2);
                        MyDegrees.stop();
                    } else {
                        ToastUtils.showShortToast(Order_details.this, resDesc);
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
                super.onError(isFromCache, call, response, e);
                MyDegrees.stop();
            }
        });
    }

    /**
     * Adapter for the red-packet list. Each red-packet reply creates a new one, and the popup
     * listeners refresh it.
     */
    Hongbao_Adapter hongbaoAdapter;

    /**
     * Fetches the first page of up to 15 red packets for superNo into hongbao_entities. It then
     * sets the popup's starting state in two steps: first whether the first red packet is applied,
     * then whether the balance covers the amount. The setChecked calls here re-enter
     * onCheckedChanged, which also writes payType1, payType2 and mCountAmount, so statement order
     * matters.
     */
    public void data(final ListView list, final CheckBox mChaboox, String orderIds, final TextView mHongbaoText, final FrameLayout mFrameLayout, final TextView mMoney) {
        String token = myapplication.getSp().getString("token", "");
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.findordereven)
                .params("shopId", token)
                .params("superNo", orderIds)
                .params("pageNo", "1")
                .params("pageSize", "15");
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "获取可用红包: " + s);
                // The list is cleared before parsing, so a failed reply leaves it empty.
                hongbao_entities.clear();
                try {
                    JSONObject js = new JSONObject(s);
                    JSONArray data = js.getJSONArray("data");
                    // hongbaoUsable mirrors only the first entry's isUse; an empty reply keeps the
                    // previous value.
                    if (data.length() != 0) {
                        JSONObject ji = data.getJSONObject(0);
                        int isUse = ji.getInt("isUse");
                        hongbaoUsable = isUse;
                    }
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ji = data.getJSONObject(i);
                        String id = ji.getString("id");
                        int isUse = ji.getInt("isUse");
                        String endtime = ji.getString("endtime");
                        // Keeps the first ten characters of endtime as the expiry shown in the
                        // list.
                        String s1 = endtime.substring(0, 10);

                        JSONObject even = ji.getJSONObject("even");
                        String tolmoney = even.getString("tolmoney");
                        String status = even.getString("status");
                        String beginmoney = even.getString("beginmoney");
                        String eventname = even.getString("eventname");
                        JSONObject rangeMap = ji.getJSONObject("rangeMap");
                        String typeName = rangeMap.getString("typeName");
                        // The first entry starts flagged as selected, which matches the automatic
                        // use of the first red packet below.
                        if (i == 0) {
                            Hongbao_Entity hongbaoen = new Hongbao_Entity(isUse, id, tolmoney, beginmoney, eventname, s1, status, typeName, true);
                            hongbao_entities.add(hongbaoen);
                        } else {
                            Hongbao_Entity hongbaoen = new Hongbao_Entity(isUse, id, tolmoney, beginmoney, eventname, s1, status, typeName, false);
                            hongbao_entities.add(hongbaoen);
                        }
                    }
                    hongbaoAdapter = new Hongbao_Adapter(Order_details.this, hongbao_entities, "");
                    list.setAdapter(hongbaoAdapter);

                    // With no red packets, the section is hidden and the red-packet fields are
                    // reset. pay() then sends no id, and later arithmetic subtracts "0.00".
                    if(hongbao_entities.size()==0){
                        mFrameLayout.setVisibility(View.GONE);
                        mMoney.setText("￥ "+payMoney);
                        redevnid="";
                        hongbao="0.00";
                        hongbaoUsed=0;
                    }else {
                        // The first entry is not usable. No red packet is applied, balance is
                        // selected, and the remainder is the total minus the balance. When the
                        // balance covers the total, zero is shown and payType2 is set to 2.
                        if(hongbao_entities.get(0).getIsUse()!=1){
                            mHongbaoText.setText("未满足红包使用条件");
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mChaboox.setChecked(false);
                            mChaboox.setEnabled(true);
                            payMode = 0;
                            payType1=1;
                            rc_yue.setChecked(true);
                            // An empty balance counts as "0". A total of "108.50" with a balance
                            // of "30.00" shows "78.50". With a balance of "120.00" the result is
                            // negative, so "￥0.00" is shown.
                            String remain = sub(totalMoney, TextUtils.isEmpty(amount) ? "0" : amount,2);
                            if (Double.parseDouble(remain) < 0) {
                                mCountAmount.setText("￥0.00");
                                rc_wx.setChecked(false);
                                rc_wx.setEnabled(true);
                                rc_zfb.setEnabled(true);
                                payType1 = 1;
                                payType2 = 2;

                                afterHongbao = sub(totalMoney, hongbao,2);//红包抵扣之后的总价
                                payMoney= afterHongbao;
                            } else {
                                mCountAmount.setText("￥" + remain);
                            }
                            balanceUsed = 1;
                        }else {
                            // The first entry is usable and is applied automatically. afterHongbao
                            // is payMoney minus its amount ("108.5" minus "10" gives "98.5") and
                            // becomes the new payMoney.
                            hongbaoUsed=1;
                            //展示红包
                            hongbao= hongbao_entities.get(0).getTolmoney();
                            redevnid= hongbao_entities.get(0).getId();
                            redevnid1= hongbao_entities.get(0).getId();

                            BigDecimal zore=new BigDecimal(payMoney);
                            BigDecimal zore1=new BigDecimal(hongbao_entities.get(0).getTolmoney());
                            afterHongbao =zore.subtract(zore1).toString();


                            mMoney.setText("￥"+ afterHongbao);
                            payMoney= afterHongbao;
                            // The balance step below sets mCountAmount again on every path, so
                            // this value only lasts until then.
                            if(Double.parseDouble(TextUtils.isEmpty(amount) ? "0" : amount)<=Double.parseDouble(totalMoney)){
                                mCountAmount.setText("￥"+ afterHongbao);
                            }


                            mFrameLayout.setVisibility(View.VISIBLE);
                            mHongbaoText.setText("红包抵用"+ hongbao_entities.get(0).getTolmoney()+"元");
                        }
                    }


                    // With no balance, it is treated as "0.00", the balance option is greyed out,
                    // and WeChat Pay is selected. Unchecking balance and checking WeChat Pay
                    // re-enter onCheckedChanged when they change state, which sets payType1 to 0
                    // and payType2 to 2.
                    if (amount.equals("")||amount.equals("0.00")) {
                        noBalance = 1;
                        amount = "0.00";
                        payType1 = 0;
                        imageView2.setBackground(getResources().getDrawable(R.mipmap.yuenew1));
                        myezf.setTextColor(getResources().getColor(R.color.grey_3003));
                        rc_yue.setBackground(getResources().getDrawable(R.drawable.check_box_style2));
                        mAmount_Pop.setText("余额:0.00元");
                        rc_yue.setEnabled(true);
                        rc_yue.setChecked(false);
                        rc_wx.setChecked(true);

                    // With a red packet applied, the remainder is the total minus the red packet,
                    // shown as zero when negative. Without one, the full total remains.
                    if(hongbaoUsed==1){
                        String remain = sub(totalMoney, hongbao,2);
                        if (Double.parseDouble(remain) < 0) {
                            mCountAmount.setText("￥0.00");
                            rc_wx.setChecked(false);
                            rc_wx.setEnabled(true);
                            rc_zfb.setEnabled(true);
                            payType1 = 1;
                            payType2 = 2;

                            afterHongbao = sub(totalMoney, hongbao,2);//红包抵扣之后的总价
                            payMoney= afterHongbao;
                        } else {
                            mCountAmount.setText("￥" + remain);
                        }
                    }else {
                        mCountAmount.setText("￥"+totalMoney);
                    }

                        balanceUsed = 0;
                    } else {
                        // A balance is available, so it is used first and its amount is shown.
                        noBalance = 0;
                        balanceUsed = 1;
                        payType1 = 1;
                        imageView2.setBackground(getResources().getDrawable(R.mipmap.yuenew));
                        mAmount_Pop.setText("余额:" + amount + "元");
                        // The balance covers the whole total, so it pays alone (payType2 0) and
                        // WeChat Pay, Alipay and credit are all unchecked.
                        if (Double.parseDouble(amount) >= Double.parseDouble(totalMoney)) {
                            payMode = 0;
                            payType1 = 1;
                            payType2 = 0;
                            balanceUsed = 1;
                            rc_yue.setChecked(true);
                            rc_wx.setChecked(false);
                            rc_zfb.setChecked(false);
                            rc_zq.setChecked(false);
                            mCountAmount.setText("￥0.00");
                        } else {
                            // The balance falls short, so WeChat Pay covers the rest. remain is
                            // the total minus the balance minus the red packet: "108.50" - "50.00"
                            // - "10.00" gives "48.50". A negative result is shown as zero.
                            payMode = 0;
                            payType1 = 1;
                            payType2 = 2;
                            balanceUsed = 1;
                            rc_yue.setChecked(true);
                            String remain = sub(totalMoney, amount,2);
                            BigDecimal zore=new BigDecimal(remain);
                            BigDecimal zore1=new BigDecimal(hongbao);
                            remain=zore.subtract(zore1).toString();
                            if (Double.parseDouble(remain) < 0) {
                                mCountAmount.setText("￥0.00");
                                rc_wx.setChecked(false);
                                rc_wx.setEnabled(true);
                                rc_zfb.setEnabled(true);
                                payType1 = 1;
                                payType2 = 2;

                                afterHongbao = sub(totalMoney, hongbao,2);//红包抵扣之后的总价
                                payMoney= afterHongbao;
                            } else {
                                mCountAmount.setText("￥" + remain);
                            }
                            rc_wx.setChecked(true);
                            // When nothing remains, the external channels are unchecked again so
                            // that only the balance pays.
                            if(mCountAmount.getText().toString().trim().equals("￥0.00")||mCountAmount.getText().toString().trim().equals("￥0")){
                                rc_zq.setChecked(false);
                                rc_wx.setChecked(false);
                                rc_zfb.setChecked(false);
                            }else {
                                rc_zq.setEnabled(true);
                                rc_wx.setEnabled(true);
                                rc_zfb.setEnabled(true);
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
     * Clears the selected flag on every red packet by replacing each entry with an unselected
     * copy. Replacing at the same index keeps order and size stable while the loop runs.
     */
    public void typeList2() {
        for (int i = 0; i < hongbao_entities.size(); i++) {
            Hongbao_Entity m = new Hongbao_Entity(hongbao_entities.get(i).getIsUse(), hongbao_entities.get(i).getId(),
                    hongbao_entities.get(i).getTolmoney(),
                    hongbao_entities.get(i).getBeginmoney(),
                    hongbao_entities.get(i).getEventname(),
                    hongbao_entities.get(i).getTime(),
                    hongbao_entities.get(i).getStatus(),
                    hongbao_entities.get(i).getTypeName(),
                    false);
            hongbao_entities.remove(i);
            hongbao_entities.add(i, m);
        }
    }

    /**
     * Lists red packets from hongbao_entities, held by reference. Replacing entries in that list
     * and calling notifyDataSetChanged is enough to update the rows.
     */
    public class Hongbao_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Hongbao_Entity> arrayList;
        String name;
        LayoutInflater inflater;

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
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call and ignores the recycled view. Each row therefore
         * starts from the layout defaults before the usable or unusable styling is applied.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AddPackage addPackage = new AddPackage();
            view = inflater.inflate(R.layout.hongbao_item, null, false);
            addPackage.money = (TextView) view.findViewById(R.id.Money);
            addPackage.time = (TextView) view.findViewById(R.id.Time);
            addPackage.mRadioBtn = (RadioButton) view.findViewById(R.id.mRadioBtn);
            addPackage.mLInBg = (LinearLayout) view.findViewById(R.id.mLInBg);
            addPackage.mTyName = (TextView) view.findViewById(R.id.mTyName);
            addPackage.mManJian = (TextView) view.findViewById(R.id.mManJian);
            addPackage.mhbName = (TextView) view.findViewById(R.id.mhbName);
            addPackage.mhbName.setText(arrayList.get(i).getEventname());
            addPackage.money.setText("￥" + arrayList.get(i).getTolmoney());
            addPackage.time.setText("有效期至:" + arrayList.get(i).getTime());
            addPackage.mTyName.setText(arrayList.get(i).getTypeName());
            addPackage.mManJian.setText("满" + arrayList.get(i).getBeginmoney()+"可用");
            // Usable entries (isUse 1) show a selected or unselected marker according to isok. All
            // other entries are greyed out with the unavailable marker, whatever isok says.
            if (arrayList.get(i).getIsUse() == 1) {
                addPackage.mLInBg.setBackgroundResource(R.mipmap.hbbg1);
                if (arrayList.get(i).isok()==true) {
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
         * Holds the row's views for the duration of one getView call.
         */
        public class AddPackage {
            TextView money, time, mTyName, mManJian, mhbName;
            LinearLayout mLInBg;
            RadioButton mRadioBtn;
        }
    }

    /**
     * Listener for the four payment radios. The second parameter is the new checked state despite
     * its name; it hides the field of the same name, which is reached as this.hongbaoUsed. Balance
     * can combine with one external channel, while WeChat Pay, Alipay and credit exclude each
     * other. The nested setChecked calls re-enter this method, so one tap can run it several
     * times.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean hongbaoUsed) {
        switch (compoundButton.getId()) {
            case R.id.rc_yue:
                if(hongbaoUsed==true){
                    // If a channel or credit was marked as selected, turning balance on unchecks
                    // credit first.
                    if(creditSelected==1){
                        rc_zq.setChecked(false);
                        payType2=0;
                    }
                    // The balance is compared with totalMoney, which does not include the red
                    // packet. A balance of at least the total pays for everything.
                    if (Double.parseDouble(amount) >= Double.parseDouble(totalMoney)) {
                        payType2=0;
                        payMode = 0;
                        payType1 = 1;
                        rc_yue.setChecked(true);
                        rc_zq.setChecked(false);
                        rc_wx.setChecked(false);
                        rc_zfb.setChecked(false);
                        balanceUsed = 1;
                        mCountAmount.setText("￥0.00");
                    }else {
                        // The balance falls short, so WeChat Pay becomes the second channel. The
                        // remainder is the total minus the balance, minus the red packet when one
                        // is applied, and is shown as zero when negative.
                        payType2=2;
                        if(this.hongbaoUsed ==1){
                            payMode = 0;
                            payType1 = 1;
                            rc_yue.setChecked(true);
                            String remain = sub(totalMoney, amount,2);
                            remain = sub(remain, hongbao,2);
                            if (Double.parseDouble(remain) < 0) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + remain);
                            }
                            balanceUsed = 1;
                        }else {
                            payMode = 0;
                            payType1 = 1;
                            rc_yue.setChecked(true);
                            String remain = sub(totalMoney, amount,2);
                            if (Double.parseDouble(remain) < 0) {
                                mCountAmount.setText("￥0.00");
                            } else {
                                mCountAmount.setText("￥" + remain);
                            }
                            balanceUsed = 1;
                        }
                        // Checking WeChat Pay re-enters this method if it was not already checked,
                        // and that run sets payType2 to 2. If nothing remains, the channels are
                        // cleared and payType2 goes back to 0.
                        rc_wx.setChecked(true);
                        if(mCountAmount.getText().toString().trim().equals("￥0.00")||mCountAmount.getText().toString().trim().equals("￥0")){
                            payType2=0;
                            rc_zq.setChecked(false);
                            rc_wx.setChecked(false);
                            rc_zfb.setChecked(false);
                        }
                    }
                }else {
                    // Balance is switched off. The remainder is the total, less the red packet if
                    // one is applied, shown as zero when negative.
                    payMode = 0;
                    balanceUsed = 0;
                    payType1 = 0;
                    if(this.hongbaoUsed ==1){
                        String remain = sub(totalMoney, hongbao,2);
                        if (Double.parseDouble(remain) < 0) {
                            mCountAmount.setText("￥0.00");
                        } else {
                            mCountAmount.setText("￥"+remain);
                        }
                    }else {
                        mCountAmount.setText("￥"+totalMoney);
                    }
                }
                break;
            case R.id.rc_wx:
                // creditSelected is set to 1 only after the other radios are unchecked, because
                // their own runs of this method set it to 0.
                if(hongbaoUsed==true){
                    creditSelected=0;
                    rc_zfb.setChecked(false);
                    rc_zq.setChecked(false);
                    payType2=2;
                    creditSelected=1;
                    // When the balance alone could pay everything, choosing WeChat Pay unchecks
                    // balance so that only one method pays.
                    if (Double.parseDouble(amount) >= Double.parseDouble(totalMoney)) {
                        rc_yue.setChecked(false);
                    }
                }else {
                    creditSelected=0;
                }
                break;
            case R.id.rc_zfb:
                if(hongbaoUsed==true){
                    creditSelected=0;
                    rc_wx.setChecked(false);
                    rc_zq.setChecked(false);
                    payType2=1;
                    creditSelected=1;
                    if (Double.parseDouble(amount) >= Double.parseDouble(totalMoney)) {
                        rc_yue.setChecked(false);
                    }
                }else {
                    creditSelected=0;
                }
                break;
            case R.id.rc_zq:
                // Credit replaces balance use (payType1 0) and sets payType2 to 4. Unchecking the
                // other radios re-enters this method with false; for balance, that resets
                // balanceUsed and the remainder text.
                if(hongbaoUsed==true){
                    payMode = 0;
                    creditSelected=1;
                    payType1 = 0;
                    payType2=4;
                    rc_wx.setChecked(false);
                    rc_yue.setChecked(false);
                    rc_zfb.setChecked(false);
                }else {
                    creditSelected=0;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen closes it in two cases: another screen set the refund flag,
        // or pay() set apply-order-2 before leaving for WeChat Pay. In the second case the
        // order-ok flag is set as well. finish() does not end the method, so the flags are cleared
        // afterwards in the same pass.
        Log.i("test", "isApplyorder2: " + myapplication.isApplyorder2());
        Log.i("test", "isTuikuan: " + myapplication.isTuikuan());
        if (myapplication.isTuikuan()) {
            finish();
            myapplication.setTuikuan(false);
        }

        if (myapplication.isApplyorder2()) {
            finish();
            myapplication.setApplyorder2(false);
            myapplication.setOrderOk(true);
        }

    }


    /**
     * Receives the Alipay result on the main thread. Status "8000" only shows that the result is
     * still being confirmed and leaves the screen open. "9000" and every other status call
     * getorder, which asks the server for the order's actual state.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getorder(strOrder);
                    } else {
                        // "8000"表示支付结果仍在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Order_details.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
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
    int payType1 = 3;//1使用余额  0不使用余额
    int payType2 = 0;//   2微信   1支付宝   4账期   0余额
    int creditSelected =0;//是否选中了微信、支付宝或账期
    int balanceUsed=0;//判断余额是否被使用
    int hongbaoUsed=0;//判断是否使用了红包
    ArrayList<Det_Entity> detailList=new ArrayList<>();
    int hongbaoUsable=0;//第一个红包是否可用
    String afterHongbao="";//红包抵用之后的价格
    /**
     * Checked by the pay button. A value of 1 makes it ask for a channel instead of the password.
     */
    int payMode=0;
    int noBalance=0;//0余额不为零  1余额为零
    /**
     * Toggle state of the red-packet list; true means the next tap on its header opens the list.
     */
    boolean popExpanded=true;
    /**
     * Amount of the applied red packet as text, "0.00" when none. It is subtracted in the
     * remaining-amount arithmetic.
     */
    String hongbao="0.00";
    /**
     * Amount due before red packets, copied from orderMoney each time the popup opens.
     */
    String totalMoney ="";
    /**
     * Amount actually charged, i.e. totalMoney less the applied red packet. pay() sends it as
     * amounts, and the password popup shows it.
     */
    String payMoney="";
    int hongbaoChoice=0;//判断是否选择不使用红包
    /**
     * Id of the applied red packet that pay() sends; empty means none.
     */
    String redevnid="";
    /**
     * Id of the last red packet chosen. It is kept when redevnid is cleared, so checking the box
     * again can re-apply it.
     */
    String redevnid1="";
    ArrayList<Hongbao_Entity> hongbao_entities = new ArrayList<>();
    /**
     * Sends the payment request. The amount is taken from the payMoney field, and orderid is the
     * superNo passed by callers. On resCode "0", payType2 decides the next step: 2 starts WeChat
     * Pay, 1 passes ORDER_INFO to the Alipay SDK, and any other value means balance or credit has
     * paid, so the screen closes. Other codes only show the server text.
     */
    public void pay(String redevnid,String orderid,Integer payType1,final Integer payType2) {
        String token = myapplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.Url + BaseUrl.payamountnew)
                .params("userId", token)
                .params("superNo", orderid)
                .params("amounts", payMoney)
                .params("redevnid", redevnid)
                .params("payType1", payType1.toString())
                .params("payType2", payType2.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "支付: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            if (resCode.equals("0")) {
                                if (payType2==2) {
                                    JSONObject data = js.getJSONObject("data");
                                    sign=data.getString("sign");
                                    timestamp=data.getString("timestamp");
                                    noncestr=data.getString("noncestr");
                                    partnerid=data.getString("partnerid");
                                    prepayid=data.getString("prepayid");
                                    packages=data.getString("package");
                                    appid=data.getString("appid");
                                    // Set before leaving for WeChat, so onResume closes this
                                    // screen when the user comes back.
                                    myapplication.setApplyorder2(true);
                                    Toast.makeText(Order_details.this, "正在调起微信支付", Toast.LENGTH_SHORT).show();
                                    pwx();
                                }else if(payType2==1){
                                    JSONObject data = js.getJSONObject("data");
                                    String ORDER_INFO=data.getString("ORDER_INFO");
                                    payAi(ORDER_INFO);
                                }else {
                                    ToastUtils.showShortToast(Order_details.this, resDesc);
                                    detailAdapter.notifyDataSetChanged();
                                    myapplication.setOrderOk(true);
                                    finish();
                                }
                            } else {
                                ToastUtils.showShortToast(Order_details.this, resDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                });

    }

    /**
     * Runs the Alipay PayTask on a new thread because payV2 blocks until the user finishes in the
     * Alipay UI. The result map is then posted to mHandler under SDK_PAY_FLAG and handled on the
     * main thread.
     */
    public void payAi(final String payInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Order_details.this);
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
     * Builds the WeChat PayReq from the fields stored by pay() and sends it. If the WeChat client
     * is not installed, only a toast is shown. After sending, 1004 is stored through setPay and
     * pid through setpWcid.
     */
    public void pwx(){
        if (!api.isWXAppInstalled()) {
            Toast.makeText(Order_details.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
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
            myapplication.setPay(1004);
            myapplication.setpWcid(pid);

        }
    }

    /**
     * Asks the server for the order's status after Alipay returns. Status 1 counts as paid: it
     * sets the apply-order and order-ok flags and closes the screen. Any other status shows a
     * failure toast and closes the screen. A reply that does not parse leaves the screen open.
     */
    public void getorder(String orders){
        PostRequest postRequest = OkHttpUtils.post(BaseUrl.Url + BaseUrl.getorderdetails)
                .params("orderId", orders);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject js=new JSONObject(s);
                    JSONObject data=js.getJSONObject("data");
                    JSONObject orderEn=data.getJSONObject("orderEn");
                    int status = orderEn.getInt("status");
                    if(status==1){
                        Toast.makeText(Order_details.this,"支付成功",Toast.LENGTH_SHORT).show();
                        myapplication.setApplyorder(true);
                        myapplication.setOrderOk(true);
                        finish();
                    }else {
                        Toast.makeText(Order_details.this,"支付失败",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
