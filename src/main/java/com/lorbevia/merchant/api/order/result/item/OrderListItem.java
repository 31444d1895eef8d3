/*
 * Holds one order summary row bound from JSON by fastjson through @JSONField key names, with
 * Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.order.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class OrderListItem {
    @JSONField(name = "supplierName")
    private String supplierName; //商家名称
    @JSONField(name = "amount")
    private Double amount; //总金额
    @JSONField(name = "orderNo")
    private String orderNo; //消费订单号
    @JSONField(name = "supplierId")
    private String supplierId; //商家ID
    @JSONField(name = "count")
    private Integer count; //消费笔数
    @JSONField(name = "id")
    private String id; //商家成交/消费表ID
}
