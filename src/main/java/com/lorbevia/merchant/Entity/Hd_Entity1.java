package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A second-level class of the promotion search: id, name and whether it is the chosen one. */
public class Hd_Entity1 implements Serializable {
    String id;
    String name;
    boolean isok;

    public Hd_Entity1(String id, String name, boolean isok) {
        this.id = id;
        this.name = name;
        this.isok = isok;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isok() {
        return isok;
    }
}
