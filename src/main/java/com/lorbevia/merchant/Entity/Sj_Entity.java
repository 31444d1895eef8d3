package com.lorbevia.merchant.Entity;

/**
 * A recommended supplier of the home tab (firstsuplier): id, name, logo, region and address.
 */
public class Sj_Entity {
    private String id;
    private String name;
    private String img;
    private String region;
    private String address;

    public Sj_Entity(String id, String name, String img, String region, String address) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.region = region;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
