/*
 * Request body for RechargeApi.recharge; Lombok generates its accessors.
 */
package com.lorbevia.merchant.api.recharge.data;

import lombok.Data;

/**
 * 充值接口
 */
@Data
public class RechargeData {
    //支付方式
    private Integer paymentMethod;
    //充值记录ID
    private String rechargeId;

    public RechargeData() {
    }

    /**
     * Sets both fields at once; neither value is checked here.
     */
    public RechargeData(Integer paymentMethod, String rechargeId) {
        this.paymentMethod = paymentMethod;
        this.rechargeId = rechargeId;
    }
}
