/*
 * Holds one order record read from JSON by fastjson, with each field bound to the key named in its
 * JSONField annotation.
 */
package com.lorbevia.merchant.api.order.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and fastjson uses the
 * accessors to fill and read the fields.
 */
@Data
public class RecordsItem {
    //订单供货商名称
    @JSONField(name = "supplierName")
    private String supplierName;
    //    orderNo金额
    @JSONField(name = "amount")
    private Double amount;
    @JSONField(name = "orderNo")
    private String orderNo;
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "zslCode")
    private String zslCode;
    @JSONField(name = "supplierId")
    private String supplierId;
    /**
     * A field typed Object takes whatever JSON value arrives, so a number, string or nested object
     * is kept in the form fastjson parsed it rather than converted.
     */
    @JSONField(name = "promoAmount")
    private Object promoAmount;
    //    运费
    @JSONField(name = "freight")
    private Double freight;
    /**
     * Wrapper types such as Integer and Double stay null when the key is missing, instead of
     * defaulting to zero.
     */
    @JSONField(name = "count")
    private Integer count;
    @JSONField(name = "refundStatus")
    private Integer refundStatus;
    @JSONField(name = "supplierJStatus")
    private Object supplierJStatus;
    @JSONField(name = "shopName")
    private Object shopName;
    @JSONField(name = "redEnvelopeAmount")
    private Double redEnvelopeAmount;
    @JSONField(name = "superOrderId")
    private String superOrderId;
    @JSONField(name = "payType")
    private Object payType;
    @JSONField(name = "payAmount")
    private Object payAmount;
    @JSONField(name = "statusName")
    private String statusName;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "account")
    private Object account;
    //    orderNo图片URL
    @JSONField(name = "imgList")
    private List<String> imgList;
    @JSONField(name = "status")
    private Integer status;
    //订单创建时间
    @JSONField(name = "createDate")
    private Object createDate;
}
