/*
 * Holds one product's entry in a sales activity, read from or written to JSON with fastjson, with
 * each field bound to the key named in its JSONField annotation.
 */
package com.lorbevia.merchant.api.content.result.item.activity;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field also joins equality; Integer and Double fields stay null when their key is absent.
 */
@Data
public class ActivityProsMobileVo {

    /**
     * Fields typed Object take whatever JSON value sits under the key, so callers must check the
     * runtime type before casting.
     */
    @JSONField(name = "secondClass")
    private Object secondClass;
    @JSONField(name = "productId")
    private String productId;
    // 限购
    @JSONField(name = "actLimit")
    private Integer actLimit;
    @JSONField(name = "activityMobileVo")
    private Object activityMobileVo;
    @JSONField(name = "productVO")
    private Object productVO;
    // 已抢购数量
    @JSONField(name = "actNumber")
    private Integer actNumber;
    // 排序
    @JSONField(name = "sort")
    private Integer sort;
    // 已售虚拟
    @JSONField(name = "actVirtual")
    private Integer actVirtual;
    // 已售真实
    @JSONField(name = "actSold")
    private Integer actSold;
    @JSONField(name = "activityId")
    private String activityId;
    // 库存限制
    @JSONField(name = "actStock")
    private Integer actStock;
    @JSONField(name = "firstClass")
    private Object firstClass;
    // 编号
    @JSONField(name = "id")
    private String id;
    // 活动价格
    @JSONField(name = "actPrice")
    private Double actPrice;
    // 状态
    @JSONField(name = "status")
    private Integer status;
}
