/*
 * Lets a merchant pick a recharge amount from a server-supplied list and pay for it through WeChat
 * or Alipay. initView sets up a horizontal list and fetches the amounts; the response fills
 * arrayList with its first entry selected and sets money and order. Tapping an item moves the
 * selection, and tapping mLjcz opens a payment popup whose confirm button calls chargemoney with
 * the current zffs. The server reply then either fills the WeChat fields and calls pwx, or hands
 * ORDER_INFO to payAi, whose background result comes back to the main thread through mHandler.
 * money, order and zffs are the state shared across these steps.
 */
package com.lorbevia.merchant.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbevia.merchant.Adapter.RechargeAdapter;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Recharge_Entiey;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.ZFB.PayResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.utils.StatusBarUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recharge extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.mReRcListView)
    RecyclerView mReRcListView;
    /**
     * Shares arrayList with this activity, so every change to the list here must be followed by a
     * notifyDataSetChanged call.
     */
    RechargeAdapter adapter;
    MyApplication myApplication;
    @BindView(R.id.mCzMe)
    TextView mCzMe;

    /**
     * Payment type sent as payType: 2 takes the WeChat branch of chargemoney and 1 takes the
     * Alipay branch; it is reset to 2 each time the popup opens.
     */
    int zffs = 2;
    /**
     * Price and id of the selected entry; an empty order keeps the pay button from opening the
     * popup.
     */
    String money = "";
    String order = "";
    RadioButton rc_wx;
    RadioButton rc_zfb;
    /**
     * Each entry carries a selected flag, and the click handlers keep exactly one entry flagged.
     */
    ArrayList<Recharge_Entiey> arrayList=new ArrayList<>();
    PopupWindow popupWindow;

    /**
     * Filled from the chargemoney response before pwx reads them to build the WeChat PayReq, so
     * pwx is only meaningful after that response.
     */
    public String appid;
    public String noncestr;
    public String packages;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_old);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);
        // Binding has to run before initView, which uses mReRcListView and mCzMe through the list
        // request.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(Recharge.this, "YOUR_WECHAT_APP_ID");
        initView();
    }

    public void initView(){
        myApplication= (MyApplication) getApplication();
        adapter=new RechargeAdapter(this,arrayList);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReRcListView.setLayoutManager(layoutmanager);
        mReRcListView.setAdapter(adapter);

        getchargemoneylist();
        // typeList2 first clears every flag, then the tapped entry is replaced by a copy flagged
        // true. Example: tapping position 2 of three entries leaves entries 0 and 1 unselected and
        // entry 2 selected, with money and order taken from entry 2.
        adapter.setItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                typeList2();
                Recharge_Entiey entiey=new Recharge_Entiey(arrayList.get(position).getId(),
                        arrayList.get(position).getPrice(),arrayList.get(position).getMoney(),true);
                arrayList.remove(position);
                arrayList.add(position,entiey);
                money=arrayList.get(position).getPrice();
                order=arrayList.get(position).getId();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.header_Re,R.id.mLjcz})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.header_Re:finish();break;
            // The popup only opens once order is non-empty, meaning the list has loaded at least
            // one entry or one has been tapped.
            case R.id.mLjcz:if (!TextUtils.isEmpty(order)) showPop(view,money,order);
                break;
            default:break;
        }
    }

    public void getchargemoneylist(){
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.getchargemoneylist)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable final Response response) {
                        Log.i("test", "充值列表: "+s);
                        // The list is cleared before parsing so that a repeated request cannot
                        // duplicate entries; a parse error partway through keeps only the entries
                        // added before it.
                        arrayList.clear();
                        try {
                            JSONObject json=new JSONObject(s);
                            JSONArray jsonArray=json.getJSONArray("data");
                            if (jsonArray.length()!=0){
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject json1=jsonArray.getJSONObject(i);
                                    String id=json1.getString("id");
                                    String facevalue=json1.getString("facevalue");
                                    String givemoney=json1.getString("givemoney");
                                    // Only the first entry starts selected, and it supplies the
                                    // default money and order; an empty data array leaves money
                                    // and order at their previous values.
                                    if (i==0){
                                        Recharge_Entiey entiey=new Recharge_Entiey(id,facevalue,givemoney,true);
                                        arrayList.add(entiey);
                                    }else {
                                        Recharge_Entiey entiey=new Recharge_Entiey(id,facevalue,givemoney,false);
                                        arrayList.add(entiey);
                                    }
                                }
                                money=arrayList.get(0).getPrice();
                                order=arrayList.get(0).getId();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even after a JSON error, so the label and list always reflect
                        // whatever arrayList now holds.
                        showFaceValues();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // Shows the list of available face values
    public void showFaceValues() {
        // Joins the prices with "元," and leaves the last one bare for the closing text. For
        // example, prices 100, 200 and 500 give "充值面额：100元,200元,500元;", and an empty list gives
        // "充值面额：元;".
        String prices="";
        for (int i=0;i<arrayList.size();i++){
            if ((arrayList.size()-1)==i){
                prices+=arrayList.get(i).getPrice();
            }else {
                prices += (arrayList.get(i).getPrice() + "元,");
            }
        }
        mCzMe.setText("充值面额："+prices+"元;");
    }

    /**
     * Replaces each entry with an unselected copy at the same index; removing and then adding at i
     * keeps the list size and order unchanged.
     */
    public void typeList2(){
        for (int i=0;i<arrayList.size();i++){
            Recharge_Entiey entiey=new Recharge_Entiey(arrayList.get(i).getId(),arrayList.get(i).getPrice(),arrayList.get(i).getMoney(),false);
            arrayList.remove(i);
            arrayList.add(i,entiey);
        }
    }
    public void showPop(View v, final String money, final String orderid){

        View view=LayoutInflater.from(this).inflate(R.layout.show_pay_one1,null,false);
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets an outside tap
        // or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Dims the activity while the popup is shown; the dismiss listener restores full alpha on
        // every dismiss path, whether from mDimss, the confirm button or an outside tap.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });

        TextView mMoney1=view.findViewById(R.id.mMoney1);

        mMoney1.setText("￥"+money);

        rc_wx=view.findViewById(R.id.rc_wx);
        rc_wx.setChecked(true);
        zffs=2;
        rc_zfb = view.findViewById(R.id.rc_zfb);
        LinearLayout mLinWx = view.findViewById(R.id.mLinWx);
        LinearLayout mLinZfb = view.findViewById(R.id.mLinZfb);

        View mDimss = view.findViewById(R.id.mDimss);
        mDimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Tapping either whole row checks its radio, unchecks the other and sets zffs.
        mLinWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zffs=2;
                rc_wx.setChecked(true);
                rc_zfb.setChecked(false);
            }
        });
        mLinZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zffs=1;
                rc_wx.setChecked(false);
                rc_zfb.setChecked(true);
            }
        });

        View mPay_success = view.findViewById(R.id.mPay_success);
        mPay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so the popup closes at once, and the reply is
                // handled later in chargemoney's callback.
                chargemoney(zffs,money,orderid);
                popupWindow.dismiss();
            }
        });

        // The listeners are attached after the initial setChecked(true), so that first check does
        // not reach onCheckedChanged.
        rc_wx.setOnCheckedChangeListener(this);
        rc_zfb.setOnCheckedChangeListener(this);
        popupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
    }

    /**
     * Posts the stored token as userId with the amount, the payment type and the chosen charge id.
     * When resCode is "0", payType 2 leads to the WeChat launch, payType 1 leads to the Alipay
     * launch, and any other type shows resDesc and closes the screen.
     */
    public void chargemoney(final Integer payType, String money, String chargeId){
        // The token comes from the application's preferences and is empty if it was never saved.
        String token = myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.Url+BaseUrl.chargemoney)
                .params("userId",token)
                .params("money",money)
                .params("payType",payType.toString())
                .params("chargeId",chargeId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable final Response response) {
                        Log.i("test", "充值入口: "+s);
                        try {
                            JSONObject js=new JSONObject(s);
                            String resCode=js.getString("resCode");
                            String resDesc=js.getString("resDesc");
                            // Any resCode other than "0" shows resDesc and closes the activity. A
                            // JSON error shows 支付失败 and leaves the activity open.
                            if (resCode.equals("0")){
                                // payType is an Integer, so equals compares it against the boxed
                                // value 2.
                                if (payType.equals(2)){
                                    JSONObject data=js.getJSONObject("data");
                                    sign=data.getString("sign");
                                    timestamp=data.getString("timestamp");
                                    noncestr=data.getString("noncestr");
                                    partnerid=data.getString("partnerid");
                                    prepayid=data.getString("prepayid");
                                    packages=data.getString("package");
                                    appid=data.getString("appid");

                                    // The flag is set on the application object before WeChat is
                                    // opened, so it outlives this activity, which pwx finishes.
                                    myApplication.setApplyorder(true);

                                    ToastUtils.showShortToast(Recharge.this,"正在调起微信支付...");

                                    pwx();
                                }else if (payType.equals(1)){
                                    JSONObject data=js.getJSONObject("data");
                                    String ORDER_INFO=data.getString("ORDER_INFO");
                                    payAi(ORDER_INFO);
                                }
                                else {
                                    ToastUtils.showShortToast(Recharge.this,resDesc);
                                    popupWindow.dismiss();
                                    myApplication.setApplyorder(true);
                                    finish();
                                }




                            }else {
                                ToastUtils.showShortToast(Recharge.this,resDesc);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(Recharge.this,"支付失败");
                        }

                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
     * wrapped in a message and sent to mHandler so that the toasts and navigation run on the main
     * thread.
     */
    public void payAi(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Recharge.this);
                Map<String,String> result = alipay.payV2(payInfo,true);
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
     * The only message type mHandler acts on; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SDK_PAY_FLAG:{

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String,String>)msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus,"9000")){
                        Toast.makeText(Recharge.this,"支付成功",Toast.LENGTH_SHORT).show();
                        // On success the balance screen opens on top, and this activity stays in
                        // the back stack.
                        startActivity(new Intent(Recharge.this,Can_carrybalances.class));
                    }else if (TextUtils.equals(resultStatus,"8000")){
                        Toast.makeText(Recharge.this,"支付结果确认中",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(Recharge.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:break;
            }
        }
    };

    /**
     * When WeChat is not installed, only a toast is shown and the screen stays open. Otherwise a
     * PayReq is built from the fields chargemoney stored, sent through api, 1008 is recorded on
     * the application, and the activity finishes.
     */
    public void pwx(){
        if (!api.isWXAppInstalled()){
            ToastUtils.showShortToast(this,"您还未安装微信客户端");
        }else {
            PayReq req = new PayReq();

            req.appId = appid;

            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packages;
            req.sign = sign;


            api.sendReq(req);
            myApplication.setPay(1008);
            finish();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.rc_wx:
                if (isChecked){
                    rc_wx.setChecked(true);
                    rc_zfb.setChecked(false);
                    zffs=2;
                };break;
            case R.id.rc_zfb:
                if (isChecked){
                    rc_wx.setChecked(false);
                    rc_zfb.setChecked(true);
                    zffs=1;
                };break;
            default:break;
        }
    }

}
