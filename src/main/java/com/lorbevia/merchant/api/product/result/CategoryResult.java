/*
 * Maps one category record returned by the category endpoints. Each @JSONField name ties a field
 * to a JSON key, so the server's key names, not the Java field names, decide which fields get
 * filled.
 */
package com.lorbevia.merchant.api.product.result;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * @Description 产品分类相应出参
 */
@Data
public class CategoryResult {

    /**
     * Fields typed Object keep whatever value fastjson parses for that key, such as a number, a
     * string or a nested object, so callers must check the runtime type before using them.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;

    @JSONField(name = "icon")
    private String icon;  // 图标

    @JSONField(name = "tuhaoRate")
    private Object tuhaoRate;

    @JSONField(name = "className")
    private String className; // 商品分类名称

    @JSONField(name = "sort")
    private Object sort; // 排序

    @JSONField(name = "pic")
    private String pic; // 分类描述图

    @JSONField(name = "delFlag")
    private Object delFlag;

    @JSONField(name = "parentId")
    private String parentId;  // 父级分类编号

    @JSONField(name = "isShow")
    private Integer isShow;  // 是否在首页显示

    @JSONField(name = "childClassLi")
    private Object childClassLi;

    @JSONField(name = "featuredText")
    private String featuredText;

    @JSONField(name = "createBy")
    private Object createBy;

    @JSONField(name = "unit")
    private String unit;

    @JSONField(name = "featuredPic")
    private String featuredPic;

    @JSONField(name = "updateBy")
    private Object updateBy;

    /**
     * This id is the value that findListByPId takes as pClassId to load the child categories.
     */
    @JSONField(name = "id")
    private String id; // 分类编号

    @JSONField(name = "isFeatured")
    private Integer isFeatured;

    @JSONField(name = "remarks")
    private String remarks;

    @JSONField(name = "createDate")
    private Object createDate;

}
