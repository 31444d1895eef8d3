/*
 * Wraps the product endpoints: a filtered, paged product search, a lookup of one product by id and
 * a lookup of that product's specifications. Each method builds a GET request under
 * ApiData.baseUrl, adds query parameters and passes the callback to execute. Results therefore
 * arrive through that callback, not as a return value.
 */
package com.lorbevia.merchant.api.product;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.product.data.FindProPageData;
import com.lorbevia.merchant.api.product.result.ProductResult;
import com.lorbevia.merchant.api.product.result.item.ProSpecListItem;
import com.lorbevia.merchant.api.product.result.item.RecordsItem;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.List;
import java.util.Map;

/**
 * @Description 产品接口
 */
public class ProductApi {

    /**
     * 根据分类/关键字多条件查询商品列表
     * @param data
     * @param callback
     */
    public static void findProPage(FindProPageData data, JsonCallback<QiQiResponse<ProductResult>> callback) {
        String url = ApiData.baseUrl + "/product/findProPage";
        GetRequest getRequest = OkGo.get(url);
        // The filter object becomes a flat string map through a JSON round trip. Fastjson's
        // default output omits null fields, so only filters that were set become query parameters,
        // and numbers such as current=1 are sent as "1".
        String jsonString = JSONObject.toJSONString(data);
        Map<String, String> params = JSONObject.parseObject(jsonString, new TypeReference<Map<String, String>>() {});
        // The true flag makes each entry replace any value already held under the same key.
        getRequest.params(params, true);
        getRequest.execute(callback);
    }

    /**
     * 根据id查询商品详情
     * @param proId
     * @param callback
     */
    public static void getProById(String proId, JsonCallback<QiQiResponse<RecordsItem>> callback) {
        String url = ApiData.baseUrl + "/product/getProById";
        GetRequest getRequest = OkGo.get(url);
        getRequest.params("proId", proId);
        getRequest.execute(callback);
    }

    /**
     * 商品规格信息
     * @param id
     * @param callback
     */
    public static void getProSpecListById(String id, JsonCallback<QiQiResponse<List<ProSpecListItem>>> callback) {
        String url = ApiData.baseUrl + "/product/getProSpecListById";
        GetRequest getRequest = OkGo.get(url);
        getRequest.params("id", id);
        getRequest.execute(callback);
    }

}
