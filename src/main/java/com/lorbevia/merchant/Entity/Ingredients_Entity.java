/*
 * Holds one home-strip product as seven strings fixed at construction, with no setters. Being
 * Serializable, whole instances can be written and read back with Java serialization.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A product of a home-tab strip: product id (in_id), spec id, image, name (title), spec name, unit and sale price. */
public class Ingredients_Entity implements Serializable {
    /**
     * in_id and id are separate keys taken in that order by the constructor; mixing up the two
     * arguments swaps them with no error.
     */
    String in_id;
    String id;
    String image;
    String title;
    String specname;
    String unit;
    /**
     * The sale price is text, so arithmetic needs parsing and must handle null or non-numeric
     * values.
     */
    String saleprice;

    public Ingredients_Entity(String in_id, String id, String image, String title, String specname, String unit, String saleprice) {
        this.in_id = in_id;
        this.id = id;
        this.image = image;
        this.title = title;
        this.specname = specname;
        this.unit = unit;
        this.saleprice = saleprice;
    }

    public String getIn_id() {
        return in_id;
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

    public String getSpecname() {
        return specname;
    }

    public String getUnit() {
        return unit;
    }

    public String getSaleprice() {
        return saleprice;
    }
}
