/*
 * Runs the system settings screen: it shows the cache size when created, sends most taps to other
 * screens, clears the cache, and checks for app updates. The update path is checkPer, then
 * getnewverison, which posts to the version endpoint. The response fills the version, content, url
 * and forceup fields, and the server version is compared with the installed versionName. If they
 * differ, DelDialog reads those fields to build a dialog. On confirm it downloads the APK on a
 * worker thread, checks its signature and package name against this app, and hands the file to the
 * system installer.
 */
package com.lorbevia.merchant.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.HomeActivity;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.SysDeviceinfo;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.CleanMessageUtil;
import com.lorbevia.merchant.Util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Setup extends BaseActivity {

    @BindView(R.id.mGo_Binding)
    LinearLayout mGo_Binding;
    @BindView(R.id.mLin_Clean) LinearLayout mLin_Clean;
    @BindView(R.id.mMessage) TextView mMessage;
    @BindView(R.id.mUpload) LinearLayout mUpload;
    MyApplication myapplication;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * These four fields are set only by the version response in getnewverison and read later by
     * DelDialog, so DelDialog must not run before a response has arrived; they start as empty
     * strings so they are non-null until then.
     */
    private String version = "";
    private String content = "";
    private String url = "";
    /**
     * The value "1" marks a forced update: DelDialog then hides the cancel button and its divider.
     */
    private String forceup = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        setHeader(R.color.bcolor,"系统设置","",-1);
        ButterKnife.bind(this);
        myapplication= (MyApplication) getApplication();
        //存储
        sp = myapplication.getSp();
        edit = sp.edit();

        try {
            // Measuring the cache can throw, so the exception is caught and the screen still opens
            // with the label left unchanged.
            String msg = CleanMessageUtil.getTotalCacheSize(this);
            mMessage.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Six view IDs route here, three of which have no bound field; they are matched only by ID in
     * the switch.
     */
    @OnClick({R.id.mLin_Clean, R.id.mUs,R.id.mGo_Binding,R.id.mUpload,R.id.mUpdata_pwd,R.id.mPwd_updata})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.mGo_Binding:
                startActivity(new Intent(this, Change_bank_card.class));
                break;
            case R.id.mLin_Clean:       //清理
                CleanMessageUtil.clearAllCache(this);
                // The label gets fixed text after clearing instead of being measured again.
                mMessage.setText("0K");
                ToastUtil.s(this, "清除成功");
                break;
            case R.id.mUs:             //关于我们
                startActivity(new Intent(this, About_us.class));
                break;
            case R.id.mUpload:          //检查更新
                // On the first tap without storage permission, checkPer only starts the permission
                // request and returns false, so no update check runs until a later tap after the
                // permission is granted.
                if(checkPer()){
                    getnewverison();
                }
                break;
            case R.id.mPwd_updata:          //支付密码修改
                startActivity(new Intent(this,Withdrawal_password.class));
                break;
            case R.id.mUpdata_pwd:           //密码修改
                Intent intent=new Intent(this,Change_thepassword.class);
                    // The type extra 0 is the value this screen passes; Change_thepassword decides
                    // what it means.
                    intent.putExtra("type",0);
                startActivity(intent);
                break;
        }
    }

    //返回true说明有使用权限
    private boolean checkPer(){
        boolean isHave = false;
        // The request is asynchronous, so this method returns false at once and does not wait for
        // the user's answer; request code 1002 identifies it.
        if (ContextCompat.checkSelfPermission(Setup.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Setup.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1002);
        }else {
            isHave = true;
        }
        return isHave;
    }

    /**
     * 获取最新版本
     */
    public void getnewverison() {

        // The response is expected to be JSON with a data object that Gson maps onto
        // SysDeviceinfo.
        OkHttpUtils.post(BaseUrl.getnewverison)
                              .params("verType", "1")
                              .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        Log.i("test", "获取版本信息: " + s);
                        try {
                            JSONObject object=new JSONObject(s);
                            // If data is missing or s is not JSON, a JSONException jumps to the
                            // catch below, and the user sees nothing.
                            JSONObject json=object.getJSONObject("data");
                            Gson gson=new Gson();
                            SysDeviceinfo sysDeviceinfo=gson.fromJson(json.toString(),SysDeviceinfo.class);
                            version=sysDeviceinfo.getVersionno();
                            content=sysDeviceinfo.getRemark();
                            url=sysDeviceinfo.getUrl();
                            forceup=sysDeviceinfo.getForceupdate();
                            try {
                                // This is plain string equality, not a version ordering: server
                                // "1.2.0" against installed "1.2.0" shows the up-to-date toast,
                                // while "1.2.1" or even an older "1.1.0" opens the update dialog.
                                if(version.equals(getVersionName())){
                                    ToastUtil.s(Setup.this,"当前已是最新版本");
                                }else{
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

    /*
       获取版本号
       */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**注销登录*/
    public void loginout(View v){
        // Only sets the application-wide logout flag and closes this screen; acting on the flag is
        // up to whichever code reads it.
        myapplication.setLoginout(true);
        finish();
    }
    /**弹窗*/
    public void  DelDialog(){
        // show() comes before setContentView on the window because AlertDialog builds its own
        // layout when first shown, which would replace content set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // With cancelling off, back and outside taps do nothing, so only the cancel button or a
        // failed download closes the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.del_layouts);
        TextView mLine_Names = (TextView) dialog.findViewById(R.id.mLine_Names);
        Button mNoDimsss = (Button) dialog.findViewById(R.id.mNoDimsss);
        Button mDetermines = (Button) dialog.getWindow().findViewById(R.id.mDetermines);
        View mView_nile=dialog.findViewById(R.id.mView_nile);
        final LinearLayout mDiaLin= (LinearLayout) dialog.findViewById(R.id.mDiaLin);
        final LinearLayout id_Lin=(LinearLayout) dialog.findViewById(R.id.id_Lin);

        // An empty remark falls back to the installed version, for example "版本号:v1.0.3" when
        // versionName is "1.0.3".
        if (content.equals("")) {
            try {
                mLine_Names.setText("版本号:"+"v"+getVersionName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            mLine_Names.setText(content);
        }
        // For forced updates, removing the cancel button and divider leaves confirm as the only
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
       // The server url is relative and is appended to the base URL, so a url of "/apk/app.apk"
       // becomes BaseUrl.Url followed by that path.
       final String str = BaseUrl.Url + url;
        Log.i("test", "url: " + str);
        mDetermines.setOnClickListener(new View.OnClickListener() {           //确认
            @Override
            public void onClick(View view) {
                // Pressing confirm sets the cancel button's visibility again, so an optional
                // update can still be dismissed while it downloads.
                if (forceup.equals("1")) {
                    mNoDimsss.setVisibility(View.GONE);
                } else {
                    mNoDimsss.setVisibility(View.VISIBLE);
                }
                //显示圆形
                mDiaLin.setVisibility(View.VISIBLE);
                //隐藏文字
                id_Lin.setVisibility(View.GONE);
                //下载更新
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            File file = getFileFromServer(str);
                            // A file whose signature or package name differs from this app is
                            // deleted and never installed; the exception sends control to the
                            // shared catch below.
                            if (!hasMatchingSignature(file)) {
                                if (file != null) {
                                    file.delete();
                                }
                                throw new IllegalStateException("apk signature mismatch");
                            }
                            installApk(file);
                        } catch (Exception e) {
                            Log.i("test", "run: " + e.getMessage());
                            dialog.dismiss();
                            e.printStackTrace();
                        }


                    }
                }.start();
            }
        });
    }
    /**
     * Returns false for a null file, an archive the package manager cannot parse, an archive
     * without signatures, or a different package name. Otherwise it compares the archive's
     * signatures with the installed app's.
     */
    private boolean hasMatchingSignature(File file) {
        if (file == null) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals needs the same length and equal signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /*
    从服务器获取apk文件
    */
    public static File getFileFromServer(String str) throws Exception {
        // The download itself is done by the static method in HomeActivity; this method only
        // passes the URL through.
        return HomeActivity.getFileFromServer(str);
    }
}
