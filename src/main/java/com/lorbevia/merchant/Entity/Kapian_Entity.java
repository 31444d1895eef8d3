/*
 * Groups one right with the member levels holding it; the level list starts empty and is filled
 * either through the list getArrayList returns or by replacing it whole with setArrayList.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/** A membership right: its icon, name, description and the member levels (leaguers) that have it. */
public class Kapian_Entity implements Serializable {
    String img;
    String name;
    String info;
    /**
     * Starts as an empty list, so getArrayList returns null only after setArrayList(null); the
     * getter hands back the live list, so adding to it changes this object.
     */
    ArrayList<Kapian_Entity1> arrayList = new ArrayList<>();

    public Kapian_Entity(String img, String name, String info) {
        this.img = img;
        this.name = name;
        this.info = info;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<Kapian_Entity1> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Kapian_Entity1> arrayList) {
        this.arrayList = arrayList;
    }
}
