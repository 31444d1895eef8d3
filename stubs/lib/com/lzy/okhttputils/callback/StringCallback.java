// Stand-in for com.lzy.okhttputils.callback.StringCallback (the older okhttputils HTTP client library,
// not served by any registry). Both methods run on the Android main thread, exactly one of them per
// request; isFromCache is always false (no cache).
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {

    /** A 2xx reply; s is the whole body, response is the (already read) raw reply. */
    public abstract void onResponse(boolean isFromCache, String s, Request request, Response response);

    /**
     * A failure: the request could not be built (call and response null), the network failed (response
     * null), or the status was not 2xx (response set, e names the status). e is never null.
     */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }
}
