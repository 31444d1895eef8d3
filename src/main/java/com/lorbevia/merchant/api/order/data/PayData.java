package com.lorbevia.merchant.api.order.data;

import lombok.Data;

@Data
public class PayData {

    private String superOrderId;//订单号
    private Double amount;//应付总金额
    private Integer payType;//支付方式
    /**
     * Defaults to 0, so balance is always sent, unlike the other fields, which are dropped when
     * null.
     */
    private Double balance = 0d;//余额
    private Double freshShell;//新鲜币
    private String redEnvelopeId;//红包id

}
