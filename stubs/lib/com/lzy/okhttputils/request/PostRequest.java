// Stand-in for com.lzy.okhttputils.request.PostRequest (the older okhttputils HTTP client library, not
// served by any registry). POST with the params as a url-encoded form, or as multipart form-data text
// parts when files were added; really sent through okhttp3.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the collected params, with any files as multipart parts, through the shared okhttp3 client
 * and posts the outcome to the main-thread Handler. The real library offers cache modes, but this
 * stub keeps no cache, so every callback gets isFromCache false.
 */
public class PostRequest {

    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private long connTimeOut = -1;

    public PostRequest(String url) {
        this.url = url;
    }

    /** A null key or value is not sent. */
    public PostRequest params(String key, String value) {
        if (key != null && value != null) {
            params.add(new String[]{key, value});
        }
        return this;
    }

    /** Each file becomes a form-data part named key. */
    public PostRequest addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            for (File file : files) {
                fileKeys.add(key);
                this.files.add(file);
            }
        }
        return this;
    }

    /** Connect timeout in milliseconds for this request. */
    public PostRequest connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /** Asynchronous; the request is enqueued at once and the outcome reaches callback on the main thread. */
    public void execute(final StringCallback callback) {
        final Handler delivery = OkHttpUtils.getDelivery();
        final Call call;
        try {
            OkHttpClient client = OkHttpUtils.getOkHttpClient();
            if (connTimeOut > 0) {
                client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
            }
            call = client.newCall(new okhttp3.Request.Builder().url(url).post(body()).build());
        } catch (final Exception e) {
            delivery.post(() -> callback.onError(false, null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                        delivery.post(() -> callback.onError(false, call, response, e));
                        return;
                    }
                    final String s = response.body().string();
                    delivery.post(() -> callback.onResponse(false, s, call.request(), response));
                } catch (final IOException e) {
                    delivery.post(() -> callback.onError(false, call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
