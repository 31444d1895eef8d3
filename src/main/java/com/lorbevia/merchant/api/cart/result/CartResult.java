/*
 * One cart group returned by queryCartList holds a supplier and its product items. fastjson maps
 * them from the keys supplierVO and productList.
 */
package com.lorbevia.merchant.api.cart.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.cart.result.item.ProductListItem;
import com.lorbevia.merchant.api.cart.result.item.SupplierVO;

import lombok.Data;

import java.util.List;

@Data
public class CartResult {
    @JSONField(name = "supplierVO")
    private SupplierVO supplierVO;
    @JSONField(name = "productList")
    private List<ProductListItem> productList;
}
