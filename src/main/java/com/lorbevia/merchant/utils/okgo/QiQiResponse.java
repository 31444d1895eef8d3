package com.lorbevia.merchant.utils.okgo;

/**
 * The reply envelope of the api servers: {"code":…, "msg":…, "data":…}. Code 200 is success;
 * JsonCallback hands any other code to onError.
 */
public class QiQiResponse<T> {

    public int code;
    public String msg;
    public T data;
}
