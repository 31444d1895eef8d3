package com.lorbevia.merchant.api.product.result.item;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok derives accessors, equals and hashCode from all fields; wrapper types keep absent values
 * null, not zero.
 */
@Data
@ToString
public class ProSpecVO {
    private String id;//商品规格id
    private Double marketPrice;//市场价
    private Double tuhaoRate;//土豪赏返现比例
    private Integer cartNum;//购物车商品数量
    private Integer minQuantity;//最小数量
    private Integer val;//商品库存
    private Double salePrice;//销售价格
    private Double weight;//重量
    private ActivityProsMobileVo activityProsMobileVo;//商品活动
    private Double tagPrice;//活动价格
    private String unit;//商品规格单位
    private String specName;//商品规格名称
    private String proId;//商品id
    private String remarks;//备注
    private Double prix;
    private String prixString;
    private Date updateDate;//更新时间
    private String createBy;//创建人
    /**
     * Object type lets delFlag hold any value type.
     */
    private Object delFlag;//删除标记
    private String updateBy;//更新人
    private Date createDate;//创建时间
}
