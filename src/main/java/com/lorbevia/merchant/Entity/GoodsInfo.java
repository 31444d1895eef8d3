/*
 * Holds one basket line: product data fixed by the constructor, plus two pieces of screen state
 * that change later, the count through setCount and the check flag through setChoosed. Prices are
 * doubles, so totals built from price times count carry floating-point rounding. For example, 0.1
 * times 3 gives 0.30000000000000004, so format the result before showing it.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * A basket line: product id, name, description, unit price, original price, spec, image, count, minimum quantity and basket id (billId), with its check state (choosed) and delivery flag (pei).
 */
public class GoodsInfo implements Serializable {
    private boolean pei;
    private String id;
    private String name;
    private String desc;
    private double price;
    private double prime_price;
    /**
     * color is stored but has no getter, so nothing outside this class can read it.
     */
    private String color;
    private String size;
    private String goodsImg;
    private int count;
    private int minquantity;
    private String billId;
    /**
     * The constructor never sets this, so every new line starts unchecked (false) until setChoosed
     * is called.
     */
    private boolean choosed;

    public GoodsInfo(boolean pei, String id, String name, String desc, double price, double prime_price, String color, String size, String goodsImg, int count, int minquantity, String billId) {
        this.pei = pei;
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.prime_price = prime_price;
        this.color = color;
        this.size = size;
        this.goodsImg = goodsImg;
        this.count = count;
        this.minquantity = minquantity;
        this.billId = billId;
    }

    public boolean isPei() {
        return pei;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public double getPrice() {
        return price;
    }

    public double getPrime_price() {
        return prime_price;
    }

    public String getSize() {
        return size;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts any int and does not compare it with minquantity, so callers must keep that bound
     * themselves, for example refusing 2 when minquantity is 5.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getMinquantity() {
        return minquantity;
    }

    public String getBillId() {
        return billId;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
