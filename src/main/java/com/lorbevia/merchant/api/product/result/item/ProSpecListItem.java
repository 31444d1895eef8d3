/*
 * Holds one spec entry of a product as decoded from JSON by fastjson, with each JSONField name
 * binding a JSON key to a field. Lombok generates the accessors that fastjson reads and writes.
 * Fields typed Object take whatever JSON type arrives, while boxed numeric fields stay null when
 * their key is absent.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * The generated equals and hashCode cover every field, select included, so two entries that differ
 * only in selection state are unequal.
 */
@Data
public class ProSpecListItem {

@JSONField(name = "updateDate")
private  Object updateDate;
@JSONField(name = "marketPrice")
private  Double marketPrice;
@JSONField(name = "prix")
private  Object prix;
@JSONField(name = "tuhaoRate")
private  Object tuhaoRate;
@JSONField(name = "delFlag")
private  Object delFlag;
@JSONField(name = "isPromo")
private  Object isPromo;
@JSONField(name = "cartNum")
private  Integer cartNum;
@JSONField(name = "nowPrice")
private  Object nowPrice;
@JSONField(name = "promoCount")
private  Object promoCount;
@JSONField(name = "promoFlag")
private  Object promoFlag;
/**
 * Boxed Integer like the other counts, so unboxing it when the key was missing throws
 * NullPointerException.
 */
@JSONField(name = "minQuantity")
private  Integer minQuantity;
@JSONField(name = "updateBy")
private  Object updateBy;
@JSONField(name = "rate")
private  Object rate;
@JSONField(name = "promoCode")
private  Object promoCode;
@JSONField(name = "promoDate")
private  Object promoDate;
@JSONField(name = "id")
private  String id;
@JSONField(name = "buyMax")
private  Integer buyMax;
@JSONField(name = "createDate")
private  Object createDate;
@JSONField(name = "val")
private  Integer val;
@JSONField(name = "promoLong")
private  Object promoLong;
@JSONField(name = "buyCount")
private  Object buyCount;
@JSONField(name = "salePrice")
private  Double salePrice;
@JSONField(name = "promoType")
private  Object promoType;
@JSONField(name = "count")
private  Integer count;
@JSONField(name = "weight")
private  Object weight;
/**
 * Decoded recursively into its own type, and left null when the key is absent.
 */
@JSONField(name = "activityProsMobileVo")
private  ActivityProsMobileVo activityProsMobileVo;
@JSONField(name = "tagPrice")
private  Double tagPrice;
@JSONField(name = "promoName")
private  Object promoName;
@JSONField(name = "promoPrice")
private  Object promoPrice;
@JSONField(name = "createBy")
private  Object createBy;
@JSONField(name = "unit")
private  String unit;
@JSONField(name = "specName")
private  String specName;
@JSONField(name = "proId")
private  String proId;
@JSONField(name = "remarks")
private  Object remarks;
@JSONField(name = "prixString")
private  Object prixString;
@JSONField(name = "isSelf")
private  Object isSelf;
/**
 * Starts false on every new instance. It has no JSONField name, so fastjson binds it only through
 * the default property name select.
 */
private Boolean select = false;
}
