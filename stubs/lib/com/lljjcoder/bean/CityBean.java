// Stand-in for com.lljjcoder.bean.CityBean (CityPicker library, not served by any registry): one
// city of the city picker's choice. The picker's small built-in list has no map positions, so
// the Baidu coordinates are null.
package com.lljjcoder.bean;

public class CityBean {

    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGisBd09Lat() {
        return null;
    }

    public String getGisBd09Lng() {
        return null;
    }
}
