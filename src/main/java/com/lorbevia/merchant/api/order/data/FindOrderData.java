/*
 * Order list query; current starts at 1 and null fields are omitted.
 */
package com.lorbevia.merchant.api.order.data;

import lombok.Data;

@Data
public class FindOrderData {

    private Integer current = 1;//初始页
    private Integer size;//每页显示条数
    private Integer status;

}
