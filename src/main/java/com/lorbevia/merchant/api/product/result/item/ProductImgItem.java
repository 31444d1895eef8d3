/*
 * Holds one product image parsed by fastjson: its URL, owning product id, picture type and audit
 * fields, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ProductImgItem {
    /**
     * Audit, sort, delete-flag and remarks fields are Object, so fastjson stores each with the
     * type it parses.
     */
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "picType")
    private Integer picType;
    @JSONField(name = "proId")
    private String proId;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "sort")
    private Object sort;
    @JSONField(name = "delFlag")
    private Object delFlag;
    @JSONField(name = "remarks")
    private Object remarks;
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "createDate")
    private Object createDate;
}
