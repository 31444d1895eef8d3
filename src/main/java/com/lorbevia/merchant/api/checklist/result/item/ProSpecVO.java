/*
 * Holds one product specification parsed from JSON by fastjson, each field bound to its JSON key
 * through @JSONField and reached through the accessors Lombok generates.
 */
package com.lorbevia.merchant.api.checklist.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ProSpecVO {//商品规格

    /**
     * Object-typed fields keep whatever JSON value arrives under their key, so callers must check
     * the type before casting.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    /**
     * Prices use boxed Double, so a missing or null key leaves the field null, and unboxing it
     * into a double throws NullPointerException.
     */
    @JSONField(name = "marketPrice")
    private Double marketPrice;

    @JSONField(name = "prix")
    private Object prix;

    @JSONField(name = "tuhaoRate")
    private Object tuhaoRate;

    @JSONField(name = "delFlag")
    private Object delFlag;

    @JSONField(name = "isPromo")
    private Object isPromo;

    /**
     * Integer counts stay null when the key is absent, so unboxing them into an int throws
     * NullPointerException.
     */
    @JSONField(name = "cartNum")
    private Integer cartNum;

    @JSONField(name = "promoCount")
    private Object promoCount;

    @JSONField(name = "promoFlag")
    private Object promoFlag;

    @JSONField(name = "minQuantity")
    private Integer minQuantity;

    @JSONField(name = "updateBy")
    private Object updateBy;

    @JSONField(name = "promoCode")
    private Object promoCode;

    @JSONField(name = "promoDate")
    private Object promoDate;

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "buyMax")
    private Integer buyMax;

    @JSONField(name = "createDate")
    private Object createDate;

    @JSONField(name = "val")
    private Integer val;

    @JSONField(name = "promoLong")
    private Object promoLong;

    @JSONField(name = "buyCount")
    private Object buyCount;

    @JSONField(name = "salePrice")
    private Double salePrice;

    @JSONField(name = "promoType")
    private Object promoType;

    @JSONField(name = "count")
    private Integer count;

    @JSONField(name = "weight")
    private Object weight;

    /**
     * The nested JSON object under this key is deserialized into an ActivityProsMobileVo instance.
     */
    @JSONField(name = "activityProsMobileVo")
    private ActivityProsMobileVo activityProsMobileVo;

    @JSONField(name = "tagPrice")
    private Double tagPrice;

    @JSONField(name = "promoName")
    private Object promoName;

    @JSONField(name = "promoPrice")
    private Object promoPrice;

    @JSONField(name = "createBy")
    private Object createBy;

    @JSONField(name = "unit")
    private String unit;

    @JSONField(name = "specName")
    private String specName;

    @JSONField(name = "proId")
    private String proId;

    @JSONField(name = "remarks")
    private Object remarks;

    @JSONField(name = "prixString")
    private Object prixString;

}
