package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A bank branch (opening branch) of the bank-card form: id and name. */
public class Fh_Entity implements Serializable {
    String id;
    String name;

    public Fh_Entity(String id, String name) {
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
