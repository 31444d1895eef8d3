/*
 * Carries one content entry that fastjson fills from JSON by the @JSONField key names, with Lombok
 * generating accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.content.result.item.content;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ContentItem {
    /**
     * Primitive int fields (this, sort, type and isShow) stay 0 when the key is absent, so a sent
     * 0 looks the same as no value.
     */
    @JSONField(name = "jumpType")
    private int jumpType;
    @JSONField(name = "jumpProduct")
    private String jumpProduct;
    @JSONField(name = "jumpFirstClass")
    private String jumpFirstClass;
    @JSONField(name = "jumpSecondClass")
    private String jumpSecondClass;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "jumpSupplier")
    private String jumpSupplier;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "sort")
    private int sort;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @JSONField(name = "isShow")
    private int isShow;
}
