/*
 * Fetches ledger data by posting a LedgerData object, serialized to JSON with fastjson, to the
 * shop purchase ledger path under ApiData.baseUrl; the parsed QiQiResponse carrying a LedgerResult
 * reaches the caller only through the callback.
 */
package com.lorbevia.merchant.api.ledger;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.ledger.data.LedgerData;
import com.lorbevia.merchant.api.ledger.result.LedgerResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class LedgerApi {

    /**
     * 台账
     * @param callback
     */
    public static void ledger(LedgerData data,JsonCallback<QiQiResponse<LedgerResult>> callback) {
        PostRequest<QiQiResponse<LedgerResult>> post = OkGo.<QiQiResponse<LedgerResult>>post(ApiData.baseUrl + "/shop/purchase/ledger")
                .upJson(JSONObject.toJSONString(data));
        // execute returns at once, and both the result and any failure arrive later on the
        // callback.
        post.execute(callback);
    }

}
