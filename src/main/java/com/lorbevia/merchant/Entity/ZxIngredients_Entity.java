package com.lorbevia.merchant.Entity;

/**
 * A product of a speciality block of the home tab (A4): product id (in_id), spec id, image, name, spec, unit, price and supplier id.
 */
public class ZxIngredients_Entity {
    private String in_id;
    private String id;
    private String image;
    private String title;
    private String specname;
    private String unit;
    private String saleprice;
    private String supplierid;

    public ZxIngredients_Entity(String in_id, String id, String image, String title, String specname, String unit, String saleprice, String supplierid) {
        this.in_id = in_id;
        this.id = id;
        this.image = image;
        this.title = title;
        this.specname = specname;
        this.unit = unit;
        this.saleprice = saleprice;
        this.supplierid = supplierid;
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
