package com.lorbevia.merchant.Entity;

/**
 * A product class (id and name) in the class lists of the procurement tab and the supplier shop.
 */
public class Class_Entity2 {
    private String id;
    private String classname;

    public Class_Entity2(String id, String classname) {
        this.id = id;
        this.classname = classname;
    }

    public String getId() {
        return id;
    }

    public String getClassname() {
        return classname;
    }
}
