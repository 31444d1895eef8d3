/*
 * Serializable order entry carried in BillingPeriodVO.orderList, with Lombok accessors.
 */
package com.lorbevia.merchant.api.billing.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 商户订单简单信息Vo
 **/
@Data
public class BillingOrderVO implements Serializable {
    private String orderNo;
    private Date payTime;
    private Integer shopJStatus;
    /**
     * BigDecimal keeps the amount exact, with no binary rounding.
     */
    private BigDecimal payAmount;
}
