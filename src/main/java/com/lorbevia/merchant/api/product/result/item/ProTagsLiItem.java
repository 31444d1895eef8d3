/*
 * Holds one product tag parsed by fastjson, with Lombok generating accessors, equals, hashCode and
 * toString; each JSON key matches its field name.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ProTagsLiItem {
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "id")
    private String id;
    /**
     * Typed Object, so fastjson stores the sort value with whatever type it parses.
     */
    @JSONField(name = "sort")
    private Object sort;
    @JSONField(name = "tagName")
    private String tagName;
    @JSONField(name = "createDate")
    private Object createDate;
}
