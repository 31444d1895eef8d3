/*
 * Static wrappers for shop requests, each built with OkGo and run asynchronously with the given
 * callback. POST calls send their data object as a JSON body. GET calls with a data object first
 * flatten it into a string map of query parameters. Most calls go to ApiData.baseUrl and use a
 * typed JsonCallback, while the balance call takes a plain StringCallback and the version call
 * uses ApiData.versionUrl.
 */
package com.lorbevia.merchant.api.shop;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.shop.data.ShopAuthenticateData;
import com.lorbevia.merchant.api.shop.data.ShopBalanceData;
import com.lorbevia.merchant.api.shop.data.ShopMessageData;
import com.lorbevia.merchant.api.shop.result.ShopMessageResult;
import com.lorbevia.merchant.api.shop.result.ShopResult;
import com.lorbevia.merchant.api.shop.result.VersionInfoResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

/**
 * 商铺信息相关接口
 */
public class ShopApi {

    /**
     * 商铺认证接口
     */
    public static void createShop(ShopAuthenticateData shopAuthenticateData, JsonCallback<QiQiResponse<Void>> callback) {
        // The Void type argument means no data payload is expected; the callback mainly learns
        // whether creation succeeded.
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/shop/createShop")
                .upJson(JSONObject.toJSONString(shopAuthenticateData))
                .execute(callback);
    }


    /**
     * 获取商铺信息
     */
    public static void getShop(JsonCallback<QiQiResponse<ShopResult>> callback) {
        // Plain GET with no parameters.
        OkGo.<QiQiResponse<ShopResult>>get(ApiData.baseUrl + "/shop/getShop")
                .execute(callback);
    }

    /**
     * 获取商铺消息列表
     */
    public static void getMessage(ShopMessageData shopMessageData, JsonCallback<QiQiResponse<ShopMessageResult>> callback) {
        // Round-trips the object through fastjson to get a string map. Null fields are dropped by
        // fastjson's default serialization, so current=1 with size unset sends only current=1.
        Map<String, String> params = JSONObject.parseObject(JSONObject.toJSONString(shopMessageData),
                new TypeReference<Map<String, String>>() {
                });
        // The map becomes the query string of this GET.
        OkGo.<QiQiResponse<ShopMessageResult>>get(ApiData.baseUrl + "/shop/message")
                .params(params)
                .execute(callback);
    }

    /**
     * 获取商铺收支记录
     *
     * @param shopBalanceData 分页参数 current、size 及收支类型 type
     */
    public static void getBalance(ShopBalanceData shopBalanceData, StringCallback callback) {
        // Same flattening as getMessage, so a null size or type is simply left out of the query.
        Map<String, String> params = JSONObject.parseObject(JSONObject.toJSONString(shopBalanceData),
                new TypeReference<Map<String, String>>() {
                });
        // This call alone sets the token header explicitly and returns the raw body as a String,
        // leaving parsing to the caller.
        OkGo.<String>get(ApiData.baseUrl + "/shop/balance/flow")
                .headers("token", ApiData.token)
                .params(params)
                .execute(callback);
    }

    /**
     * 获取安卓最新版本信息
     */
    public static void getAndroidVersionInfo(JsonCallback<QiQiResponse<VersionInfoResult>> callback) {
        // Built on ApiData.versionUrl instead of baseUrl.
        OkGo.<QiQiResponse<VersionInfoResult>>get(ApiData.versionUrl + "/shop/getAndroidVersionInfo")
                .execute(callback);
    }
}
