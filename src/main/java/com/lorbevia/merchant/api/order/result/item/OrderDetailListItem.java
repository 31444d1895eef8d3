/*
 * Holds one line item of an order's details as fastjson reads it, each field bound by @JSONField
 * to the JSON key of the same name, with Lombok @Data supplying getters, setters, equals, hashCode
 * and toString. Money fields are Double, while several fields are typed Object so they keep
 * whatever JSON shape arrives (string, number, object or null) without conversion.
 */
package com.lorbevia.merchant.api.order.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class OrderDetailListItem {
    @JSONField(name = "val")
    private Object val; //关键对象
    @JSONField(name = "amount")
    private Double amount; //金额
    @JSONField(name = "productId")
    private String productId; //商品ID
    @JSONField(name = "originalPrice")
    private Double originalPrice; //原价
    @JSONField(name = "promoAmount")
    private Double promoAmount; //促销价
    @JSONField(name = "bsbxAmount")
    private Double bsbxAmount;
    @JSONField(name = "activeProduct")
    private Boolean activeProduct;
    @JSONField(name = "activityName")
    private Object activityName; //活动名称
    @JSONField(name = "count")
    private Integer count; //购买数量
    @JSONField(name = "url")
    private String url; //商品详情链接
    @JSONField(name = "commodityCategoryName")
    private Object commodityCategoryName; //商品一级类别名称
    @JSONField(name = "paymentAmount")
    private Double paymentAmount;
    @JSONField(name = "proImg")
    private String proImg; // 商品图片
    @JSONField(name = "redEnvelopeAmount")
    private Double redEnvelopeAmount; //红包消费金额
    @JSONField(name = "startingBatch")
    private Object startingBatch; // 起售批次
    @JSONField(name = "secondarySupplierName")
    private Object secondarySupplierName;
    @JSONField(name = "activityId")
    private Object activityId; //活动ID
    @JSONField(name = "unit")
    private String unit; //商品单位
    @JSONField(name = "specName")
    private String specName; //商品规格
    @JSONField(name = "price")
    private Double price; //商品售价
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "proName")
    private String proName; //商品名称
    @JSONField(name = "commoditySecondaryCategoryName")
    private Object commoditySecondaryCategoryName; //商品二级类别名称
    @JSONField(name = "thirdPayAmount")
    private Double thirdPayAmount; //微信支付宝消费金额
    @JSONField(name = "refundAmount")
    private Double refundAmount; //退款金额
    private Boolean select = false;
    /**
     * Starts at 0 rather than null, so reading it before any value is set gives a count of zero.
     */
    private Integer returnNum = 0;
}
