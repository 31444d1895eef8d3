package com.lorbevia.merchant.api.shop.data;

import lombok.Data;

/**
 * 获取商铺收支记录
 */
@Data
public class ShopBalanceData {
    //当前页
    private Integer current = 1;
    //页大小
    private Integer size;
    //收支类型
    private Integer type;
}
