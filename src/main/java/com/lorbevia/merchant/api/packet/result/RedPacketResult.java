/*
 * Holds one page of the my-red-packets reply: paging counters, the records on that page, and
 * searchCount and orders. fastjson fills each field through a JSONField name equal to the field
 * name.
 */
package com.lorbevia.merchant.api.packet.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.packet.result.item.RecordsItem;

import java.util.List;

import lombok.Data;

@Data
public class RedPacketResult {

    @JSONField(name="total")
    private Integer total;
    @JSONField(name="current")
    private Integer current;
    @JSONField(name="pages")
    private Integer pages;
    @JSONField(name="size")
    private Integer size;
    @JSONField(name="records")
    private List<RecordsItem> records;
    @JSONField(name="searchCount")
    private Boolean searchCount;
    @JSONField(name="orders")
    private List<Object> orders;
}
