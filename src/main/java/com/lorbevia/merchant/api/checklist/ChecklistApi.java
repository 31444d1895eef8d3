/*
 * Wraps the product-collection (收藏) requests against ApiData.baseUrl. Each method builds an OkGo
 * request and hands it to the caller's JsonCallback, so results arrive asynchronously through the
 * callback rather than being returned. The query is a plain GET, while add and delete send a
 * CheckListData serialized to a JSON body by fastjson.
 */
package com.lorbevia.merchant.api.checklist;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.checklist.data.CheckListData;
import com.lorbevia.merchant.api.checklist.result.ChecklistResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 收藏 接口类
 */
public class ChecklistApi {

    /**
     * 查询所有收藏
     * @param callback
     */
    public static void findGroupCollection(JsonCallback<QiQiResponse<List<ChecklistResult>>> callback) {
        // No query parameters or body are sent. The callback's response is typed as a list of
        // ChecklistResult groups.
        OkGo.<QiQiResponse<List<ChecklistResult>>>get(ApiData.baseUrl + "/shopProCollection/findGroupCollection")
                .execute(callback);
    }

    /**
     * 添加商品收藏
     * @param checkListData
     */
    public static void addProCollection(CheckListData checkListData, JsonCallback<QiQiResponse<Void>> callback) {
        // The product ID travels in the JSON body, not the URL. Void means only the response
        // envelope is expected.
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/shopProCollection/addProCollection")
                .upJson(JSONObject.toJSONString(checkListData))
                .execute(callback);
    }

    /**
     * 删除商品收藏
     * @param checkListData
     */
    public static void deleteProCollection(CheckListData checkListData, JsonCallback<QiQiResponse<Void>> callback) {
        // This DELETE carries a JSON body of the same shape as the add call.
        OkGo.<QiQiResponse<Void>>delete(ApiData.baseUrl + "/shopProCollection/deleteProCollection")
                .upJson(JSONObject.toJSONString(checkListData))
                .execute(callback);
    }
}
