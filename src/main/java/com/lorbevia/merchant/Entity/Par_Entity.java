/*
 * Stores one record of a long time value, product and spec names, a price, an int count and an
 * amount, set together by the constructor and changed through setters or by direct package access.
 */
package com.lorbevia.merchant.Entity;

/**
 * It does not implement Serializable, so serializing an object that holds one fails with
 * NotSerializableException.
 */
public class Par_Entity {
    long PayTime;
    String proName,SpecName,Price;
    int Count;
    String Amount;

    /**
     * Amount is stored as passed; nothing here checks it against Price and Count.
     */
    public Par_Entity(long payTime, String proName, String specName, String price, int count, String amount) {
        PayTime = payTime;
        this.proName = proName;
        SpecName = specName;
        Price = price;
        Count = count;
        Amount = amount;
    }

    public long getPayTime() {
        return PayTime;
    }

    public void setPayTime(long payTime) {
        PayTime = payTime;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String specName) {
        SpecName = specName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
