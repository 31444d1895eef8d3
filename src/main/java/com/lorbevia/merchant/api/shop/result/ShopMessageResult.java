/*
 * Holds one page of shop message records for fastjson, with paging counts, a searchCount flag and
 * an untyped orders list.
 */
package com.lorbevia.merchant.api.shop.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.shop.result.item.RecordsItem;
import lombok.Data;

import java.util.List;

@Data
public class ShopMessageResult {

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
     * Elements are typed Object, so each arrives as whatever fastjson builds from the JSON.
     */
    @JSONField(name = "orders")
    private List<Object> orders;
}
