/*
 * Holds one supplier record as parsed by fastjson, with each annotated field bound to the JSON key
 * named in its @JSONField. Most fields are typed Object, so whatever JSON value arrives (string,
 * number, nested object or null) is kept as parsed rather than converted; only id and name are
 * read as strings. The last three fields carry no annotation and start with defaults, so a
 * supplier built or parsed without those keys begins selected with zero totals.
 */
package com.lorbevia.merchant.api.cart.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and fastjson reads and
 * writes the fields through those accessors.
 */
@Data
public class SupplierVO {

    /**
     * Because this field and the Object fields below are untyped, callers must check or cast the
     * runtime type before using a value as a date, number or text.
     */
    @JSONField(name = "updateDate")
    private Object updateDate;
    @JSONField(name = "img")
    private Object img;
    @JSONField(name = "offerPrice")
    private Object offerPrice;

    @JSONField(name = "freight")
    private Object freight;
    @JSONField(name = "accountPeriod")
    private Object accountPeriod;

    @JSONField(name = "citySiteName")
    private Object citySiteName;
    @JSONField(name = "delFlag")
    private Object delFlag;
    @JSONField(name = "type")
    private Object type;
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
    @JSONField(name = "chargeIdcardPicF")
    private Object chargeIdcardPicF;
    @JSONField(name = "updateBy")
    private Object updateBy;
    @JSONField(name = "contact")
    private Object contact;
    /**
     * Typed as String, so the id is read as text rather than left as whatever JSON type arrived.
     */
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "isFrozen")
    private Object isFrozen;
    @JSONField(name = "email")
    private Object email;
    @JSONField(name = "createDate")
    private Object createDate;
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
    @JSONField(name = "licensePic")
    private Object licensePic;
    @JSONField(name = "accountPasswd")
    private Object accountPasswd;
    @JSONField(name = "chargeIdcard")
    private Object chargeIdcard;
    @JSONField(name = "sort")
    private Object sort;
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
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "location")
    private Object location;
    @JSONField(name = "isRec")
    private Object isRec;
    @JSONField(name = "supplierType")
    private Object supplierType;
    @JSONField(name = "mainPro")
    private Object mainPro;
    @JSONField(name = "region")
    private Object region;
    @JSONField(name = "remarks")
    private Object remarks;
    @JSONField(name = "account")
    private Object account;
    @JSONField(name = "status")
    private Object status;
    @JSONField(name = "citySiteId")
    private Object citySiteId;

    /**
     * Defaults to true, so a new supplier counts as selected until set otherwise.
     */
    private Boolean select=true;

    /**
     * Both totals start at 0.0 rather than null, so code that adds to or reads them needs no null
     * check on a new object.
     */
    private Double discounted=0.0;
    private Double countPrice=0.0;
}
