/*
 * Wraps the shopping-cart HTTP endpoints as static calls, each building one OkGo request against
 * ApiData.baseUrl and handing it to the caller's JsonCallback. The callback receives a
 * QiQiResponse wrapping the typed payload. No state is kept between calls, and every method
 * returns before the response arrives. Request bodies, where sent, are JSON produced by fastjson.
 */
package com.lorbevia.merchant.api.cart;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.cart.data.PutShopCartData;
import com.lorbevia.merchant.api.cart.result.CartResult;
import com.lorbevia.merchant.api.cart.result.ShippingResult;
import com.lorbevia.merchant.api.order.data.CreateOrderData;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;

public class CartApi {

    public static void queryCartList(JsonCallback<QiQiResponse<List<CartResult>>> jsonCallback) {
        // This is a GET with no parameters, and the payload is one CartResult per supplier group.
        OkGo.<QiQiResponse<List<CartResult>>>get(ApiData.baseUrl + "/shopCart/querycartlist")
                .execute(jsonCallback);
    }

    // 批量删除购物车
    public static void batchDeleteShopCart(String ids, JsonCallback<QiQiResponse<Void>> jsonCallback) {
        // The ids string is not split here; it goes as one value under the key "ids" in the body
        // of the DELETE request.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ids", ids);
        OkGo.<QiQiResponse<Void>>delete(ApiData.baseUrl + "/shopCart/batchDeleteShopCart")
                .upJson(jsonObject.toJSONString())
                .execute(jsonCallback);
    }

    // 删除失效商品
    public static void deleteFailPros(JsonCallback<QiQiResponse<Void>> jsonCallback) {
        OkGo.<QiQiResponse<Void>>delete(ApiData.baseUrl + "/shopCart/deleteFailPros")
                .execute(jsonCallback);
    }

    public static void putShopCart(PutShopCartData data, JsonCallback<QiQiResponse<Void>> jsonCallback) {
        // fastjson serializes the data object, so productId, supplierId and num become the JSON
        // keys.
        OkGo.<QiQiResponse<Void>>post(ApiData.baseUrl + "/shopCart/putShopCart")
                .upJson(JSONObject.toJSONString(data))
                .execute(jsonCallback);
    }

    // 计算购物车运费
    public static void minusShipping(JsonCallback<QiQiResponse<ShippingResult>> jsonCallback) {
        OkGo.<QiQiResponse<ShippingResult>>get(ApiData.baseUrl + "/shopCart/minusShipping")
                .execute(jsonCallback);
    }

    // 计算运费
    public static void shipping(List<CreateOrderData> param,
                                JsonCallback<QiQiResponse<ShippingResult>> jsonCallback) {
        // The whole list goes as one JSON array body, and the response uses the same
        // ShippingResult shape as minusShipping.
        OkGo.<QiQiResponse<ShippingResult>>post(ApiData.baseUrl + "/shopCart/shipping")
                .upJson(JSONObject.toJSONString(param))
                .execute(jsonCallback);
    }

}
