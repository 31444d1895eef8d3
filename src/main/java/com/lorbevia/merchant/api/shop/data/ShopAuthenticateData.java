/*
 * Request body for ShopApi.createShop, turned into the JSON sent to create a shop.
 */
package com.lorbevia.merchant.api.shop.data;

import lombok.Data;

/**
 * 商铺认证
 */
@Data
public class ShopAuthenticateData {
    //城市站点
    private Integer citySiteId;
    //商铺名称
    private String name;
    //商铺地址
    private String address;

    /**
     * Fills all three fields at once without validation.
     */
    public ShopAuthenticateData(Integer citySiteId, String name, String address) {
        this.citySiteId = citySiteId;
        this.name = name;
        this.address = address;
    }

    public ShopAuthenticateData() {
    }
}
