package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A top-up option: id, face value (price), money given on top, and whether it is the chosen one. */
public class Recharge_Entiey implements Serializable {
    String id;
    String price;
    String money;
    boolean isok;

    public Recharge_Entiey(String id, String price, String money, boolean isok) {
        this.id = id;
        this.price = price;
        this.money = money;
        this.isok = isok;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }

    public boolean isok() {
        return isok;
    }
}
