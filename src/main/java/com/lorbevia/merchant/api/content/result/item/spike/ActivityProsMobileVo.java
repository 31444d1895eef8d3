/*
 * Holds one activity entry for a product as a plain data holder that fastjson fills from JSON and
 * writes back under the exact keys given in each @JSONField. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.lorbevia.merchant.api.content.result.item.spike;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class ActivityProsMobileVo {

    @JSONField(name = "secondClass")
    private Object secondClass;

    @JSONField(name = "alreadyNum")
    private Integer alreadyNum;

    @JSONField(name = "productId")
    private String productId;

    @JSONField(name = "actLimit")
    private Integer actLimit;

    /**
     * Typed as Object, so fastjson keeps whatever the JSON holds here, such as a nested object or
     * null, without mapping it onto a class of this package.
     */
    @JSONField(name = "activityMobileVo")
    private Object activityMobileVo;

    @JSONField(name = "productVO")
    private Object productVO;

    @JSONField(name = "actNumber")
    private Integer actNumber;

    @JSONField(name = "sort")
    private Integer sort;

    @JSONField(name = "actVirtual")
    private Integer actVirtual;

    @JSONField(name = "actSold")
    private Integer actSold;

    @JSONField(name = "activityId")
    private String activityId;

    @JSONField(name = "actStock")
    private Integer actStock;

    @JSONField(name = "firstClass")
    private Object firstClass;

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "actPrice")
    private Double actPrice;

    @JSONField(name = "status")
    private Integer status;
}
