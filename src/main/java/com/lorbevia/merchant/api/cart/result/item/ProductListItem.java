package com.lorbevia.merchant.api.cart.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

/**
 * One product line of a supplier group in the cart. The first fields come from the server; select,
 * activityNum and countPrice are kept by the cart screen (ticked, how many go at the activity price,
 * line total) and travel with the line when the cart is cached for the order.
 */
@Data
public class ProductListItem {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "remarks")
    private String remarks;
    @JSONField(name = "proTagsLi")
    private List<ProTagsLiItem> proTagsLi;
    @JSONField(name = "proSpecVO")
    private ProSpecVO proSpecVO;

    private Boolean select = false;
    private int activityNum = 0;
    private Double countPrice = 0.0;
}
