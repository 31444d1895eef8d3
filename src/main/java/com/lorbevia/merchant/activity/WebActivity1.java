/*
 * Shows a web page in a WebView, taking the URL and header title from the launching Intent's "url"
 * and "title" extras. WebChromeClientImpl drives a progress bar and starts a system file picker
 * when the page asks for a file. It keeps a single-Uri callback under FILECHOOSER_RESULTCODE or a
 * Uri-array callback under REQUEST_SELECT_FILE, and onActivityResult hands the picked result back
 * and clears whichever callback it answered. The back key walks the WebView history before
 * closing, and onDestroy releases the WebView.
 */
package com.lorbevia.merchant.Activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;

public class WebActivity1 extends AppCompatActivity {
    private String url;
    private WebView webview;
    MyApplication myApplication;
    private ProgressBar myProgressBar;
    /**
     * Pending single-Uri callback from the openFileChooser methods. It is set when a picker starts
     * and cleared once a result is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the single-Uri picker; REQUEST_SELECT_FILE (100) is used for the array
     * form, so the two flows never share a code.
     */
    private final static int FILECHOOSER_RESULTCODE=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
        myApplication=(MyApplication)getApplication();
        initView();
    }
    public void initView() {
        url=getIntent().getStringExtra("url");
        String title=getIntent().getStringExtra("title");
        Log.i("test","url: "+url);
        myProgressBar=(ProgressBar)findViewById(R.id.myProgressBar);
        FrameLayout web_Fra=(FrameLayout)findViewById(R.id.web_Fra);
        TextView mIdtext=(TextView)findViewById(R.id.mIdtext);
        mIdtext.setText(title);
        webview = (WebView) findViewById(R.id.webview1);
        // Asking for touch focus lets form fields inside the page receive input.
        webview.requestFocusFromTouch();
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启动javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(false);
        // The client is attached after loadUrl, so progress reports sent before this point are not
        // seen by it.
        webview.loadUrl(url);
        webview.requestFocus();
        webview.setWebChromeClient(
                new WebChromeClientImpl());
        // Tapping the web_Fra frame closes the activity without going back through page history.
        web_Fra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity1.this.finish();
            }
        });
    }

    public class WebChromeClientImpl extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value makes it visible again if hidden and shows
            // that percentage.
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.GONE == myProgressBar.getVisibility()) {//开始加载网页时显示进度条
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                myProgressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }


        /**
         * Saves the callback and opens an image-only chooser under FILECHOOSER_RESULTCODE;
         * onActivityResult later passes back one Uri, or null on cancel.
         */
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

        }


        // For Lollipop 5.0+ Devices
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser
        (WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
        {
            // A picker request still waiting gets null first, so the page is not left holding an
            // unanswered callback when a new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try
            {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e)
            {
                // Returning false with the callback cleared tells the WebView no chooser opened.
                uploadMessage = null;
                Toast.makeText(WebActivity1.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }



        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }
    /**
     * Array-form callback for onShowFileChooser, kept at activity level so onActivityResult can
     * answer it.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the single-Uri flow on every API level; a missing Intent or a non-OK result
        // sends null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (requestCode == REQUEST_SELECT_FILE)
            {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and Intent into the Uri array the page
                // expects, or null on cancel.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }
        else //  For Android Devices < 5.0
        {
            // This same code was already answered above and its callback cleared, so here it
            // returns early. Any other request code on these devices shows the failure toast.
            if (requestCode == FILECHOOSER_RESULTCODE)
            {
                if (null == mUploadMessage)
                    return;
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
            {
                Toast.makeText(WebActivity1.this.getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }
    //返回键监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back goes one page back and the event is consumed; otherwise
        // the activity handles it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }//当webview不是处于第一页面时。返回上一个页面。
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and dropping the reference frees its resources once the activity
        // is gone.
        webview.destroy();
        webview=null;
    }

}
