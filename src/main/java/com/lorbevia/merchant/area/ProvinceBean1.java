package com.lorbevia.merchant.area;

/**
 * A province, city or district of the region picker: its name and id.
 */
public class ProvinceBean1 {
    private String name;
    private int id;

    public ProvinceBean1(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /** The text the picker shows for this entry. */
    public String getPickerViewText() {
        return name;
    }
}
