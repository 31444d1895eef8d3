// Stand-in for com.lzy.okgo.callback.StringCallback (OkGo HTTP client library, not served by any registry).
// Hands the reply body as a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
