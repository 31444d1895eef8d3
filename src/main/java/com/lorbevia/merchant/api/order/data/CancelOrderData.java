/*
 * Request body for cancelling an order; JSONField pins the JSON keys to superOrderId and remark.
 */
package com.lorbevia.merchant.api.order.data;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class CancelOrderData {

    @JSONField(name = "superOrderId")
    private String superOrderId;//订单ID

    @JSONField(name = "remark")
    private String remark;//备注

}
