/*
 * Response type of BillingApi.getBillingInfo: account-wide amounts, flags and a date, plus a list
 * of BillingPeriodVO periods.
 */
package com.lorbevia.merchant.api.billing.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 暂存账号账单周期VO
 **/
@Data
public class GeneralBillingPeriodVO implements Serializable {
    private BigDecimal amountToBeSettled;
    private BigDecimal accountLimit;
    private Integer isOnline;
    private Date lastSettlementDay;
    List<BillingPeriodVO> billingPeriodList;
}
