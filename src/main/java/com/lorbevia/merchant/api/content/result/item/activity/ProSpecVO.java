/*
 * Describes one specification of a product, with its prices, unit, stock count and minimum
 * purchase quantity, and nests that product's activity entry, all mapped to JSON keys by fastjson.
 */
package com.lorbevia.merchant.api.content.result.item.activity;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ProSpecVO {
    @JSONField(name = "val")
    private Integer val;
    /**
     * Date fields typed Object keep the raw value fastjson produces, so no date parsing happens
     * here.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "salePrice")
    private Double salePrice;
    @JSONField(name = "count")
    private Integer count;
    /**
     * Parsed as a nested object with its own key mapping, and left null when the key is absent.
     */
    @JSONField(name = "activityProsMobileVo")
    private ActivityProsMobileVo activityProsMobileVo;
    @JSONField(name = "tagPrice")
    private Double tagPrice;
    @JSONField(name = "delFlag")
    private Object delFlag;
    @JSONField(name = "createBy")
    private Object createBy;
    @JSONField(name = "unit")
    private String unit;
    @JSONField(name = "specName")
    private String specName;
    // 最低购买数量
    @JSONField(name = "minQuantity")
    private Integer minQuantity;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "proId")
    private String proId;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "remarks")
    private String remarks;
    @JSONField(name = "createDate")
    private Object createDate;
}
