// Stand-in for com.lljjcoder.style.citylist.Toast.ToastUtils (CityPicker library, not served by any
// registry): shows a short Toast.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
