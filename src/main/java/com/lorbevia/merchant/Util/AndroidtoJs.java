package com.lorbevia.merchant.Util;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * The object the web forms of WebviewActivity reach as "test": a form, once saved, shows its
 * message and closes the screen so the list behind it shows the record.
 */
public class AndroidtoJs {

    private final Activity activity;

    public AndroidtoJs(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void hello(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null && msg.length() > 0) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }
        });
    }
}
