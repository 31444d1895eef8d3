/*
 * Static request helpers for the order endpoints, each building one OkGo request against
 * ApiData.baseUrl and handing the parsed QiQiResponse to the caller's JsonCallback. Queries use
 * GET, carrying the order or apply id in the path or, for the order list, as query parameters.
 * Changes use POST with a fastjson-serialized JSON body built from the classes in the data
 * package. Apart from the base URL, the methods share no state, and no call order is needed
 * between them.
 */
package com.lorbevia.merchant.api.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.order.data.CancelOrderData;
import com.lorbevia.merchant.api.order.data.CreateOrderData;
import com.lorbevia.merchant.api.order.data.FindOrderData;
import com.lorbevia.merchant.api.order.data.PayData;
import com.lorbevia.merchant.api.order.data.ReturnData;
import com.lorbevia.merchant.api.order.data.SignOrderData;
import com.lorbevia.merchant.api.order.result.CreateOrderResult;
import com.lorbevia.merchant.api.order.result.OrderDetailsResult;
import com.lorbevia.merchant.api.order.result.OrderResult;
import com.lorbevia.merchant.api.order.result.OrderReturnResult;
import com.lorbevia.merchant.api.order.result.PayOrderResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

/**订单*/
public class OrderApi {

    public static void order(FindOrderData findOrderData, JsonCallback<QiQiResponse<OrderResult>> callback) {
        // Turns the bean into a flat string map by writing it to JSON and reading it back, so each
        // field becomes a query parameter. fastjson leaves null fields out by default, so with
        // only the default current of 1 set the query is just current=1.
        Map<String, String> map = JSONObject.parseObject(JSONObject.toJSONString(findOrderData),  new TypeReference<Map<String, String>>() {});
        OkGo.<QiQiResponse<OrderResult>>get(ApiData.baseUrl + "/order")
                .params(map)
                .execute(callback);
    }

    public static void createOrder(List<CreateOrderData> createOrderData, JsonCallback<QiQiResponse<CreateOrderResult>> callback) {
        // The whole list is one JSON array body, for example [{"count":2,"productId":"p1"}] for
        // one line of two items.
        OkGo.<QiQiResponse<CreateOrderResult>>post(ApiData.baseUrl + "/order/create-order")
                .upJson(JSONArray.toJSONString(createOrderData))
                .execute(callback);
    }

    public static void payOrder(PayData data, JsonCallback<QiQiResponse<String>> callback) {
        OkGo.<QiQiResponse<String>>post(ApiData.baseUrl + "/order/pay-order")
                .upJson(JSONArray.toJSONString(data))
                .execute(callback);
    }

    public static void cancelOrder(CancelOrderData cancelOrderData, JsonCallback<QiQiResponse<Void>> callback) {
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/order/cancel")
                .upJson(JSONObject.toJSONString(cancelOrderData))
                .execute(callback);
    }

    public static void orderDetail(String orderId, JsonCallback<QiQiResponse<OrderDetailsResult>> callback) {
        // The id is concatenated directly into the path, so a null id produces the literal segment
        // null.
        OkGo.<QiQiResponse<OrderDetailsResult>>get(ApiData.baseUrl + "/order/order-detail/"+orderId)
                .execute(callback);
    }

    public static void signOrder(SignOrderData data, JsonCallback<QiQiResponse<Void>> callback) {
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/order/signorder")
                .upJson(JSONArray.toJSONString(data))
                .execute(callback);
    }

    public static void payOrderDetails(String orderId, JsonCallback<QiQiResponse<PayOrderResult>> callback) {
        // Same form as orderDetail, but the id sits directly under /order and the response is read
        // as PayOrderResult.
        OkGo.<QiQiResponse<PayOrderResult>>get(ApiData.baseUrl + "/order/"+orderId)
                .execute(callback);
    }

    public static void applyOrder(ReturnData data, JsonCallback<QiQiResponse<Void>> callback) {
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/order/applyOrder")
                .upJson(JSONObject.toJSONString(data))
                .execute(callback);
    }

    public static void getOrderProgress(String applyId, JsonCallback<QiQiResponse<OrderReturnResult>> callback) {
        // Uses the id of a return application, not an order id.
        OkGo.<QiQiResponse<OrderReturnResult>>get(ApiData.baseUrl + "/order/return/progress/"+applyId)
                .execute(callback);
    }


}
