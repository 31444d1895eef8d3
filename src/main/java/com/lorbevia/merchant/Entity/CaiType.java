/*
 * Holds a dish category: an id and a name, filled either by the two-argument constructor or by the
 * setters after the no-arg one, plus a checked flag that starts false.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A dish category: id, name, and whether it is checked in the dish list. */
public class CaiType implements Serializable {
    private String id;
    private String name;
    /**
     * Checked state for the dish list; neither constructor sets it.
     */
    private boolean isChoosed;

    public CaiType() {
    }

    public CaiType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
