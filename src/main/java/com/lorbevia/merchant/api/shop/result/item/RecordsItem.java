/*
 * Fastjson-mapped data holder for a shop activity record, with the JSON key for each field pinned
 * by its annotation and Lombok generating accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.shop.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

import lombok.Data;

/**
 * 动态
 */
@Data
public class RecordsItem {
    @JSONField(name = "updateDate")
    private Date updateDate;//更新时间
    /**
     * Declared as Object, so it holds whatever value Fastjson produces for the JSON value under
     * this key, with no conversion to a fixed type.
     */
    @JSONField(name = "flag")
    private Object flag;
    @JSONField(name = "typeName")
    private String typeName;
    @JSONField(name = "isRead")
    private Boolean isRead;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "shopId")
    private String shopId;
    @JSONField(name = "type")
    private Integer type;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "createDate")
    private Date createDate;//创建时间
}
