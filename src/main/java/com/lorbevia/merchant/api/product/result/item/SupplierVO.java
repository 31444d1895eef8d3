/*
 * Holds one supplier record parsed from JSON by fastjson, with each field bound to the key named
 * in its JSONField annotation, which here always matches the field name. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * No constructor is declared, so the default one lets fastjson create the object and fill it
 * through the generated setters, and a key absent from the JSON leaves its field null.
 */
@Data
public class SupplierVO {

    /**
     * Typed as Object, so fastjson keeps whatever JSON value arrives (a string, number, boolean,
     * nested JSONObject or JSONArray, or null), and callers must check its runtime type before
     * using it.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    //供应商头像
    @JSONField(name = "img")
    private Object img;
    //报价
    @JSONField(name = "offerPrice")
    private Double offerPrice;
    //运费
    @JSONField(name = "freight")
    private Object freight;
    /**
     * Like most fields here, left as Object, so no conversion or validation happens while parsing.
     */
    @JSONField(name = "accountPeriod")
    private Object accountPeriod;
    //城市名字
    @JSONField(name = "citySiteName")
    private String citySiteName;
    //删除标记
    @JSONField(name = "delFlag")
    private Object delFlag;
    //类型
    @JSONField(name = "type")
    private Integer type;
    //是否开启分销
    @JSONField(name = "distribution")
    private Object distribution;
    @JSONField(name = "corpCode")
    private Object corpCode;
    @JSONField(name = "webSite")
    private Object webSite;
    @JSONField(name = "password")
    private Object password;
    @JSONField(name = "accountBegin")
    private Object accountBegin;
    //法人身份证照片
    @JSONField(name = "chargeIdcardPicF")
    private Object chargeIdcardPicF;
    @JSONField(name = "updateBy")
    private Object updateBy;
    //联系人
    @JSONField(name = "contact")
    private Object contact;
    //id
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "isFrozen")
    private Object isFrozen;
    //联系邮箱
    @JSONField(name = "email")
    private Object email;
    /**
     * Dates are kept as Object rather than Date, so they stay in whatever form the JSON used, such
     * as a string or an epoch number.
     */
    @JSONField(name = "createDate")
    private Object createDate;
    //法人身份证照片
    @JSONField(name = "chargeIdcardPicZ")
    private Object chargeIdcardPicZ;
    @JSONField(name = "amount")
    private Object amount;
    @JSONField(name = "charge")
    private Object charge;
    @JSONField(name = "address")
    private Object address;
    @JSONField(name = "level")
    private Object level;
    @JSONField(name = "joinTime")
    private Object joinTime;
    //执照
    @JSONField(name = "licensePic")
    private Object licensePic;
    @JSONField(name = "accountPasswd")
    private Object accountPasswd;
    //法人身份证号
    @JSONField(name = "chargeIdcard")
    private Object chargeIdcard;
    @JSONField(name = "sort")
    private Object sort;
    //用户id
    @JSONField(name = "userId")
    private Object userId;
    @JSONField(name = "deviceInfo")
    private Object deviceInfo;
    @JSONField(name = "frozenAmount")
    private Object frozenAmount;
    @JSONField(name = "descr")
    private Object descr;
    @JSONField(name = "lastLoginTime")
    private Object lastLoginTime;
    @JSONField(name = "createBy")
    private Object createBy;
    //供应商名称
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "location")
    private Object location;
    @JSONField(name = "isRec")
    private Object isRec;
    //供应商分类
    @JSONField(name = "supplierType")
    private Integer supplierType;
    @JSONField(name = "mainPro")
    private Object mainPro;
    @JSONField(name = "region")
    private Object region;
    @JSONField(name = "remarks")
    private Object remarks;
    /**
     * Unlike the Integer fields type and supplierType, whose values fastjson must turn into
     * numbers or fail the parse, account and status accept any JSON value.
     */
    @JSONField(name = "account")
    private Object account;
    //状态
    @JSONField(name = "status")
    private Object status;
    //城市站点
    @JSONField(name = "citySiteId")
    private Object citySiteId;
}
