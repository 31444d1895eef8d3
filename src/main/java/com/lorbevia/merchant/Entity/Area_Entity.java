package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A region of the bank-branch picker: area code and name. */
public class Area_Entity implements Serializable {
    String areacode;
    String areaname;

    public Area_Entity(String areacode, String areaname) {
        this.areacode = areacode;
        this.areaname = areaname;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getAreaname() {
        return areaname;
    }
}
