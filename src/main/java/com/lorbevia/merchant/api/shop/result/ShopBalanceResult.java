/*
 * Holds one page of shop balance detail rows for fastjson: records carries the rows, while total,
 * size, current and pages give the paging counts. Each JSONField name equals its field name, so
 * the JSON keys match the Java names exactly. Lombok @Data supplies the accessors, equals,
 * hashCode and toString for both the page and its nested row class.
 */
package com.lorbevia.merchant.api.shop.result;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

/**
 * @description: 明细
 */
@Data
public class ShopBalanceResult {

    /**
     * Starts null and stays null when the JSON has no records key.
     */
    @JSONField(name = "records")
    private List<RecordsDTO> records;
    @JSONField(name = "total")
    private Integer total;
    @JSONField(name = "size")
    private Integer size;
    @JSONField(name = "current")
    private Integer current;
    @JSONField(name = "pages")
    private Integer pages;

    /**
     * One detail row; its dates and the amount in value are kept as Strings, so callers must parse
     * them.
     */
    @Data
    public static class RecordsDTO {
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "remarks")
        private Object remarks;
        @JSONField(name = "createBy")
        private String createBy;
        @JSONField(name = "createDate")
        private String createDate;
        @JSONField(name = "updateBy")
        private String updateBy;
        @JSONField(name = "updateDate")
        private String updateDate;
        @JSONField(name = "delFlag")
        private String delFlag;
        @JSONField(name = "shopId")
        private String shopId;
        @JSONField(name = "value")
        private String value; //金额
        @JSONField(name = "type")
        private Integer type;
        @JSONField(name = "typeName")
        private String typeName;
        @JSONField(name = "remark")
        private String remark;
        @JSONField(name = "thirdId")
        private String thirdId;
        @JSONField(name = "outRequestNo")
        private String outRequestNo;
        @JSONField(name = "thirdType")
        private Integer thirdType;
        /**
         * Object fields like this one keep whatever JSON value arrives, so readers must check its
         * type before use.
         */
        @JSONField(name = "shopName")
        private Object shopName;
        @JSONField(name = "startTime")
        private Object startTime;
        @JSONField(name = "endTime")
        private Object endTime;
        @JSONField(name = "shopAccount")
        private Object shopAccount;
        @JSONField(name = "payType")
        private Object payType;
    }
}
