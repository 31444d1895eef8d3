/*
 * Holds the shipping figures returned by both freight endpoints in CartApi.
 * nonFreeShippingCategoryName has no JSONField, so fastjson matches it by field name.
 */
package com.lorbevia.merchant.api.cart.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class ShippingResult {
    private String nonFreeShippingCategoryName;
    @JSONField(name = "todayTotal")
    private BigDecimal todayTotal;
    @JSONField(name = "deliveryFee")
    private BigDecimal deliveryFee;
    @JSONField(name = "lessShipping")
    private BigDecimal lessShipping;
}
