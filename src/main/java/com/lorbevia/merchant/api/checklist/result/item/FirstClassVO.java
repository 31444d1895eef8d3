/*
 * Holds one JSON object as a plain bean: fastjson fills each field from the key named in its
 * @JSONField, and Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.checklist.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class FirstClassVO {
    /**
     * Most fields are typed Object, so whatever JSON value arrives is kept unconverted and callers
     * must check its type before use.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "icon")
    private Object icon;
    @JSONField(name = "tuhaoRate")
    private Object tuhaoRate;
    @JSONField(name = "className")
    private String className;
    @JSONField(name = "sort")
    private Object sort;
    @JSONField(name = "pic")
    private Object pic;
    @JSONField(name = "delFlag")
    private Object delFlag;
    @JSONField(name = "parentId")
    private Object parentId;
    @JSONField(name = "isShow")
    private Object isShow;
    /**
     * Being Object, a nested list here arrives untyped rather than as elements of this class.
     */
    @JSONField(name = "childClassLi")
    private Object childClassLi;
    @JSONField(name = "featuredText")
    private Object featuredText;
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "unit")
    private Object unit;
    @JSONField(name = "featuredPic")
    private Object featuredPic;
    @JSONField(name = "updateBy")
    private Object updateBy;
    /**
     * id and className are the only String fields, readable without casting.
     */
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "isFeatured")
    private Object isFeatured;
    @JSONField(name = "remarks")
    private Object remarks;
    @JSONField(name = "createDate")
    private Object createDate;
}
