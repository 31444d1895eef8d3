/*
 * Holds one order and its supplier data, all set once by a fifteen-argument constructor; with no
 * setters, an order is rebuilt rather than edited. Freight, money and the threshold are strings,
 * so any arithmetic needs parsing, while status, delivery mode and settlement state are int codes.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the older order lists: its supplier (id, name, free-delivery threshold offerprice,
 * delivery mode), the order (id, number, status as type, freight, money, item-count text, time and
 * the label shown before it), its lines, and the shop's settlement state.
 */
public class Order_Entity implements Serializable {
    String freight, offerprice;
    int distribution;
    /**
     * flag is stored but has no getter, so nothing outside this class reads it.
     */
    int flag;
    String ids;
    int type;
    /**
     * count is the item-count text and is not tied to the size of list; the two can disagree.
     */
    String id, name, bianhao, count, money, ctime;
    /**
     * The constructor keeps the caller's list itself and getList returns that same object, so
     * changes through either are seen by both; it is null if null was passed.
     */
    ArrayList<Normal_Entity> list;
    String chanername;
    int shopjstatus;

    /**
     * Fifteen positional arguments, many of them strings side by side (ids then id, for instance),
     * so a wrong order puts values into the wrong fields silently.
     */
    public Order_Entity(String freight, String offerprice, int distribution, int flag, String ids, int type, String id,
                        String name, String bianhao, String count, String money, String ctime,
                        ArrayList<Normal_Entity> list, String chanername, int shopjstatus) {
        this.freight = freight;
        this.offerprice = offerprice;
        this.distribution = distribution;
        this.flag = flag;
        this.ids = ids;
        this.type = type;
        this.id = id;
        this.name = name;
        this.bianhao = bianhao;
        this.count = count;
        this.money = money;
        this.ctime = ctime;
        this.list = list;
        this.chanername = chanername;
        this.shopjstatus = shopjstatus;
    }

    public String getFreight() {
        return freight;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public int getDistribution() {
        return distribution;
    }

    public String getIds() {
        return ids;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBianhao() {
        return bianhao;
    }

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public String getCtime() {
        return ctime;
    }

    public ArrayList<Normal_Entity> getList() {
        return list;
    }

    public String getChanername() {
        return chanername;
    }

    public int getShopjstatus() {
        return shopjstatus;
    }
}
