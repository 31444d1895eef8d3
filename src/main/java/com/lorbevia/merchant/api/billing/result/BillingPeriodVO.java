/*
 * One billing period's start and end dates, three period amounts and its orders;
 * GeneralBillingPeriodVO holds a list of these.
 */
package com.lorbevia.merchant.api.billing.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 暂存账号账单周期信息
 **/
@Data
public class BillingPeriodVO implements Serializable {
    private Date billStartTime;
    private Date billEndTime;
    private BigDecimal totalAmountOfCurrentPeriod;
    private BigDecimal paidAmountOfCurrentPeriod;
    private BigDecimal outstandingAmountOfCurrentPeriod;
    /**
     * Null until set, so check it before iterating.
     */
    private List<BillingOrderVO> orderList;
}
