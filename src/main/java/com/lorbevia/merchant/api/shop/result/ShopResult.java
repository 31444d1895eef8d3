/*
 * Plain data holder for one shop's profile, balances and status flags, with no logic of its own
 * beyond what Lombok generates.
 */
package com.lorbevia.merchant.api.shop.result;

import lombok.Data;

@Data
public class ShopResult {
    private String id;
    /**
     * 是否首次购物
     */
    private Integer isFirstPurchase;

    /**
     * 店铺名称
     */
    private String name;

    /**
     * 店铺图片logo
     */
    private String img;


    /**
     * 剩余额度
     */
    private Double amount;

    /**
     * 费用
     */
    private String charge;

    private String address;
    /**
     * 币种
     */
    private Object currencyNum;
    /**
     * 营业执照照片
     */
    private Object licensePic;
    /**
     * 商户id
     */
    private String leaguerId;
    /**
     * 城市名称
     */
    private Object citySiteName;
    /**
     * Declared as Object like several fields here, so its runtime type depends on whatever fills
     * it, and readers must check or cast before use.
     */
    private Object type;
    /**
     * 平台编码
     */
    private Object corpCode;
    /**
     * 冻结额度
     */
    private Double frozenAmount;
    /**
     * 小区id
     */
    private String blockId;
    /**
     * 备注
     */
    private Object descr;
    /**
     * 红包
     */
    private Integer redPacketNum;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 区域码
     */
    private String region;
    /**
     * 是否冻结
     */
    private Integer isFrozen;

    /**
     * 账号
     */
    private String account;
    /**
     * 邮箱
     */
    private String email;

    /**
     * 更新状态 0审核中1正常2审核不通过3冻结4已删除
     */
    private Integer status;
    /**
     * 城市id
     */
    private String citySiteId;
}
