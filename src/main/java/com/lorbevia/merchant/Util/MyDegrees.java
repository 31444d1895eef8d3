package com.lorbevia.merchant.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The one waiting dialog of the older screens: show(...) replaces the one showing, stop() closes it. */
public class MyDegrees {

    private static ProgressDialog dialog;

    public static void show(Context context, String msg, boolean cancelable, DialogInterface.OnCancelListener listener) {
        stop();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
    }

    public static void stop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
