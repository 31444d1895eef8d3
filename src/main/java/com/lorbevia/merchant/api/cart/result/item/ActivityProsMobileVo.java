/*
 * Activity-product record bound by fastjson, with Lombok supplying the accessors. Each annotated
 * field names its JSON key. Numbers are boxed types, so a missing key leaves the field null rather
 * than zero.
 */
package com.lorbevia.merchant.api.cart.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class ActivityProsMobileVo {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "secondClass")
    private Object secondClass;
    @JSONField(name = "productId")
    private String productId;
    @JSONField(name = "actLimit")
    private Integer actLimit;
    @JSONField(name = "activityMobileVo")
    private Object activityMobileVo;
    @JSONField(name = "productVO")
    private Object productVO;
    @JSONField(name = "actNumber")
    private Integer actNumber;
    @JSONField(name = "sort")
    private Integer sort;
    @JSONField(name = "actVirtual")
    private Integer actVirtual;
    @JSONField(name = "actSold")
    private Integer actSold;
    @JSONField(name = "activityId")
    private String activityId;
    @JSONField(name = "actStock")
    private Integer actStock;
    @JSONField(name = "firstClass")
    private Object firstClass;
    @JSONField(name = "actPrice")
    private Double actPrice;
    @JSONField(name = "status")
    private Integer status;
    /**
     * This is the only field without a JSONField, so fastjson binds it by its own name.
     */
    private Integer alreadyNum;
}
