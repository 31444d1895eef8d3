/*
 * Describes one product spec as JSON data that fastjson reads and writes, with @Data supplying the
 * accessors. It embeds an ActivityProsMobileVo, so parsing a spec also builds that nested object
 * from the activityProsMobileVo key, if that key is present.
 */
package com.lorbevia.merchant.api.content.result.item.spike;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ProSpecVO {

    @JSONField(name = "val")
    private Integer val;

    @JSONField(name = "updateDate")
    private Object updateDate;

    @JSONField(name = "salePrice")
    private Double salePrice;

    @JSONField(name = "count")
    private Integer count;

    @JSONField(name = "activityProsMobileVo")
    private ActivityProsMobileVo activityProsMobileVo;

    @JSONField(name = "tagPrice")
    private Double tagPrice;

    @JSONField(name = "delFlag")
    private Object delFlag;

    @JSONField(name = "cartNum")
    private Integer cartNum;

    @JSONField(name = "createBy")
    private Object createBy;

    @JSONField(name = "unit")
    private String unit;

    @JSONField(name = "specName")
    private String specName;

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
