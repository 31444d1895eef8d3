/*
 * Carries one related product as seven strings set once in the constructor; there are no setters,
 * so values never change afterwards.
 */
package com.lorbevia.merchant.Entity;

/**
 * A related product of the goods details (findprobysupid): product id (in_id), spec id, image, name, spec, unit and price.
 */
public class GoodsIngredients_Entity {
    /**
     * The constructor takes in_id first and id second, both strings, so swapping the two arguments
     * swaps the product and spec ids without any error.
     */
    private String in_id;
    private String id;
    private String image;
    private String title;
    private String specname;
    /**
     * unit is stored but has no getter, so it cannot be read from outside.
     */
    private String unit;
    /**
     * The price is kept as text; code doing arithmetic must parse it and cope with null or
     * non-numeric values.
     */
    private String saleprice;

    public GoodsIngredients_Entity(String in_id, String id, String image, String title, String specname, String unit, String saleprice) {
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

    public String getSaleprice() {
        return saleprice;
    }
}
