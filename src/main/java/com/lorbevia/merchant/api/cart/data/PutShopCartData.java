/*
 * Request body posted by CartApi.putShopCart, with Lombok generating the accessors.
 */
package com.lorbevia.merchant.api.cart.data;

import lombok.Data;

@Data
public class PutShopCartData {
    private String productId;
    private String supplierId;
    private String num;
}
