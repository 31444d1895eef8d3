/*
 * Plain mutable holder created empty; each of the four string fields is set separately, and any
 * field not set stays null.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** An entry of a purchase-ledger record as listed: id, supplier name, goods name and count. */
public class LedgerDetail implements Serializable {
    private String id;
    private String supplierName;
    private String goodsName;
    /**
     * The count is a string, so sums or comparisons need parsing and must cope with null or
     * non-numeric text; as text, "10" sorts before "9".
     */
    private String count;

    public LedgerDetail() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
