/*
 * Issues the billing HTTP calls through OkGo; each URL is ApiData.baseUrl plus a path, so baseUrl
 * must be set first. getBillingInfo sends a bare GET, and repayment turns a BillingPayData into a
 * JSON PUT body with fastjson. Both return at once and hand the parsed QiQiResponse to the
 * caller's JsonCallback.
 */
package com.lorbevia.merchant.api.billing;

import com.alibaba.fastjson.JSONArray;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.billing.data.BillingPayData;
import com.lorbevia.merchant.api.billing.result.GeneralBillingPeriodVO;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PutRequest;

/**
 * 暂存账号相关接口
 **/
public class BillingApi {

    /**
     * 获取暂存账号账单周期信息
     **/
    public static void getBillingInfo(JsonCallback<QiQiResponse<GeneralBillingPeriodVO>> callback){
        // No query or body is attached; the callback's type argument sets the expected result
        // type, GeneralBillingPeriodVO.
        OkGo.<QiQiResponse<GeneralBillingPeriodVO>>get(ApiData.baseUrl+"/shop/billing/period")
                .execute(callback);
    }

    /**
     * 暂存账号还款
     **/
    public static void repayment(BillingPayData billingPayData, JsonCallback<QiQiResponse<String>> callback){
        ((PutRequest<QiQiResponse<String>>) OkGo.<QiQiResponse<String>>put(ApiData.baseUrl+"/shop/account/repayment")
                .upJson(JSONArray.toJSONString(billingPayData)))
                .execute(callback);
    }
}
