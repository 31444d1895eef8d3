// Stand-in for com.lzy.okgo.callback.AbsCallback (OkGo HTTP client library, not served by any registry).
// Every method except convertResponse runs on the Android main thread, in this order:
// onStart, then uploadProgress/downloadProgress (any number), then onSuccess or onError, then onFinish.
// convertResponse runs on okhttp's background thread, and only for a 2xx reply; whatever it throws
// goes to onError.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
