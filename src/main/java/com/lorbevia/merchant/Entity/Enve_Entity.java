package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A red envelope of the shop: id, amount, validity period, status and the order amount it needs (beginmoney). */
public class Enve_Entity implements Serializable {
    String id;
    String money;
    String time;
    String stauts;
    String beginmoney;

    public Enve_Entity(String id, String money, String time, String stauts, String beginmoney) {
        this.id = id;
        this.money = money;
        this.time = time;
        this.stauts = stauts;
        this.beginmoney = beginmoney;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getStauts() {
        return stauts;
    }

    public String getBeginmoney() {
        return beginmoney;
    }
}
