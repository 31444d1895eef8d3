/*
 * Issues three GET requests with no parameters through OkGo, each to a path under ApiData.baseUrl,
 * and passes the parsed QiQiResponse to the caller's JsonCallback. The methods return at once and
 * results arrive later through the callback.
 */
package com.lorbevia.merchant.api.content;

import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.content.result.ContentResult;
import com.lorbevia.merchant.api.content.result.SpikeResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ContentApi {

    /** 主页信息*/
    public static void getContentInfo(JsonCallback<QiQiResponse<ContentResult>> jsonCallback) {
        OkGo.<QiQiResponse<ContentResult>>get(ApiData.baseUrl + "/content/getContentInfo")
                .execute(jsonCallback);
    }

    /** 获取首页活动*/
    public static void findHomeActivity(JsonCallback<QiQiResponse<String>> jsonCallback) {
        // The payload type is a plain String, so this response is not mapped onto
        // HomeActivityResult or any other result class here.
        OkGo.<QiQiResponse<String>>get(ApiData.baseUrl + "/activity/findHomeActivity")
                .execute(jsonCallback);
    }

    /** 获取可秒杀活动*/
    public static void findActivityProGroup(JsonCallback<QiQiResponse<List<SpikeResult>>> jsonCallback) {
        // Expects a list of SpikeResult entries rather than a single object.
        OkGo.<QiQiResponse<List<SpikeResult>>>get(ApiData.baseUrl + "/activity/findActivityProGroup")
                .execute(jsonCallback);
    }
}
