package com.lorbevia.merchant.utils.okgo;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.api.ApiData;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the api classes, always created as an anonymous subclass so that its type argument
 * (e.g. QiQiResponse<List<X>> or JSONObject) tells how to parse the reply with fastjson.
 * Sends the header token (ApiData.token) when logged in. A QiQiResponse whose code is not 200 goes
 * to onError, which shows the server's msg (or the failure) as a toast.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final int SUCCESS_CODE = 200;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (ApiData.token != null) {
            request.headers("token", ApiData.token);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T result = JSON.parseObject(response.body().string(), bodyType());
        if (result == null) {
            throw new IllegalStateException("empty reply");
        }
        if (result instanceof QiQiResponse && ((QiQiResponse<?>) result).code != SUCCESS_CODE) {
            throw new IllegalStateException(((QiQiResponse<?>) result).msg);
        }
        return result;
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null && e.getMessage() != null) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /** The T given by the subclass, e.g. QiQiResponse<List<X>> for new JsonCallback<QiQiResponse<List<X>>>() {}. */
    private Type bodyType() {
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != JsonCallback.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        Type body = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (body instanceof ParameterizedType && ((ParameterizedType) body).getRawType() == QiQiResponse.class
                && ((ParameterizedType) body).getActualTypeArguments()[0] == Void.class) {
            // No caller reads the data of a QiQiResponse<Void>; fastjson cannot build a Void, so it stays untyped.
            return QiQiResponse.class;
        }
        return body;
    }
}
