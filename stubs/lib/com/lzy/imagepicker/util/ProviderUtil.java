// Stand-in for com.lzy.imagepicker.util.ProviderUtil (image picker library, not served by any
// registry): the authority of the app's FileProvider, declared in the manifest as
// "<package name>.provider".
package com.lzy.imagepicker.util;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
