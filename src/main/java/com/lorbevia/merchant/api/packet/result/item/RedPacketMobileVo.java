/*
 * Red packet details nested in each record and filled from JSON by JSONField names. discount and
 * classification are plain Object, so they hold whatever value fastjson parses.
 */
package com.lorbevia.merchant.api.packet.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class RedPacketMobileVo {

    @JSONField(name="money")
    private Double money;
    @JSONField(name="scope")
    private Integer scope;
    @JSONField(name="name")
    private String name;
    @JSONField(name="discount")
    private Object discount;
    @JSONField(name="id")
    private String id;
    @JSONField(name="classification")
    private Object classification;
    @JSONField(name="beginMoney")
    private Double beginMoney;
}
