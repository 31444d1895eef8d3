/*
 * Describes a red envelope built in two shapes: the nine-argument constructor fills every field,
 * and the five-argument one fills only id, amount, time, status and the chosen flag. After
 * construction only isok can change, through setIsok.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * A red envelope offered on an order: id, usable flag (isUse), amount (tolmoney), threshold
 * (beginmoney), event name, validity time, status, range type name, and whether it is chosen.
 */
public class Hongbao_Entity implements Serializable {
    /**
     * Stays 0 when the five-argument constructor is used, since an int field defaults to zero.
     */
    int isUse;
    /**
     * beginmoney, eventname and typeName stay null under the five-argument constructor, so their
     * getters can return null.
     */
    String id, tolmoney, beginmoney, eventname, time, status, typeName;
    boolean isok;

    public Hongbao_Entity(int isUse, String id, String tolmoney, String beginmoney, String eventname, String time,
                          String status, String typeName, boolean isok) {
        this.isUse = isUse;
        this.id = id;
        this.tolmoney = tolmoney;
        this.beginmoney = beginmoney;
        this.eventname = eventname;
        this.time = time;
        this.status = status;
        this.typeName = typeName;
        this.isok = isok;
    }

    public Hongbao_Entity(String id, String tolmoney, String time, String status, boolean isok) {
        this.id = id;
        this.tolmoney = tolmoney;
        this.time = time;
        this.status = status;
        this.isok = isok;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getId() {
        return id;
    }

    public String getTolmoney() {
        return tolmoney;
    }

    public String getBeginmoney() {
        return beginmoney;
    }

    public String getEventname() {
        return eventname;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isok() {
        return isok;
    }

    /**
     * The only setter; it changes this envelope alone, so a list that allows a single choice must
     * clear isok on the others itself.
     */
    public void setIsok(boolean isok) {
        this.isok = isok;
    }
}
