/*
 * Shows a server-hosted add or edit form in a WebView, picking the page and header title from the
 * intent's "type" and optional "id" extras, and supplies images when the page asks for a file.
 * onCreate sets up the WebView with a chrome client whose file-chooser hooks store the page's
 * callback in uploadMessage (single Uri) or uploadMessageAboveL (Uri array) and then open a bottom
 * popup through showPop. The popup starts either a camera capture into imageUri or a content
 * picker, and onActivityResult passes the outcome to whichever callback is pending and clears it.
 * The cancel button instead passes null, so a pending callback gets one answer on each path. While
 * the popup is visible, dispatchTouchEvent drops all touches on the activity window.
 */
package com.lorbevia.merchant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Ledger.LedgerListActivity;
import com.lorbevia.merchant.Ledger.ManageSupplierActivity;
import com.lorbevia.merchant.Util.AndroidtoJs;
import com.lorbevia.merchant.checkSelf.CheckSelfActivity;
import com.lorbevia.merchant.poison.PoisonActivity;
import com.lorbevia.merchant.sample.SampleActivity;
import com.lorbevia.merchant.staff.YgglActivity;
import com.lorbevia.merchant.tjj.TjjglActivity;
import com.lorbevia.merchant.yuanfuliao.YflglActivity;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;

public class WebviewActivity extends BaseActivity {

