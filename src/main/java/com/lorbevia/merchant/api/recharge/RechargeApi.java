/*
 * Static wrappers that send recharge requests through OkGo to paths under ApiData.baseUrl and
 * deliver the parsed response to the caller's JsonCallback. Neither method keeps state, and
 * results arrive asynchronously in the callback.
 */
package com.lorbevia.merchant.api.recharge;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.recharge.data.RechargeData;
import com.lorbevia.merchant.api.recharge.result.RechargeResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 充值相关接口
 */
public class RechargeApi {
    /**
     * 获取充值表
     */
    public static void findRechargeMsg(JsonCallback<QiQiResponse<List<RechargeResult>>> callback) {
        // No parameters are sent; the type argument matches the callback, so the response is
        // handled as a list of RechargeResult rows.
        OkGo.<QiQiResponse<List<RechargeResult>>>get(ApiData.baseUrl + "/recharge/findRechargeMsg")
                .execute(callback);
    }

    /**
     * 充值接口
     */
    public static void recharge(RechargeData rechargeData, JsonCallback<QiQiResponse<String>> callback) {
        // The whole RechargeData is turned into JSON by fastjson and sent as the request body, so
        // its field names become the body keys.
        OkGo.<QiQiResponse<String>>post(ApiData.baseUrl + "/recharge")
                .upJson(JSONObject.toJSONString(rechargeData))
                .execute(callback);
    }
}
