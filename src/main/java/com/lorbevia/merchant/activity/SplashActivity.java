/*
 * Runs the launch screen: after a one-second delay it asks the server for the newest Android
 * version and compares it with the installed version name. If the server's version is not newer,
 * or the check fails, goActivity routes the user by saved login and first-run flags, refreshing
 * the token when logged in. A newer version either starts a download at once (forced update) or
 * first asks the user. goDown downloads and installs the package, and when storage permission is
 * missing it requests it first. onRequestPermissionsResult then resumes the download through the
 * stored infoResult, or closes the screen.
 */
package com.lorbevia.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lorbevia.merchant.MainActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.common.LoginApi;
import com.lorbevia.merchant.api.shop.ShopApi;
import com.lorbevia.merchant.api.shop.result.VersionInfoResult;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivitySplashBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ADDRESS = 100;
    /**
     * Kept in a field so the permission callback can restart goDown with the same version data.
     */
    private VersionInfoResult infoResult;
    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getVersionInfo runs on the Timer's own thread after a one-second delay, not on the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                getVersionInfo();
            }
        }, 1000);

    }
    /**
     * Either way the check ends in exactly one of goActivity or goDown, and declining the optional
     * update also leads to goActivity.
     */
    private void getVersionInfo() {
        ShopApi.getAndroidVersionInfo(new JsonCallback<QiQiResponse<VersionInfoResult>>() {
            @Override
            public void onSuccess(Response<QiQiResponse<VersionInfoResult>> response) {
                infoResult=response.body().data;
                // A result of zero or less means the server version is equal to or older than the
                // installed one, so the app starts normally.
                if (compareVersion(infoResult.getVersionNo(), AppUtils.getAppInfo().getVersionName())<=0){
                    goActivity();
                    return;
                }
                if (infoResult.getForceUpdate()==1){
                    goDown(infoResult);
                }else{
                    new AlertDialog.Builder(SplashActivity.this).setTitle("温馨提示").setMessage("检查到新版本，是否立即更新?").setPositiveButton("是", (dialog, which) -> {
                        goDown(infoResult);
                    }).setNegativeButton("否", (dialog, which) -> {
                        goActivity();
                    }).show();
                }

            }

            @Override
            public void onError(Response<QiQiResponse<VersionInfoResult>> response) {
                super.onError(response);
                goActivity();
            }
        });
    }

    /**
     * Compares dotted versions part by part and returns negative, zero or positive like a
     * comparator. A missing part counts as "0", so "1.2" equals "1.2.0". Numeric parts compare as
     * integers, so with "1.2" against "1.10" the second parts give 2 against 10 and the result is
     * negative. A part that does not parse falls back to plain string order.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p.trim()), Integer.parseInt(q.trim()));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private void goActivity() {
        // isFirst defaults to true, so a fresh install with nothing saved goes to GuideActivity.
        boolean isFirst = SPStaticUtils.getBoolean(StaticSP.isFirst, true);
        boolean isLogin = SPStaticUtils.getBoolean(StaticSP.isLogin, false);
        if (isLogin) {
            String token = SPStaticUtils.getString(StaticSP.token, "");
            // A saved login is confirmed through the server. On success the new token and the
            // saved base URL are set globally before MainActivity opens; on any error the user is
            // sent to LoginActivity.
            LoginApi.refreshToken(token, new JsonCallback<JSONObject>() {
                @Override
                public void onSuccess(Response<JSONObject> response) {
                    ApiData.token = response.body().getString("token");
                    ApiData.baseUrl = SPStaticUtils.getString(StaticSP.baseUrl, "");
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();

                }

                @Override
                public void onError(Response<JSONObject> response) {
                    super.onError(response);
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            });
            // Returning here stops the first-run routing below from also starting an activity
            // while the refresh is still pending.
            return;
        }
        if (isFirst) {
            ActivityUtils.startActivity(GuideActivity.class);
            finish();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }
    }
    private void goDown(VersionInfoResult infoResult) {
        // The splash root is shown again so the progress bar and status text are visible during
        // the download.
        binding.getRoot().setVisibility(View.VISIBLE);
        if (ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The download does not start here; it resumes from onRequestPermissionsResult once
            // the user answers.
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ADDRESS);
        }else{

            OkGo.get(infoResult.getUrl()).execute(new FileCallback("bsbx.apk") {
                @Override
                public void onSuccess(Response<File> response) {

                    LogUtils.d("下载成功");
                    binding.tvDesc.setText("下载完成，等待安装。");
                    AppUtils.installApp(response.body());
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    LogUtils.d("下载失败");
                    binding.tvDesc.setText("下载失败，点击重试。");
                    // On failure the status text becomes a retry button. The listener removes
                    // itself before calling goDown, so repeated taps cannot start more downloads.
                    binding.tvDesc.setOnClickListener(v -> {
                        v.setOnClickListener(null);
                        goDown(infoResult);
                    });
                }
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    LogUtils.d("开始下载");
                }
                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);

                    // Scales the 0 to 1 fraction to a 0 to 10000 integer, for example 0.25 becomes
                    // 2500.
                    Float f=progress.fraction*10000;
                    binding.progressBar.setProgress(f.intValue());
                }
            });
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                // an empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goDown(infoResult);
                } else {
                    // If permission is denied or the request is cancelled, the splash screen
                    // closes without going anywhere.
                    finish();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
