/*
 * Maps one activity product entry from JSON, with fastjson using the key named in each @JSONField
 * and Lombok generating accessors and toString. Several fields are typed Object, so their nested
 * JSON stays as whatever fastjson builds, such as a JSONObject, rather than a typed class. Numeric
 * fields use wrapper types, so a missing key leaves them null instead of zero.
 */
package com.lorbevia.merchant.api.checklist.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.ToString;

    @Data
    @ToString
    public class ActivityProsMobileVo {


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
    private Object sort;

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

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "actPrice")
    private Double actPrice;

    @JSONField(name = "status")
    private Integer status;
}
