/*
 * Holds the filters and paging values for the product search. findProPage sends only its non-null
 * fields as query parameters, and Lombok's @Data supplies the getters that fastjson reads.
 */
package com.lorbevia.merchant.api.product.data;

import lombok.Data;

/**
 * @Description 根据分类/关键字多条件查询商品列表->请求参数
 */
@Data
public class FindProPageData {

    /**
     * 当前页
     */
    private Integer current = 1;
    /**
     * 每页大小
     */
    private Integer size;
    /**
     * 商品名称/描述
     */
    private String name;
    /**
     * 一级分类ID
     */
    private String pClassId;
    /**
     * 二级级分类ID
     */
    private String classId;
    /**
     * 是否热销：1-热销,2-新品，3-推荐
     */
    private Integer orderRole;
    /**
     * 机构ID
     */
    private String supplierId;
    private Integer isFeatured;
    private Integer isRec;

}
