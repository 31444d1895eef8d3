/*
 * Sign-off request for a received order; JSONField names fix the JSON keys as orderNo, orderId,
 * shopId and remarks.
 */
package com.lorbevia.merchant.api.order.data;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class SignOrderData {

    @JSONField(name = "orderNo")
    private String orderNo;//订单编号

    @JSONField(name = "orderId")
    private String orderId;//订单id

    @JSONField(name = "shopId")
    private String shopId;//店铺id

    @JSONField(name = "remarks")
    private String remarks;//备注

}
