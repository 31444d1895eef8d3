/*
 * Holds one product tag parsed from JSON by fastjson, with Lombok's @Data supplying accessors,
 * equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.checklist.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ProTagsLiItem {//标签

    /**
     * Object-typed fields keep the raw JSON value, so the creator, timestamps and sort need a type
     * check before casting.
     */
    @JSONField(name = "createBy")
    private Object createBy;

    /**
     * 更新时间
     */
    @JSONField(name = "updateDate")
    private Object updateDate;

    /**
     * 更新者
     */
    @JSONField(name = "updateBy")
    private Object updateBy;

    /**
     * 编号
     */
    @JSONField(name = "id")
    private String id;

    /**
     * 排序
     */
    @JSONField(name = "sort")
    private Object sort;

    /**
     * 标签名称
     */
    @JSONField(name = "tagName")
    private String tagName;

    /**
     * 创建时间
     */
    @JSONField(name = "createDate")
    private Object createDate;

}
