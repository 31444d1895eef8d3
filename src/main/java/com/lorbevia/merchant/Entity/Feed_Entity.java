package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A feedback type: its name and whether it is the chosen one. */
public class Feed_Entity implements Serializable {
    String name;
    boolean isok;

    public Feed_Entity(String name, boolean isok) {
        this.name = name;
        this.isok = isok;
    }

    public String getName() {
        return name;
    }

    public boolean isok() {
        return isok;
    }
}
