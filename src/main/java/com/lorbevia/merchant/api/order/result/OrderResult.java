/*
 * Holds one page of an order list query, bound by fastjson to JSON keys of the same names, with
 * paging counters beside the list of record items.
 */
package com.lorbevia.merchant.api.order.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.order.result.item.RecordsItem;
import lombok.Data;

import java.util.List;

/**
 * 订单列表查询
 */
@Data
public class OrderResult {

    @JSONField(name = "total")
    private Integer total;

    @JSONField(name = "current")
    private Integer current;

    @JSONField(name = "pages")
    private Integer pages;

    @JSONField(name = "size")
    private Integer size;

    @JSONField(name = "records")
    private List<RecordsItem> records;

    @JSONField(name = "searchCount")
    private Boolean searchCount;

    /**
     * The orders entries are typed only as Object, so each holds whatever fastjson builds for that
     * JSON value.
     */
    @JSONField(name = "orders")
    private List<Object> orders;

}
