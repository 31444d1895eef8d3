package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * A line of an older order's detail: the order's promotion amount, product id (id1), image, name
 * (title), spec name (saleprice), unit price, count (xcount), market price, unit, purchase limit,
 * spec value (val) and line amount.
 */
public class Det_Entity implements Serializable {
    String promoAmount, id1, img, title, saleprice, price;
    int xcount;
    String marketprice, unit;
    int buyMax, val;
    String amount;

    public Det_Entity(String promoAmount, String id1, String img, String title, String saleprice, String price, int xcount,
                      String marketprice, String unit, int buyMax, int val, String amount) {
        this.promoAmount = promoAmount;
        this.id1 = id1;
        this.img = img;
        this.title = title;
        this.saleprice = saleprice;
        this.price = price;
        this.xcount = xcount;
        this.marketprice = marketprice;
        this.unit = unit;
        this.buyMax = buyMax;
        this.val = val;
        this.amount = amount;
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

    public String getPrice() {
        return price;
    }

    public int getXcount() {
        return xcount;
    }

    public String getUnit() {
        return unit;
    }

    public int getVal() {
        return val;
    }

    public String getAmount() {
        return amount;
    }
}
