// Stand-in for com.lljjcoder.bean.DistrictBean (CityPicker library, not served by any registry): one
// district of the city picker's choice. The picker's small built-in list has no map positions, so
// the Baidu coordinates are null.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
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
