/*
 * Wraps a shop balance reply: a status code, a message, a paged detail result and two BigDecimal
 * amounts.
 */
package com.lorbevia.merchant.api.shop.response;

import com.lorbevia.merchant.api.shop.result.ShopBalanceResult;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ShopBalanceResponse {

    public int code;
    public String msg;
    public ShopBalanceResult data;
    private BigDecimal redEnvelopeAmount;//红包金额
    private BigDecimal availableBalance;
}
