/*
 * Holds one page of product search results, with paging counters alongside that page's records.
 */
package com.lorbevia.merchant.api.product.result;

import com.lorbevia.merchant.api.product.result.item.RecordsItem;

import java.util.List;

import lombok.Data;

@Data
public class ProductResult {

    private Integer current; // 当前页
    private Integer pages; // 总页数
    private Integer total; // 总记录数
    private Integer size; // 每页显示大小
    private List<RecordsItem> records;

}
