/*
 * Android creates this object once per process, and onCreate stores it in a static field, so
 * getInstance returns null until then. The three getSp methods open named private preference
 * stores that persist across launches. The fields and their setters hold flags and ids in memory
 * only; every screen shares them, and they are lost when the process ends.
 */
package com.lorbevia.merchant;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.lorbevia.merchant.Util.PicassoImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * The app's Application: the older screens' preference stores ("token" holds the shop id of the
 * older login, "mobile"/"phone" the last login number, "ip" the lottery root), the flags they hand
 * each other, and the start-up of the HTTP clients and utilcode.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Starts as the empty string, so getMobile is not null before setMobile runs unless null is
     * passed in.
     */
    private String mobile = "";
    /**
     * The int fields start at 0 and the booleans at false until a screen sets them.
     */
    private int shopid;
    private int orderId;
    private int pay;
    private String pWcid;
    private boolean applyorder;
    private boolean applyorder2;
    private boolean orderOk;
    private boolean bill;
    private boolean breath;
    private boolean loginout;
    private boolean wuli;
    private boolean order;
    private boolean comm;
    private boolean tuikuan;
    private boolean ispro;
    private boolean cyqd;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The libraries are initialised here, before any activity runs, because utilcode, OkGo and
        // OkHttpUtils need the application context before their first use.
        Utils.init(this);
        OkGo.getInstance().init(this);
        OkHttpUtils.init(this);
    }

    public SharedPreferences getSp() {
        // Each call opens the store by name; Android caches it, so repeated calls return the same
        // object and edits are shared.
        return getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSp1() {
        return getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSp2() {
        return getSharedPreferences("ip", Context.MODE_PRIVATE);
    }

    public ImagePicker getImagePicker() {
        // The loader is set only when none is there yet, so a loader already installed on the
        // shared ImagePicker is kept.
        ImagePicker imagePicker = ImagePicker.getInstance();
        if (imagePicker.getImageLoader() == null) {
            imagePicker.setImageLoader(new PicassoImageLoader());
        }
        return imagePicker;
    }

    public String getDevice() {
        // A null ANDROID_ID comes back as the empty string, so callers always get a non-null
        // value.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setpWcid(String pWcid) {
        this.pWcid = pWcid;
    }

    public boolean isApplyorder() {
        return applyorder;
    }

    public void setApplyorder(boolean applyorder) {
        this.applyorder = applyorder;
    }

    public boolean isApplyorder2() {
        return applyorder2;
    }

    public void setApplyorder2(boolean applyorder2) {
        this.applyorder2 = applyorder2;
    }

    public void setOrderOk(boolean orderOk) {
        this.orderOk = orderOk;
    }

    public void setBill(boolean bill) {
        this.bill = bill;
    }

    public boolean isBreath() {
        return breath;
    }

    public void setBreath(boolean breath) {
        this.breath = breath;
    }

    public boolean isLoginout() {
        return loginout;
    }

    public void setLoginout(boolean loginout) {
        this.loginout = loginout;
    }

    public boolean isWuli() {
        return wuli;
    }

    public void setWuli(boolean wuli) {
        this.wuli = wuli;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public void setComm(boolean comm) {
        this.comm = comm;
    }

    public boolean isTuikuan() {
        return tuikuan;
    }

    public void setTuikuan(boolean tuikuan) {
        this.tuikuan = tuikuan;
    }

    public boolean ispro() {
        return ispro;
    }

    public void setIspro(boolean ispro) {
        this.ispro = ispro;
    }

    public void setCyqd(boolean cyqd) {
        this.cyqd = cyqd;
    }
}
