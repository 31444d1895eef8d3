package com.lorbevia.merchant.Entity;

/**
 * A red envelope of the shop: id, amount, validity, status and the order amount from which it can be used.
 */
public class Enve_Entity {
    private String id;
    private String money;
    private String time;
    private String stauts;
    private String beginmoney;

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
