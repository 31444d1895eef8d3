/*
 * Static helpers that send the account and site requests to the common endpoint rooted at
 * ApiData.commonUrl through OkGo. The three POST calls serialize a data object into a JSON body
 * with fastjson, while the four GET calls pass their arguments as query parameters. Every method
 * returns as soon as execute is called, so each result reaches the caller only through the
 * supplied JsonCallback, whose type parameter decides how the reply is parsed. No state is kept
 * between calls.
 */
package com.lorbevia.merchant.api.common;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.common.data.CodeRegisterData;
import com.lorbevia.merchant.api.common.data.ResetPasswordData;
import com.lorbevia.merchant.api.common.data.UserLoginData;
import com.lorbevia.merchant.api.common.result.SiteResult;
import com.lorbevia.merchant.api.common.result.UserLoginResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;

public class LoginApi {
    /**
     * fastjson builds the body from the Lombok getters, so it carries the JSON keys userName and
     * passWord.
     */
    public static void Login(UserLoginData userLoginData, JsonCallback<QiQiResponse<UserLoginResult>> jsonCallback) {
        OkGo.<QiQiResponse<UserLoginResult>>post(ApiData.commonUrl + "/appLogin")
                .upJson(JSONObject.toJSONString(userLoginData))
                .execute(jsonCallback);
    }

    /**
     * Unboxes type with intValue, so a null type throws NullPointerException before any request is
     * built or sent.
     */
    public static void getMsgCode(String phone, Integer type, JsonCallback<QiQiResponse<Void>> jsonCallback) {
        OkGo.<QiQiResponse<Void>>get(ApiData.commonUrl + "/getMsgCode")
                .params("phone", phone)
                .params("type", type.intValue())
                .execute(jsonCallback);
    }

    public static void msgCodeRegister(CodeRegisterData codeRegisterData, JsonCallback<QiQiResponse<String>> jsonCallback) {
        OkGo.<QiQiResponse<String>>post(ApiData.commonUrl + "/msgCodeRegister")
                .upJson(JSONObject.toJSONString(codeRegisterData))
                .execute(jsonCallback);
    }

    public static void findSiteList(JsonCallback<QiQiResponse<List<SiteResult>>> jsonCallback) {
        OkGo.<QiQiResponse<List<SiteResult>>>get(ApiData.commonUrl + "/findSiteList")
                .execute(jsonCallback);
    }

    /**
     * siteId is unboxed with intValue as well, so passing null fails with NullPointerException
     * instead of querying.
     */
    public static void getSiteById(Integer siteId, JsonCallback<QiQiResponse<SiteResult>> jsonCallback) {
        OkGo.<QiQiResponse<SiteResult>>get(ApiData.commonUrl + "/getSiteById")
                .params("siteId", siteId.intValue())
                .execute(jsonCallback);
    }

    /**
     * Unlike the other calls, the reply is parsed into a plain JSONObject rather than a
     * QiQiResponse wrapper, so the callback must read the new token from the raw fields itself.
     */
    public static void refreshToken(String token, JsonCallback<JSONObject> jsonCallback) {
        OkGo.<JSONObject>get(ApiData.commonUrl + "/refreshToken")
                .params("token", token)
                .execute(jsonCallback);
    }

    public static void resetPasswordByMsgCode(ResetPasswordData resetPasswordData, JsonCallback<QiQiResponse<Void>> jsonCallback) {
        OkGo.<QiQiResponse<Void>>post(ApiData.commonUrl + "/resetPasswordByMsgCode")
                .upJson(JSONObject.toJSONString(resetPasswordData))
                .execute(jsonCallback);
    }
}
