/*
 * Holds one product entry of an activity for JSON binding through fastjson, pairing product and
 * activity ids with numeric fields and embedding the activity as an ActivityMobileVo; Lombok
 * generates the accessors.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ActivityProsMobileVo {


    @JSONField(name = "secondClass")
    private Object secondClass;

    @JSONField(name = "productId")
    private String productId;

    @JSONField(name = "actLimit")
    private Integer actLimit;

    /**
     * The object under this key is bound field by field into ActivityMobileVo, unlike the
     * Object-typed fields, which stay untyped.
     */
    @JSONField(name = "activityMobileVo")
    private ActivityMobileVo activityMobileVo;

    @JSONField(name = "productVO")
    private Object productVO;

    /**
     * Integer and Double wrappers stay null when their key is absent from the JSON.
     */
    @JSONField(name = "actNumber")
    private Integer actNumber;

    @JSONField(name = "sort")
    private Object sort;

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
