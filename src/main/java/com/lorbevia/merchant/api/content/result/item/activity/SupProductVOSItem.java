/*
 * Carries one product entry that fastjson fills from JSON, binding each field to the key named in
 * its @JSONField; Lombok's @Data and @ToString generate accessors, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.content.result.item.activity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SupProductVOSItem {
    /**
     * Object-typed fields keep whatever value fastjson produces for the key, so readers must check
     * its runtime type before use.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "supplierId")
    private String supplierId;
    @JSONField(name = "proSpecVO")
    private ProSpecVO proSpecVO;
    @JSONField(name = "proTagsLi")
    private List<Object> proTagsLi;
    @JSONField(name = "delFlag")
    private Object delFlag;
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "proSpecList")
    private Object proSpecList;
    @JSONField(name = "remarks")
    private String remarks;
    @JSONField(name = "createDate")
    private Object createDate;
    /**
     * Boxed Integer, so a missing key leaves null rather than 0.
     */
    @JSONField(name = "status")
    private Integer status;
}
