package com.lorbevia.merchant.api.order.result;

import lombok.Data;

/**
 * 创建订单返回数据
 */
@Data
public class CreateOrderResult {

    // 支付id
    private String id;

    // 统一支付订单额
    private Double superAmount;

    // 运费
    private Double superFreight;

}
