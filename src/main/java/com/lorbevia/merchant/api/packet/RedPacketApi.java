/*
 * Wraps three GET endpoints under ApiData.baseUrl. Each call is sent through OkGo with the
 * caller's JsonCallback, so the result arrives later in that callback rather than as a return
 * value.
 */
package com.lorbevia.merchant.api.packet;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.packet.data.RedPacketData;
import com.lorbevia.merchant.api.packet.result.RedPacketResult;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

public class RedPacketApi {

    /**
     * 查询我的红包
     */
    public static void findMyRedPackets(RedPacketData data,JsonCallback<QiQiResponse<RedPacketResult>> jsonCallback){
        // The request object is written to JSON and read back as a flat string map for use as
        // query parameters. Because fastjson skips null fields by default, a null size is not
        // sent.
        String string= JSONObject.toJSONString(data);
        Map<String, String> map= JSONObject.parseObject(string, new TypeReference<Map<String,String>>(){});
        OkGo.<QiQiResponse<RedPacketResult>>get(ApiData.baseUrl+"/redPacket/findMyRedPackets").params(map).execute(jsonCallback);
    }

    /**
     * 查询订单红包
     */
    public static void findOrderRedPackets(String id,JsonCallback<QiQiResponse<List<RecordsItem>>> jsonCallback){
        // The order id is sent as the superOrderId query parameter.
        OkGo.<QiQiResponse<List<RecordsItem>>>get(ApiData.baseUrl+"/order/red-envelope").params("superOrderId",id).execute(jsonCallback);
    }

    /**
     * 查询我的账户
     */
    public static void getMyAccount(JsonCallback<QiQiResponse<String>> jsonCallback){
        OkGo.<QiQiResponse<String>>get(ApiData.baseUrl+"/redPacket/getMyAccount").execute(jsonCallback);
    }
}
