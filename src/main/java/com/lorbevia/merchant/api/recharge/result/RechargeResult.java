/*
 * One row of the recharge table; select starts false so every fetched row begins unselected.
 */
package com.lorbevia.merchant.api.recharge.result;

import lombok.Data;

/**
 * 获取充值表结果
 */
@Data
public class RechargeResult {
    private String id;
    //充值金额
    private Double money;
    //是否有优惠活动
    private Integer hasGift;
    //优惠活动内容
    private String remarks;
    //标识该金额是否被选中
    private Boolean select = false;
}
