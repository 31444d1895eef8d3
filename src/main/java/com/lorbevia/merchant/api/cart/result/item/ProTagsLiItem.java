/*
 * Carries one tag entry. fastjson maps each JSON key named in @JSONField to the field of the same
 * name, and Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.cart.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ProTagsLiItem {
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "sort")
    private Object sort;
    @JSONField(name = "tagName")
    private String tagName;
    @JSONField(name = "createDate")
    private Object createDate;
}
