/*
 * Builds a profile screen inside HomeActivity. On every resume it requests the user record and the
 * order badge counts, using the token kept in the application's SharedPreferences, and fills the
 * avatar, name, summed balance and four badges from the replies. Taps are routed to other
 * activities. A version request, made once when the views are bound, stores a link path in url,
 * which the share dialog later appends to BaseUrl.Url when sharing through the Umeng SDK. Clearing
 * the preferences and opening Login is the logout path, taken on a tap, on a resCode of "-99", or
 * when the application's loginout flag is set.
 */
package com.lorbevia.merchant.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevia.merchant.Activity.Bill_paymentdays;
import com.lorbevia.merchant.Activity.Can_carrybalances;
import com.lorbevia.merchant.Activity.Personal_information;
import com.lorbevia.merchant.Activity.Setup;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SysDeviceinfo;
import com.lorbevia.merchant.Entity.User;
import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.Order_activity.OrderActivity;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: every clickable view bound in initView is routed to onClick,
 * which tells them apart by view id.
 */
public class Personal_Fragment extends Fragment implements View.OnClickListener{


    /**
     * The four badge views are filled by ordercorner: mJiaoBiao1 from unPayNum, mJiaoBiao2 from
     * unCarryNum, mJiaoBiao3 from unBackNum and mJiaoBiao4 from unSignNum.
     */
    TextView mConName,mAmount,mJiaoBiao1,mJiaoBiao2,mJiaoBiao3,mJiaoBiao4;
    ImageView mConImg;
    /**
     * The preferences come from MyApplication; clearing them through edit is how each logout path
     * here drops the token that both requests send.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    String str;
    LinearLayout mLin_Order;
    MyApplication myApplication;
    /**
     * The host activity, cast in onCreateView; onResume calls initFragment on it, so the cast
     * fails if the fragment is placed in any other activity.
     */
    HomeActivity homeActivity;
    /**
     * The link path set by the version reply. It starts empty, so a share made before that reply
     * arrives links to BaseUrl.Url alone.
     */
    String url="";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_personal, container, false);
        homeActivity = (HomeActivity) getActivity();
        StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.mycol);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // initView sets myApplication, sp and edit; onResume reads them, and the fragment
        // lifecycle runs onCreateView before onResume.
        initView(view);
        return view;
    }




    public void initView(View view) {
        myApplication= (MyApplication) getActivity().getApplication();
        sp=myApplication.getSp();
        edit=sp.edit();
        mLin_Order= (LinearLayout) view.findViewById(R.id.mLin_Order);
        LinearLayout mDaifukuan= (LinearLayout) view.findViewById(R.id.mDaifukuan);
        LinearLayout mDaipeisong= (LinearLayout) view.findViewById(R.id.mDaipeisong);
        LinearLayout mPeisongzhong= (LinearLayout) view.findViewById(R.id.mPeisongzhong);
        LinearLayout mYiwancheng= (LinearLayout) view.findViewById(R.id.mYiwancheng);
        LinearLayout mLoginOut= (LinearLayout) view.findViewById(R.id.mLoginOut);
        LinearLayout mLin_Set= (LinearLayout) view.findViewById(R.id.mLin_Set);
        ImageView mSet= (ImageView) view.findViewById(R.id.mSet);
        LinearLayout mGo_Bill= (LinearLayout) view.findViewById(R.id.mGo_Bill);
        LinearLayout mGo_Can= (LinearLayout) view.findViewById(R.id.mGo_Can);
        LinearLayout mShare_my= (LinearLayout) view.findViewById(R.id.mShare_my);
        LinearLayout mWeb_ac= (LinearLayout) view.findViewById(R.id.mWeb_ac);
        LinearLayout mAnquan_my= (LinearLayout) view.findViewById(R.id.mAnquan_my);
        mConImg= (ImageView) view.findViewById(R.id.mConImg);
        mConName= (TextView) view.findViewById(R.id.mConName);
        mAmount= (TextView) view.findViewById(R.id.mAmount);
        mJiaoBiao1= (TextView) view.findViewById(R.id.mJiaoBiao1);
        mJiaoBiao2= (TextView) view.findViewById(R.id.mJiaoBiao2);
        mJiaoBiao3= (TextView) view.findViewById(R.id.mJiaoBiao3);
        mJiaoBiao4= (TextView) view.findViewById(R.id.mJiaoBiao4);

        // The version request fires once per view creation, not on resume, so url is refreshed
        // only when the view is rebuilt.
        getnewverison();

        mAnquan_my.setOnClickListener(this);
        mWeb_ac.setOnClickListener(this);
        mShare_my.setOnClickListener(this);
        mGo_Can.setOnClickListener(this);
        mGo_Bill.setOnClickListener(this);
        mSet.setOnClickListener(this);
        mLin_Set.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
        mLin_Order.setOnClickListener(this);
        mDaifukuan.setOnClickListener(this);
        mDaipeisong.setOnClickListener(this);
        mPeisongzhong.setOnClickListener(this);
        mYiwancheng.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
            // Both requests run on every resume, so the name, balance and badges are fetched again
            // after returning from any activity opened here.
            getuser();
            ordercorner();
            // The steps run in order: clear the preferences, finish the host, open Login, then
            // reset the flag so a later resume does not log out again.
            if(myApplication.isLoginout()){
                edit.clear();
                edit.commit();
                getActivity().finish();
                startActivity(new Intent(getActivity(),Login.class));
                myApplication.setLoginout(false);
            }
        // Tabs 1, 2 and 3 map to initFragment(0), (1) and (2); 4 only clears. Writing 99
        // afterwards matches no branch, so each request switches once. Example: shopid 2 calls
        // initFragment(1), then becomes 99.
        if(myApplication.getShopid()==1){
            homeActivity.initFragment(0);
            myApplication.setShopid(99);
        }else if(myApplication.getShopid()==2){
            homeActivity.initFragment(1);
            myApplication.setShopid(99);
        }else if(myApplication.getShopid()==3){
            homeActivity.initFragment(2);
            myApplication.setShopid(99);
        }else if(myApplication.getShopid()==4){
            myApplication.setShopid(99);
        }
    }



    @Override
    public void onClick(View v) {

            switch (v.getId()){
                case R.id.mSet:
                    Intent intent6=new Intent(getActivity(), Setup.class);
                    startActivity(intent6);
                    break;
                case R.id.mGo_Bill:
                    Intent intent7=new Intent(getActivity(), Bill_paymentdays.class);
                    startActivity(intent7);
                    break;
                case R.id.mGo_Can:
                    Intent intent8=new Intent(getActivity(), Can_carrybalances.class);
                    startActivity(intent8);
                    break;
                case R.id.mWeb_ac:
                    Intent intent9=new Intent(getActivity(),WebActivity1.class);
                    // WebActivity1 receives the help-center address, a title and type 2.
                    intent9.putExtra("url", BaseUrl.gethelpcenter);
                    intent9.putExtra("title","在线帮助");
                    intent9.putExtra("type",2);
                    startActivity(intent9);
                    break;
                case R.id.mShare_my:
                    // The dialog opens only when checkPer finds storage permission already
                    // granted. Without it, the first tap only raises the permission request, and
                    // the user must tap again.
                    if(checkPer()){
                        show_share();
                    }
                    break;
                case R.id.mAnquan_my:
                    Intent intentt=new Intent(getActivity(), Personal_information.class);
                    // The type extra separates the two entries into Personal_information: 2 from
                    // here, 1 from mLin_Set.
                    intentt.putExtra("type",2);
                    startActivity(intentt);
                    break;
                case R.id.mLoginOut:
                    // The preferences are cleared before Login starts, so the stored token is gone
                    // when Login opens.
                    edit.clear();
                    edit.commit();
                    startActivity(new Intent(getActivity(),Login.class));
                    getActivity().finish();
                    break;
                case R.id.mLin_Set:
                    Intent intent5=new Intent(getActivity(), Personal_information.class);
                    intent5.putExtra("type",1);
                    startActivity(intent5);
                    break;
                case R.id.mLin_Order:
                    Intent intent=new Intent(getActivity(), OrderActivity.class);
                    // The order buttons pass cuid 0 (mLin_Order), 2 (mDaifukuan), 3
                    // (mPeisongzhong), 4 (mDaipeisong) and 5 (mYiwancheng); no button sends 1.
                    intent.putExtra("cuid",0);
                    startActivity(intent);
                    break;
                case R.id.mDaifukuan:
                    Intent intent1=new Intent(getActivity(), OrderActivity.class);
                    intent1.putExtra("cuid",2);
                    startActivity(intent1);
                    break;
                case R.id.mPeisongzhong:
                    Intent intent3=new Intent(getActivity(), OrderActivity.class);
                    intent3.putExtra("cuid",3);
                    startActivity(intent3);
                    break;
                case R.id.mDaipeisong:
                    Intent intent2=new Intent(getActivity(), OrderActivity.class);
                    intent2.putExtra("cuid",4);
                    startActivity(intent2);
                    break;
                case R.id.mYiwancheng:
                    Intent intent4=new Intent(getActivity(), OrderActivity.class);
                    intent4.putExtra("cuid",5);
                    startActivity(intent4);
                    break;
                default:
                    break;
            }

    }



    //获取角标
    public void ordercorner(){
        // The token is posted under the parameter name userId.
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.ordercorner)
                .params("userId",token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取角标: "+s);
                        try {
                            // All four counts are read before any badge changes. If the data
                            // object or any key is missing, the JSONException leaves all four
                            // badges as they were.
                            JSONObject js=new JSONObject(s);
                            JSONObject data=js.getJSONObject("data");
                            int unBackNum=data.getInt("unBackNum");
                            int endPayNum=data.getInt("unPayNum");
                            int unCarryNum=data.getInt("unCarryNum");
                            int unSignNum=data.getInt("unSignNum");
                            // Each badge follows the same rule: 0 hides it, 1 to 99 shows the
                            // number, and above 99 it shows "99+". Example: 150 becomes "99+" and
                            // 7 becomes "7".
                            if(endPayNum==0){
                                mJiaoBiao1.setVisibility(View.GONE);
                            }else{
                                mJiaoBiao1.setVisibility(View.VISIBLE);
                                if(endPayNum>99){
                                    mJiaoBiao1.setText("99+");
                                }else{
                                    mJiaoBiao1.setText(""+endPayNum);
                                }
                            }

                            if(unCarryNum==0){
                                mJiaoBiao2.setVisibility(View.GONE);
                            }else{
                                mJiaoBiao2.setVisibility(View.VISIBLE);
                                if(unCarryNum>99){
                                    mJiaoBiao2.setText("99+");
                                }else{
                                    mJiaoBiao2.setText(""+unCarryNum);
                                }
                            }

                            if(unBackNum==0){
                                mJiaoBiao3.setVisibility(View.GONE);
                            }else{
                                mJiaoBiao3.setVisibility(View.VISIBLE);
                                if(unBackNum>99){
                                    mJiaoBiao3.setText("99+");
                                }else{
                                    mJiaoBiao3.setText(""+unBackNum);
                                }
                            }

                            if(unSignNum==0){
                                mJiaoBiao4.setVisibility(View.GONE);
                            }else{
                                mJiaoBiao4.setVisibility(View.VISIBLE);
                                if(unSignNum>99){
                                    mJiaoBiao4.setText("99+");
                                }else{
                                    mJiaoBiao4.setText(""+unSignNum);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取用户信息
    public void getuser() {
        // The same token is posted here under the parameter name shopId.
        String topken = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getuser)
                .params("shopId",topken)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取用户信息: "+s);
                        // A reply that comes once the fragment has left its activity has no
                        // screen to fill and no activity to leave.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject js=new JSONObject(s);
                            // data may be missing (a "-99" reply carries none), so it is read
                            // optionally and the resCode check still runs.
                            JSONObject data=js.optJSONObject("data");
                            // Only "-99" and "0" are acted on; any other resCode leaves the screen
                            // unchanged.
                            String resCode=js.getString("resCode");
                            if (resCode.equals("-99")){
                                ToastUtils.showShortToast(getContext(),"用户异常请重新登陆!");
                                edit.clear();
                                edit.commit();
                                Intent intent=new Intent(getActivity(),Login.class);
                                startActivity(intent);
                                getActivity().finish();

                            }else if(resCode.equals("0")){
                                Gson gson=new Gson();
                                // Gson maps data onto User, while viewredmoney is read straight
                                // from the same object with getString. If that key is absent, the
                                // exception is caught below before the avatar, name or balance is
                                // touched.
                                User user=gson.fromJson(data.toString(),User.class);
                                String viewredmoney=data.getString("viewredmoney");
                                // An empty img shows the bundled placeholder; otherwise the value
                                // is a path appended to BaseUrl.Url.
                                if(user.getImg().equals("")){
                                    Glide.with(getContext()).load(R.mipmap.touxianga).into(mConImg);
                                }else {
                                    Glide.with(getContext()).load(BaseUrl.Url+user.getImg()).into(mConImg);
                                }

                                if(user.getName().equals("")){
                                    mConName.setText("未知名称");
                                }else {
                                    mConName.setText(user.getName());
                                }


                                // When amount is empty, the total is frozenAmount2 alone (or 0)
                                // and viewredmoney is ignored. Otherwise it is amount, plus
                                // frozenAmount2 and viewredmoney when each is non-empty. Example:
                                // "10.5", "2", "1.25" gives 13.75.
                                double str1=0;
                                double str11=0;
                                double str2=0;
                                double str3=0;
                                if(user.getAmount().equals("")){
                                    if(user.getFrozenAmount2().equals("")){
                                            str1=0;
                                    }else {
                                        str11=Double.parseDouble(user.getFrozenAmount2());
                                        str1=0+str11;
                                    }
                                    str3=str1;
                                }else {
                                    str1=Double.parseDouble(user.getAmount());
                                    if(user.getFrozenAmount2().equals("")){
                                        str2=str1;
                                    }else {
                                        str11=Double.parseDouble(user.getFrozenAmount2());
                                        str2=str1+str11;
                                    }
                                    if(viewredmoney.equals("")){
                                        str3=str2;
                                    }else {
                                        str3=Double.parseDouble(viewredmoney);
                                        str3=str2+str3;
                                    }
                                }
                                // The pattern "0.00" always prints two decimals. For example,
                                // 13.75 shows as "13.75元" and a total of 3 shows as "3.00元".
                                DecimalFormat df=new DecimalFormat("0.00");
                                String str=df.format(str3);
                                mAmount.setText(str+"元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Returns true only when write-external-storage permission is already held. Otherwise it
     * starts an asynchronous request and returns false right away.
     */
    private boolean checkPer() {
        boolean per = true;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Ten permissions are requested together under request code 1002, but only the storage
            // grant is checked above.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS,}, 1002);
            per = false;
        } else {
            per = true;
        }
        return per;
    }

    public void getnewverison(){
        // The request posts verType "1"; only the url field of the reply's data object is kept.
        OkHttpUtils.post(BaseUrl.getnewverison)
                .params("verType","1")

                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取版本信息: "+s);
                        try {
                            JSONObject js=new JSONObject(s);
                            JSONObject data=js.getJSONObject("data");
                            Gson gson=new Gson();
                            SysDeviceinfo info=gson.fromJson(data.toString(),SysDeviceinfo.class);
                            // The stored path is read by all three share buttons when they build
                            // the link.
                            url=info.getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shared by all three share actions; only errors are logged, and start, result and cancel are
     * ignored.
     */
    private  UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i("test", "onError: " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void show_share(){
        // The layout is set on the dialog's window after show(), and the findViewById calls below
        // rely on that layout already being in place.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.share_dialog);
        // A touch outside closes the dialog without sharing.
        dialog.setCanceledOnTouchOutside(true);
        // The three buttons build the same titled web link with the logo thumbnail and differ only
        // in the SHARE_MEDIA platform: WEIXIN here.
        dialog.findViewById(R.id.mWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(getContext(), R.mipmap.logo);
                // The shared address is BaseUrl.Url followed by the path from the version reply.
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle("优品汇-商户端");
                web.setThumb(image);
                web.setDescription("优品汇-一站式餐饮食材采购平台。百分百新鲜，百分百安全!");
                new ShareAction(getActivity())
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                // The dialog closes as soon as the share is started; the outcome only reaches
                // shareListener.
                dialog.dismiss();
            }
        });

        // Same share, sent to SHARE_MEDIA.WEIXIN_CIRCLE.
        dialog.findViewById(R.id.mWxpyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(getContext(), R.mipmap.logo);
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle("优品汇-商户端");
                web.setThumb(image);
                web.setDescription("优品汇-一站式餐饮食材采购平台。百分百新鲜，百分百安全!");
                new ShareAction(getActivity())
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dialog.dismiss();
            }
        });

        // Same share, sent to SHARE_MEDIA.QQ.
        dialog.findViewById(R.id.mQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(getContext(), R.mipmap.logo);
                UMWeb web = new UMWeb(BaseUrl.Url+url);
                web.setTitle("优品汇-商户端");
                web.setThumb(image);
                web.setDescription("优品汇-一站式餐饮食材采购平台。百分百新鲜，百分百安全!");
                new ShareAction(getActivity())
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this context when the fragment is destroyed.
        UMShareAPI.get(getContext()).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives replies from the
        // platform apps it launched.
        UMShareAPI.get(getContext()).onActivityResult(requestCode,resultCode,data);
    }
}
