/*
 * Holds a record id and its self-check date, both plain strings that stay null until their setters
 * are called.
 */
package com.lorbevia.merchant.Entity;

public class CheckSelf {

    private String id,selfCheckDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelfCheckDate() {
        return selfCheckDate;
    }

    public void setSelfCheckDate(String selfCheckDate) {
        this.selfCheckDate = selfCheckDate;
    }
}
