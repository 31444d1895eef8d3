package com.lorbevia.merchant.api.shop.data;

import lombok.Data;

/**
 * 获取商铺消息列表
 */
@Data
public class ShopMessageData {
    //当前页
    private Integer current = 1;
    //页大小
    private Integer size;
}
