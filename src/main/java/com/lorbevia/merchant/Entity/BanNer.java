/*
 * Holds one supplier found by the search as six strings set once in the constructor: id, logo
 * path, name, region, frozen flag and delivery mode.
 */
package com.lorbevia.merchant.Entity;

/**
 * A supplier found by the search (findsuplier): id, logo, name, region, frozen flag and delivery mode.
 */
public class BanNer {
    private String id;
    private String image;
    private String title;
    private String address;
    /**
     * Frozen flag, kept as the text it was given as.
     */
    private String type;
    /**
     * Delivery mode, also kept as text.
     */
    private String distribution;

    public BanNer(String id, String image, String title, String address, String type, String distribution) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.address = address;
        this.type = type;
        this.distribution = distribution;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getDistribution() {
        return distribution;
    }
}
