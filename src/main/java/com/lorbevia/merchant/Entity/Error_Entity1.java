package com.lorbevia.merchant.Entity;

/**
 * A basket line that can no longer be bought (findbill error2): supplier id, image, name and spec.
 */
public class Error_Entity1 {
    private String supplierid;
    private String img;
    private String name;
    private String guige;

    public Error_Entity1(String supplierid, String img, String name, String guige) {
        this.supplierid = supplierid;
        this.img = img;
        this.name = name;
        this.guige = guige;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getGuige() {
        return guige;
    }
}
