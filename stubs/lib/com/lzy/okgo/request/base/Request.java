// Stand-in for com.lzy.okgo.request.base.Request (OkGo HTTP client library, not served by any registry).
// Collects url, params and headers, and runs the call through okhttp3 (see execute).
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    protected final String url;
    /** Query string for GET, form fields for the body requests. A null key or value is not stored. */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** Replaces an earlier value of the key unless isReplace is given as false, which adds one more. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /** A null value is not sent. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** Builds the okhttp3 request from url, params and headers; called on the main thread after onStart. */
    protected abstract okhttp3.Request generateRequest(AbsCallback<?> callback);

    protected okhttp3.Request.Builder newBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /**
     * Asynchronous; returns at once. On the main thread: onStart(this), then the request is built and
     * enqueued on okhttp3. A build failure (e.g. a malformed url), a network failure, a non-2xx status
     * or an exception from convertResponse gives onError; otherwise onSuccess with the converted body.
     * onFinish always comes last.
     */
    @SuppressWarnings("unchecked")
    public <C> void execute(final AbsCallback<C> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> {
            callback.onStart((Request<C, ? extends Request>) (Request) this);
            Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(callback));
            } catch (Exception e) {
                callback.onError(Response.<C>error(e));
                callback.onFinish();
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(delivery, callback, e);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            deliverError(delivery, callback,
                                    new IOException("HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        final C body = callback.convertResponse(response);
                        delivery.post(() -> {
                            callback.onSuccess(Response.success(body));
                            callback.onFinish();
                        });
                    } catch (Throwable t) {
                        deliverError(delivery, callback, t);
                    } finally {
                        response.close();
                    }
                }
            });
        });
    }

    private static <C> void deliverError(Handler delivery, final AbsCallback<C> callback, final Throwable e) {
        delivery.post(() -> {
            callback.onError(Response.<C>error(e));
            callback.onFinish();
        });
    }
}
