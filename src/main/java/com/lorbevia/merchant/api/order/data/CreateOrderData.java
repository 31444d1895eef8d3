/*
 * One order line, a product id and its quantity; createOrder sends a list of these.
 */
package com.lorbevia.merchant.api.order.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CreateOrderData {

    private Integer count;//数量
    private String productId;//商品Id

}
