package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A first-level class of the promotion search: id, name and whether it is the chosen one. */
public class Hd_Entity implements Serializable {
    String id;
    String name;
    boolean isok;

    public Hd_Entity(String id, String name, boolean isok) {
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
