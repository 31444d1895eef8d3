/*
 * Request body for BillingApi.repayment, serialized to JSON by fastjson.
 */
package com.lorbevia.merchant.api.billing.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 暂存账号还款Data
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BillingPayData {
    private Integer paymentMethod;
    /**
     * Held as a String, so it is sent as a JSON string.
     */
    private String repaymentAmount;
}
