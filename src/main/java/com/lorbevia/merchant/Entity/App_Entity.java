package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A line of a return request: the order line id, product name, spec (guige), count, spec value, spec unit, quantity to return (tkNumber), promotion flag and amount, and unit. */
public class App_Entity implements Serializable {
    String id;
    String name;
    String guige;
    int number;
    int var;
    String specunit;
    double tkNumber;
    int isPromo;
    double promoAmount;
    String unit;

    public App_Entity(String id, String name, String guige, int number, int var, String specunit, double tkNumber, int isPromo, double promoAmount, String unit) {
        this.id = id;
        this.name = name;
        this.guige = guige;
        this.number = number;
        this.var = var;
        this.specunit = specunit;
        this.tkNumber = tkNumber;
        this.isPromo = isPromo;
        this.promoAmount = promoAmount;
        this.unit = unit;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGuige() {
        return guige;
    }

    public int getNumber() {
        return number;
    }

    public int getVar() {
        return var;
    }

    public String getSpecunit() {
        return specunit;
    }

    public double getTkNumber() {
        return tkNumber;
    }

    public int getIsPromo() {
        return isPromo;
    }

    public double getPromoAmount() {
        return promoAmount;
    }

    public String getUnit() {
        return unit;
    }
}
