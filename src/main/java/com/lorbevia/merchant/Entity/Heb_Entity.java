package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * A line of a combined order: supplier name, amount, product id (id1), image, name (title), spec
 * (guige), price, count (xcount), market price, unit, spec value (val), the line's total, and
 * whether an earlier line of the same supplier came before it (isok).
 */
public class Heb_Entity implements Serializable {
    String supplierName, amount, id1, img, title, guige, price;
    int xcount;
    String marketprice, unit;
    int flag, val;
    String total;
    boolean isok;

    public Heb_Entity(String supplierName, String amount, String id1, String img, String title, String guige, String price,
                      int xcount, String marketprice, String unit, int flag, int val, String total, boolean isok) {
        this.supplierName = supplierName;
        this.amount = amount;
        this.id1 = id1;
        this.img = img;
        this.title = title;
        this.guige = guige;
        this.price = price;
        this.xcount = xcount;
        this.marketprice = marketprice;
        this.unit = unit;
        this.flag = flag;
        this.val = val;
        this.total = total;
        this.isok = isok;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getAmount() {
        return amount;
    }

    public String getId1() {
        return id1;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getGuige() {
        return guige;
    }

    public String getPrice() {
        return price;
    }

    public int getXcount() {
        return xcount;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getUnit() {
        return unit;
    }

    public int getVal() {
        return val;
    }

    public boolean isok() {
        return isok;
    }
}
