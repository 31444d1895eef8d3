/*
 * Fetches product categories as a two-level tree. The first call returns the top-level list. Any
 * returned category id can be passed as the parent id to the second call to load that category's
 * children. Both calls build a GET request under ApiData.baseUrl and hand the parsed response to
 * the supplied callback.
 */
package com.lorbevia.merchant.api.product;

import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.product.result.CategoryResult;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * @Description 产品分类接口
 */
public class CategoryApi {

    /**
     * 获取商品一级分类列表
     * @param callback
     */
    public static void findFirstList(JsonCallback<QiQiResponse<List<CategoryResult>>> callback) {
        String url = ApiData.baseUrl + "/productClass/findFirstList";
        GetRequest getRequest = OkGo.get(url);
        getRequest.execute(callback);
    }


    /**
     * 通过父级ID查询获取其子商品分类
     * @param pClassId
     * @param callback
     */
    public static void findListByPId(String pClassId, JsonCallback<QiQiResponse<List<CategoryResult>>> callback) {
        String url = ApiData.baseUrl + "/productClass/findListByPId";
        GetRequest getRequest = OkGo.get(url);
        // The parent category id travels as the pClassId query parameter.
        getRequest.params("pClassId", pClassId);
        getRequest.execute(callback);
    }


}
