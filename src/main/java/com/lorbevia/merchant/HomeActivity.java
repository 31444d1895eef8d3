/*
 * Main screen after login: a bottom bar of four tabs swaps fragments inside the single container
 * R.id.main_fram. The screen also keeps a basket badge count current, checks the server's app
 * version and can download, verify and install an update APK, and pops up a list of available red
 * envelopes. Server responses arrive through OkHttpUtils callbacks. A resCode of "-99" in those
 * callbacks wipes the stored preferences and sends the user to Login. onCreate must run initView
 * before initFragment(0), because initView assigns the tab views and myApplication that
 * initFragment and the callbacks use.
 */
package com.lorbevia.merchant;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.Activity.EnvelopeActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Enve_Entity;
import com.lorbevia.merchant.Entity.SysDeviceinfo;
import com.lorbevia.merchant.Fragment.Basket_Fragment;
import com.lorbevia.merchant.Fragment.CommonlyFragment;
import com.lorbevia.merchant.Fragment.Commonly_Fragment1;
import com.lorbevia.merchant.Fragment.Personal_Fragment;
import com.lorbevia.merchant.Fragment.Procurement_Fragment;
import com.lorbevia.merchant.Login.Login;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as more than 2000 ms ago and only shows the toast.
     */
    private long time = 0;
    ImageView iv_Commonly, iv_Procurement, iv_Basket, iv_personal;
    TextView tv_Commonly, tv_Procurement, tv_Basket, tv_personal;
    FragmentManager fm;
    FragmentTransaction ft;
    CommonlyFragment commonlyFragment;
    /**
     * Fragment for tab 0. It is created and added on the first visit and only shown or hidden
     * after that.
     */
    Commonly_Fragment1 commonlyFragment1;
    Procurement_Fragment procurementFragment;
    Basket_Fragment basketFragment;
    Personal_Fragment personalFragment;
    TextView mLanzi_Count;
    /**
     * Supplies the shared preferences (whose "token" doubles as the shop id) and the isOrder/ispro
     * flags that force a fresh procurement fragment.
     */
    MyApplication myApplication;
    private SharedPreferences sp;
    /**
     * Editor shared by the response callbacks. clear() plus commit() removes every stored
     * preference, not only the token.
     */
    private SharedPreferences.Editor edit;

    /**
     * Filled by the getnewverison response and read by DelDialog. forceup equal to "1" turns the
     * update dialog into one that cannot be skipped.
     */
    private String version = "";
    private String content = "";
    private String url = "";
    private String forceup = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The permission request is asynchronous. Its result is not awaited before the version
        // check starts.
        checkPer();
        getnewverison();
        // Must come before initFragment, which dereferences the tab views and myApplication set
        // here.
        initView();
        initFragment(0);
    }

    public  void initView() {
        myApplication = (MyApplication) getApplication();
        // sp and edit are set first because getbillnum and data, called at the end of this method,
        // use them in their callbacks.
        sp = myApplication.getSp();
        edit = sp.edit();
        LinearLayout btn_Commonly = (LinearLayout) findViewById(R.id.btn_Commonly);
        btn_Commonly.setOnClickListener(this);
        iv_Commonly = (ImageView) findViewById(R.id.iv_Commonly);
        tv_Commonly = (TextView) findViewById(R.id.tv_Commonly);
        LinearLayout btn_Procurement = (LinearLayout) findViewById(R.id.btn_Procurement);
        btn_Procurement.setOnClickListener(this);
        iv_Procurement = (ImageView) findViewById(R.id.iv_Procurement);
        tv_Procurement = (TextView) findViewById(R.id.tv_Procurement);
        LinearLayout btn_Basket = (LinearLayout) findViewById(R.id.btn_Basket);
        btn_Basket.setOnClickListener(this);
        iv_Basket = (ImageView) findViewById(R.id.iv_Basket);
        tv_Basket = (TextView) findViewById(R.id.tv_Basket);
        mLanzi_Count = (TextView) findViewById(R.id.mLanzi_Count);
        LinearLayout btn_personal = (LinearLayout) findViewById(R.id.btn_personal);
        btn_personal.setOnClickListener(this);
        iv_personal = (ImageView) findViewById(R.id.iv_personal);
        tv_personal = (TextView) findViewById(R.id.tv_personal);
        fm = getSupportFragmentManager();
        // Requires the eight tab views found above. Otherwise the reset would dereference null
        // fields.
        restartBtn();
        getbillnum();
        // Opens the red-envelope popup right away. data() closes it again if the server returns no
        // envelopes.
        showPop();
    }

    @Override
    public void onClick(View view) {
        // Maps only the four tab containers to indices 0 to 3. Codes 33, 44 and 66 in initFragment
        // are not reached from here.
        switch (view.getId()) {
            case R.id.btn_Commonly:
                initFragment(0);          //经常采购
                break;
            case R.id.btn_Procurement:
                initFragment(1);          //市场采购
                break;
            case R.id.btn_Basket:
                initFragment(2);          //购物篮
                break;
            case R.id.btn_personal:
                initFragment(3);          //个人中心
                break;
        }
    }

    /**
     * Builds one transaction: hide every existing fragment, reset all tabs to inactive, highlight
     * the chosen tab, add or show its fragment, then commit once. Example: the first tap on tab 3
     * finds personalFragment null, creates it and adds it. A later tap only shows the same
     * instance, so its state survives.
     */
    public void initFragment(int info) {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        hideFragment(ft);
        restartBtn();
        switch (info) {
            case 0:                                            //经常采购
                hideFragment(ft);
                iv_Commonly.setBackgroundResource(R.mipmap.comm);
                tv_Commonly.setTextColor(getResources().getColor(R.color.bcolor));
                if (commonlyFragment1 == null) {
                    commonlyFragment1 = new Commonly_Fragment1();
                    ft.add(R.id.main_fram, commonlyFragment1);
                } else {
                    ft.show(commonlyFragment1);
                }

                break;
            case 1:                                //市场采购
                hideFragment(ft);
                iv_Procurement.setBackgroundResource(R.mipmap.cg);
                tv_Procurement.setTextColor(getResources().getColor(R.color.bcolor));
                // isOrder is tested before ispro. If both are set, only isOrder is cleared, so the
                // next visit to tab 1 again builds a fresh fragment and then clears ispro.
                if (myApplication.isOrder()) {
                    // The replaced instance was already hidden by hideFragment in this
                    // transaction, so it stays added but hidden. Only the new reference is tracked
                    // from here on.
                    procurementFragment = new Procurement_Fragment();
                    ft.add(R.id.main_fram, procurementFragment);
                    myApplication.setOrder(false);
                } else if (myApplication.ispro()) {
                    procurementFragment = new Procurement_Fragment();
                    ft.add(R.id.main_fram, procurementFragment);
                    myApplication.setIspro(false);
                } else {
                    // Without either flag, the procurement fragment is reused like the other tabs.
                    if (procurementFragment == null) {
                        procurementFragment = new Procurement_Fragment();
                        ft.add(R.id.main_fram, procurementFragment);
                    } else {
                        ft.show(procurementFragment);
                    }
                }
                break;
            case 2:                      //购物篮
                // Refreshes the badge each time the basket tab is opened.
                getbillnum();
                hideFragment(ft);
                iv_Basket.setBackgroundResource(R.mipmap.lz);
                tv_Basket.setTextColor(getResources().getColor(R.color.bcolor));
                // A new Basket_Fragment is added on each visit, so its content is rebuilt; any
                // previous instance remains added but hidden (its pending basket reply still has
                // its context).
                basketFragment = new Basket_Fragment();
                ft.add(R.id.main_fram, basketFragment);
                break;
            case 3:                           //个人中心
                hideFragment(ft);
                iv_personal.setBackgroundResource(R.mipmap.gr);
                tv_personal.setTextColor(getResources().getColor(R.color.bcolor));
                if (personalFragment == null) {
                    personalFragment = new Personal_Fragment();
                    ft.add(R.id.main_fram, personalFragment);
                } else {
                    ft.show(personalFragment);
                }
                break;
            // Codes 33, 44 and 66 only show a fragment that must already have been added, for
            // example after coming back from another flow. They rely on the hideFragment call made
            // before the switch and refresh the badge.
            case 33:
                hideFragment(ft);
                iv_Basket.setBackgroundResource(R.mipmap.lz);
                tv_Basket.setTextColor(getResources().getColor(R.color.bcolor));
                ft.show(basketFragment);
                getbillnum();
                break;
            case 66:
                iv_Commonly.setBackgroundResource(R.mipmap.comm);
                tv_Commonly.setTextColor(getResources().getColor(R.color.bcolor));
                ft.show(commonlyFragment1);
                getbillnum();
                break;

            case 44:
                iv_Procurement.setBackgroundResource(R.mipmap.cg);
                tv_Procurement.setTextColor(getResources().getColor(R.color.bcolor));
                ft.show(procurementFragment);
                getbillnum();
                break;
        }
        // A single commit applies every hide, add and show together, so no frame shows two
        // fragments at once.
        ft.commit();
    }

    /**
     * Null fields are skipped, so this can run before any fragment exists, for example on the very
     * first initFragment(0).
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (commonlyFragment != null) {
            transaction.hide(commonlyFragment);
        }
        if (commonlyFragment1 != null) {
            transaction.hide(commonlyFragment1);
        }
        if (procurementFragment != null) {
            transaction.hide(procurementFragment);
        }
        if (basketFragment != null) {
            transaction.hide(basketFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    /**
     * Sets every tab to its inactive icon and grey text. initFragment then overwrites only the
     * selected tab, so exactly one tab looks active.
     */
    public void restartBtn() {
        iv_Commonly.setBackgroundResource(R.mipmap.comm1);
        iv_Procurement.setBackgroundResource(R.mipmap.cg1);
        iv_Basket.setBackgroundResource(R.mipmap.lz1);
        iv_personal.setBackgroundResource(R.mipmap.gr1);
        tv_Commonly.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        tv_Procurement.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        tv_Basket.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        tv_personal.setTextColor(getResources().getColor(R.color.viewfinder_mask));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - time > 2000) {
                ToastUtils.showShortToast(this, "再按一次退出应用程序");
                time = System.currentTimeMillis();

            } else {
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    //获取篮子角标
    public void getbillnum() {
        // The stored token is sent as shopId. An empty string goes out when no token is stored.
        String shopid = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.getbillnum)//
                .params("shopId", shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取篮子角标: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            // "-99" is treated as an invalid session. All preferences are cleared,
                            // the server's message is shown, Login is opened and this screen
                            // finishes.
                            if (resCode.equals("-99")) {
                                edit.clear();
                                edit.commit();
                                Toast.makeText(HomeActivity.this, resDesc, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(HomeActivity.this, Login.class));
                                finish();
                            } else {
                                // Badge rule: 0 hides the badge, anything above 99 shows "99+",
                                // and other values show the number. For example, 150 becomes "99+"
                                // and 7 becomes "7". A negative count falls to the last branch and
                                // is shown as is.
                                int data = js.getInt("data");
                                if (data == 0) {
                                    mLanzi_Count.setVisibility(View.GONE);
                                } else if (data > 99) {
                                    mLanzi_Count.setText("99+");
                                    mLanzi_Count.setVisibility(View.VISIBLE);
                                } else {
                                    mLanzi_Count.setText(data + "");
                                    mLanzi_Count.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only logged, and the badge keeps
                            // its previous state.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Returns versionName of this installed package. It feeds both the update comparison and the
     * dialog text.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    //检查权限
    private boolean checkPer() {
        boolean isPermissions = false;
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1002);
        } else {
            isPermissions = true;
        }
        return isPermissions;
    }

    //获取APP最新的版本
    public void getnewverison() {
        // verType "1" is sent to the version endpoint. The response's "data" object is mapped to
        // SysDeviceinfo by Gson.
        OkHttpUtils.post(BaseUrl.getnewverison)//
                .params("verType", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取版本信息: " + s);
                        try {
                            JSONObject js = new JSONObject(s);
                            JSONObject data = js.getJSONObject("data");
                            Gson gson = new Gson();
                            SysDeviceinfo entity = gson.fromJson(data.toString(), SysDeviceinfo.class);
                            // These four fields are stored on the activity so DelDialog and its
                            // click handlers can read them later.
                            version = entity.getVersionno();
                            content = entity.getRemark();
                            url = entity.getUrl();
                            forceup = entity.getForceupdate();
                            try {
                                // Plain string equality. The dialog opens whenever the server
                                // version differs from the installed one. For example, "1.2.0"
                                // against "1.2.0" shows nothing, while any other string, higher or
                                // lower, shows the dialog.
                                if (!version.equals(getVersionName())) {
                                    DelDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Update prompt that the back key and outside touches cannot dismiss. The confirm button
     * switches to the progress area and runs download, signature check and install on a worker
     * thread.
     */
    public void DelDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        // show() runs before getWindow().setContentView, so the window exists when the custom
        // layout is set. The views are looked up from that layout afterwards.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.del_layouts);
        TextView mLine_Names = (TextView) dialog.findViewById(R.id.mLine_Names);
        final Button mNoDimsss = (Button) dialog.findViewById(R.id.mNoDimsss);
        Button mDetermines = (Button) dialog.getWindow().findViewById(R.id.mDetermines);
        View mView_nile = (View) dialog.findViewById(R.id.mView_nile);

        final LinearLayout mDiaLin = (LinearLayout) dialog.findViewById(R.id.mDiaLin);
        final LinearLayout id_Lin = (LinearLayout) dialog.findViewById(R.id.id_Lin);

        // Without release notes from the server, the dialog shows the installed version instead.
        if (content.equals("")) {
            try {
                mLine_Names.setText("版本号:v" + getVersionName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mLine_Names.setText(content);
        }

        // A forced update hides the cancel button and its divider, leaving only the confirm
        // action.
        if (forceup.equals("1")) {
            mNoDimsss.setVisibility(View.GONE);
            mView_nile.setVisibility(View.GONE);
        }
        mNoDimsss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //url 下载地址
        final String downloadUrl = BaseUrl.Url + url;
        Log.i("test", "url: " + downloadUrl);
        mDetermines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-applies the forced-update rule because the cancel button is made visible
                // again inside the progress view.
                if (forceup.equals("1")) {
                    mNoDimsss.setVisibility(View.GONE);
                } else {
                    mNoDimsss.setVisibility(View.VISIBLE);
                }
                // Swaps the prompt (id_Lin) for the progress area (mDiaLin) inside the same
                // dialog.
                mDiaLin.setVisibility(View.VISIBLE);
                id_Lin.setVisibility(View.GONE);
                // Network and file I/O run off the main thread. Android rejects network calls on
                // the UI thread.
                new Thread() {
                    public void run() {
                        try {
                            // If storage is not mounted, getFileFromServer returns null.
                            // checkApkSignature then fails on it, and the catch below closes the
                            // dialog.
                            File file = getFileFromServer(downloadUrl);
                            checkApkSignature(file);
                            installApk(file);
                        } catch (Exception e) {
                            dialog.dismiss();
                            Log.i("test", "run: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        });


    }

    /**
     * Rejects the downloaded file when the archive cannot be parsed, names another package,
     * carries no signatures, or has a signature array that is not element-for-element equal to the
     * installed app's. In that case the file is deleted and a SecurityException is thrown, so
     * installApk never runs.
     */
    private void checkApkSignature(File file) throws Exception {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0
                || !Arrays.equals(archive.signatures, installed.signatures)) {
            file.delete();
            throw new SecurityException("APK package or signature does not match the installed app");
        }
    }

    protected void installApk(final File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Downloads to the root of external storage only when it is mounted, and returns null
     * otherwise. The name is the current millisecond count followed by "updata.apk", so each
     * download writes a new file. Bytes are copied in 1024-byte chunks until read returns -1. The
     * streams are closed by try-with-resources and the connection is closed in finally, even on
     * failure. Only the connect step has the 5000 ms timeout.
     */
    public static File getFileFromServer(String path) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            try (InputStream is = conn.getInputStream();
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                long time = System.currentTimeMillis();
                File file = new File(Environment.getExternalStorageDirectory(), time + "updata.apk");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
                return file;
            } finally {
                conn.disconnect();
            }
        }
        return null;
    }


    /**
     * Shows the red-envelope popup. One button opens EnvelopeActivity, the other closes the popup,
     * and tapping a list row jumps to the procurement tab. The list is filled asynchronously by
     * data().
     */
    public void showPop() {
        final Dialog dia = new Dialog(this, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.show_hongbao);
        dia.show();
        dia.findViewById(R.id.mH_Env).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, EnvelopeActivity.class));
                dia.dismiss();
            }
        });
        dia.findViewById(R.id.mDiass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        final ListView mHb_listview = (ListView) dia.findViewById(R.id.mHb_listview);
        data(mHb_listview, dia);
        mHb_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                initFragment(1);
                dia.dismiss();
            }
        });

        // Unlike the update dialog, this popup closes on an outside touch.
        dia.setCanceledOnTouchOutside(true);

        Window w = dia.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setWindowAnimations(R.style.dialog_an);
        // The window is placed with an offset of x 0 and y 40. onWindowAttributesChanged applies
        // the edited attributes along with the dialog_an animation.
        lp.x = 0; // 新位置X坐标
        lp.y = 40; // 新位置Y坐标
        dia.onWindowAttributesChanged(lp);
    }


    /**
     * One list is reused across requests and is cleared at the start of each response. The adapter
     * keeps a reference to this same list.
     */
    ArrayList<Enve_Entity> hongbao_entities = new ArrayList<>();
    Enve_Adapter adapter1;

    /**
     * Requests the first page of up to 15 envelopes for the current shop. An empty result closes
     * the popup, so it only stays open when there is something to show.
     */
    public void data(final ListView list, final Dialog dia) {
        String token = myApplication.getSp().getString("token", "");
        OkHttpUtils.post(BaseUrl.findordereven)
                .params("shopId", token)
                .params("pageNo", "1")
                .params("pageSize", "15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String resilt, Request request, @Nullable Response response) {
                        Log.i("test", "获取可用红包: " + resilt);
                        hongbao_entities.clear();
                        try {
                            JSONObject js = new JSONObject(resilt);
                            String resCode = js.getString("resCode");
                            String resDesc = js.getString("resDesc");
                            // Same session-expiry handling as getbillnum, but it also closes the
                            // popup first.
                            if (resCode.equals("-99")) {
                                dia.dismiss();
                                dia.cancel();
                                edit.clear();
                                edit.commit();
                                Toast.makeText(HomeActivity.this, resDesc, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(HomeActivity.this, Login.class));
                                finish();
                            } else {
                                JSONArray data = js.getJSONArray("data");
                                if (data.length() == 0) {
                                    dia.dismiss();
                                    dia.cancel();
                                } else {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each item needs id, begintime, endtime and a nested
                                        // "even" object with tolmoney, status and beginmoney. A
                                        // missing key throws JSONException, which stops the loop,
                                        // and the adapter is then never set.
                                        JSONObject o = data.getJSONObject(i);
                                        String id = o.getString("id");
                                        String begintime = o.getString("begintime");
                                        String endtime = o.getString("endtime");
                                        begintime.substring(0, 10);
                                        // Keeps only the first 10 characters of endtime for
                                        // display as the expiry date.
                                        String endDate = endtime.substring(0, 10);
                                        JSONObject even = o.getJSONObject("even");
                                        String tolmoney = even.getString("tolmoney");
                                        String status = even.getString("status");
                                        String mE_beginmoney = even.getString("beginmoney");
                                        Enve_Entity hongbaoen = new Enve_Entity(id, tolmoney, endDate, status, mE_beginmoney);
                                        hongbao_entities.add(hongbaoen);
                                    }
                                    // The adapter is created after the list is full. It gets the
                                    // dialog so its button can close the popup.
                                    adapter1 = new Enve_Adapter(HomeActivity.this, hongbao_entities, dia);
                                    list.setAdapter(adapter1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * An inner (non-static) class, so its button handler can call the activity's initFragment
     * directly.
     */
    public class Enve_Adapter extends BaseAdapter {

        Context context;
        ArrayList<Enve_Entity> arrayList;
        LayoutInflater inflater;
        Dialog dia;

        public Enve_Adapter(Context context, ArrayList<Enve_Entity> arrayList, Dialog dia) {
            this.context = context;
            this.arrayList = arrayList;
            this.dia = dia;
            inflater = LayoutInflater.from(context);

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
            // Position doubles as the id, since the entries carry no numeric id here.
            return i;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            AddPackage addPackage = null;
            if (convertView == null) {
                addPackage = new AddPackage();
                convertView = inflater.inflate(R.layout.item_honbao, null, false);
                addPackage.money = (TextView) convertView.findViewById(R.id.mH_money);
                addPackage.time = (TextView) convertView.findViewById(R.id.mH_time);
                addPackage.btn = (TextView) convertView.findViewById(R.id.mH_btn);
                addPackage.beginmoney = (TextView) convertView.findViewById(R.id.mH_beginmoney);

                convertView.setTag(addPackage);
            } else {
                addPackage = (AddPackage) convertView.getTag();
            }
            addPackage.money.setText("￥" + arrayList.get(i).getMoney());
            addPackage.time.setText("有效期至:" + arrayList.get(i).getTime());
            addPackage.beginmoney.setText("满" + arrayList.get(i).getBeginmoney() + "可用");

            // The listener is set on every bind because a recycled row may be showing a different
            // entry. Its action matches a row tap: open tab 1 and close the popup.
            addPackage.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initFragment(1);
                    dia.dismiss();
                }
            });
            return convertView;
        }

        /**
         * Holder for one row's views, stored with setTag and read back with getTag.
         */
        public class AddPackage {
            TextView money;
            TextView time;
            TextView beginmoney;
            TextView btn;
        }
    }


}
