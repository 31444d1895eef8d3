/*
 * Carries a unified payment result bound by fastjson: a super order id, its list of order items
 * and a super amount, with accessors generated by Lombok.
 */
package com.lorbevia.merchant.api.order.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.order.result.item.OrderListItem;
import lombok.Data;

import java.util.List;

/**
 * 统一订单支付
 */
@Data
public class PayOrderResult {

    @JSONField(name = "superOrderId")
    private String superOrderId;

    @JSONField(name = "orderList")
    private List<OrderListItem> orderList;

    @JSONField(name = "superAmount")
    private Double superAmount;

}