    private WebView webview;
    private PopupWindow popupWindow;
    private TextView title;
    /**
     * Request code for the gallery picker; onActivityResult uses it and TACK_PHOTO_RESULT_CODE to
     * tell the two launch paths apart.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    //拍照
    private static final int TACK_PHOTO_RESULT_CODE = 2000;
    /**
     * Where the camera app was told to write the photo; set on each camera tap and read back in
     * onActivityResult, because the capture result itself carries no Uri when EXTRA_OUTPUT is
     * given.
     */
    private Uri imageUri;
    /**
     * Full page address built by initParam; it stays null if the type matches no case.
     */
    private String targetUrl;
    /**
     * The initial path; a new path is chosen each time the camera is opened, so each photo taken
     * in this activity writes to its own file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory(), "/DCIM/" + SystemClock.currentThreadTimeMillis() + ".jpg");
    /**
     * Pending callback from the single-Uri openFileChooser hooks; at most one of the two callback
     * fields is expected to be set, and each is nulled once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered with a Uri array or null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addweb);
        setHeader(R.color.bcolor, "", "", 0);
        webview = (WebView) findViewById(R.id.webview);
        assert webview != null;
        WebSettings  webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        // The three openFileChooser overloads are not part of the public WebChromeClient API;
        // older WebView versions find them by signature, so their parameter lists have to stay as
        // they are.
        webview.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            //For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        title = (TextView) findViewById(R.id.mid_txt);
        // A missing "type" extra gives null here, and a switch on a null String throws
        // NullPointerException in initParam.
        final String type = getIntent().getStringExtra("type");
        initParam(type);
        webview.addJavascriptInterface(new AndroidtoJs(this), "test");
        webview.loadUrl(targetUrl);
    }

    /**
     * Each case sets the header text and builds targetUrl as BaseUrl.Url, a page path and the
     * shopid taken from a static field on the matching list activity, so that field must already
     * hold the current shop. An "id" extra that is null or empty produces the add form; otherwise
     * it is appended as is, e.g. type "poison" with id "42" gives BaseUrl.Url +
     * "/html/view/getspzdjl?shopid=" + PoisonActivity.shopid + "&id=42". The add and edit cases of
     * a record kind build the same URL and differ only in the title.
     */
    private void initParam(final String type) {
        switch (type){
            case "sample"://食品留样添加
                title.setText("食品留样添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getsplyjl?shopid=" + SampleActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getsplyjl?shopid=" + SampleActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "poison"://食品中毒记录添加
                title.setText("食品中毒记录添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getspzdjl?shopid=" + PoisonActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getspzdjl?shopid=" + PoisonActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "checkself"://自查记录添加
                title.setText("自查记录添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getzjzc?shopid=" + CheckSelfActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getzjzc?shopid=" + CheckSelfActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "yggl"://员工管理添加
                title.setText("员工管理记录添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getrygl?shopid=" + YgglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getrygl?shopid=" + YgglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "tjj"://添加剂添加
                title.setText("添加剂记录添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettjjba?shopid=" + TjjglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettjjba?shopid=" + TjjglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "yfl"://原辅料领用添加
                title.setText("原辅料领用添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getyfllyjl?shopid=" + YflglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getyfllyjl?shopid=" + YflglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "tz"://台账添加

                title.setText("台账添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettztj?shopid=" + LedgerListActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettztj?shopid=" + LedgerListActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "managesupplier"://供应商添加

                title.setText("供应商添加");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettjgys?shopid=" + ManageSupplierActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettjgys?shopid=" + ManageSupplierActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "managesupplieredit"://供应商编辑

                title.setText("供应商编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettjgys?shopid=" + ManageSupplierActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettjgys?shopid=" + ManageSupplierActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "tzedit"://台账编辑

                title.setText("台账编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettztj?shopid=" + LedgerListActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettztj?shopid=" + LedgerListActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "yfledit"://原辅料领用编辑

                title.setText("原辅料领用编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getyfllyjl?shopid=" + YflglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getyfllyjl?shopid=" + YflglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "checkselfedit"://自查记录编辑

                title.setText("自查记录编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getzjzc?shopid=" + CheckSelfActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getzjzc?shopid=" + CheckSelfActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "tjjedit"://添加剂记录编辑

                title.setText("添加剂记录编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/gettjjba?shopid=" + TjjglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/gettjjba?shopid=" + TjjglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "yggledit"://员工管理记录编辑

                title.setText("员工管理记录编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getrygl?shopid=" + YgglActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getrygl?shopid=" + YgglActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            // Same page as "sample"; only the title differs.
            case "sampleedit":
                title.setText("食品留样编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getsplyjl?shopid=" + SampleActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getsplyjl?shopid=" + SampleActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
            case "poisonedit"://食品中毒记录编辑
                title.setText("食品中毒记录编辑");
                if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                    targetUrl = BaseUrl.Url + "/html/view/getspzdjl?shopid=" + PoisonActivity.shopid;
                }else {
                    targetUrl = BaseUrl.Url + "/html/view/getspzdjl?shopid=" + PoisonActivity.shopid+"&id="+getIntent().getStringExtra("id");
                }
                break;
        }

    }

    @SuppressLint("ObsoleteSdkInt")
    private void openImageChooserActivity() {
        showPop(webview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null when the picker was cancelled or returned no intent; this value is only used by
            // the single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == TACK_PHOTO_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The camera writes to imageUri rather than returning it, so on RESULT_OK that saved
            // Uri is reported, and on cancel null is reported.
            Uri result = resultCode == RESULT_OK ? imageUri : null;
            // The photo Uri is wrapped in a new Intent so onActivityResultAboveL can read it
            // through getDataString the same way as a gallery result; with null data that method
            // yields a null array.
            Intent dataIntent = new Intent();
            dataIntent.setData(result);
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, dataIntent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        }
    }

    //only for api >= 21
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guards against other request codes and against a callback already answered, so
        // onReceiveValue is not called twice.
        if ((requestCode != FILE_CHOOSER_RESULT_CODE && requestCode != TACK_PHOTO_RESULT_CODE) || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (null != intent) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    //上传图片选择
    public void showPop(View paramView) {
        final View localView = LayoutInflater.from(this).inflate(R.layout.user_photo,
                null, false);
        this.popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches and focus both off, tapping beside the popup does not close it;
        // dispatchTouchEvent also discards those touches.
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { //当popupwindow消失的时候恢复颜色
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = WebviewActivity.this.getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                WebviewActivity.this.getWindow().setAttributes(lp);
            }
        });
        TextView photo_photo = (TextView) localView.findViewById(R.id.photo_photo);
        TextView photo_album = (TextView) localView.findViewById(R.id.photo_album);
        TextView photo_dimss = (TextView) localView.findViewById(R.id.photo_dimss);

        photo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击拍照
                Intent intentCamera = new Intent();
                // On Android 7.0 and above the camera app gets read access to the content Uri
                // built below through this flag; that Uri comes from FileProvider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                //请求相机权限
                ActivityCompat.requestPermissions(WebviewActivity.this, new
                        String[]{Manifest.permission.CAMERA}, 2);
                // A new time-stamped path per tap, in milliseconds since the epoch, so a second
                // photo does not overwrite the first.
                fileUri = new File(Environment.getExternalStorageDirectory(), "/DCIM/" + System.currentTimeMillis() + ".jpg");
                // On Android 6.0 and below a plain file Uri is passed; from 7.0 a file Uri given
                // to another app throws FileUriExposedException, so a FileProvider content Uri is
                // used there instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    imageUri = Uri.fromFile(fileUri);
                } else {
                    // 通过FileProvider获取文件Uri
                    imageUri = FileProvider.getUriForFile(WebviewActivity.this, ProviderUtil.getFileProviderName(WebviewActivity.this), fileUri);
                }
                intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Answered in onActivityResult under TACK_PHOTO_RESULT_CODE; the popup is
                // dismissed only after the camera intent has been started.
                startActivityForResult(intentCamera, TACK_PHOTO_RESULT_CODE);
                WebviewActivity.this.popupWindow.dismiss();
            }
        });

        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //点击相册
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
                WebviewActivity.this.popupWindow.dismiss();
            }
        });

        photo_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling answers the pending callback with null so the page is not left
                // waiting on a file request, and clears it so the next request starts fresh; the
                // API 21+ callback is checked first.
                WebviewActivity.this.popupWindow.dismiss();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

        });

        // Shown at the bottom of the WebView's window, 5 pixels above the edge.
        this.popupWindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 5);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(this.popupWindow!=null&&this.popupWindow.isShowing()){
            return false;
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
