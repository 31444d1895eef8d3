package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A member level that has a right: its icon and name. */
public class Kapian_Entity1 implements Serializable {
    String img;
    String name;

    public Kapian_Entity1(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
