package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A product class of the statement filter: id and class name. */
public class Cs_Entity implements Serializable {
    String id;
    String name;

    public Cs_Entity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
