/*
 * Serializable record tying a shop id and a supplier id to one product entry, with its name, spec,
 * count, two time values, a producer, two picture references and remarks. The fields are declared
 * in three separate places, but all are private strings reached only through get/set pairs. The
 * implicit no-argument constructor leaves each one null until it is set.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

public class LedgerInfo implements Serializable {
    /**
     * Shopid starts with a capital letter, so its accessors are getShopid and setShopid while the
     * field name itself differs in case.
     */
    private String Shopid,intime;

    public String getShopid() {
        return Shopid;
    }

    /**
     * The parameter is lowercase shopid, so the plain assignment reaches the field without needing
     * this.
     */
    public void setShopid(String shopid) {
        Shopid = shopid;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }

    /**
     * itemcount is text too, so a caller that needs a number must parse it and handle empty or
     * malformed values.
     */
    private String supplierid,proname,spec,itemcount,manufactureTime,quaTime,manufactureent,quapic,billpic,id;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    private String remarks;

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getItemcount() {
        return itemcount;
    }

    public void setItemcount(String itemcount) {
        this.itemcount = itemcount;
    }

    public String getManufactureTime() {
        return manufactureTime;
    }

    public void setManufactureTime(String manufactureTime) {
        this.manufactureTime = manufactureTime;
    }

    public String getQuaTime() {
        return quaTime;
    }

    public void setQuaTime(String quaTime) {
        this.quaTime = quaTime;
    }

    public String getManufactureent() {
        return manufactureent;
    }

    public void setManufactureent(String manufactureent) {
        this.manufactureent = manufactureent;
    }

    public String getQuapic() {
        return quapic;
    }

    public void setQuapic(String quapic) {
        this.quapic = quapic;
    }

    public String getBillpic() {
        return billpic;
    }

    public void setBillpic(String billpic) {
        this.billpic = billpic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
