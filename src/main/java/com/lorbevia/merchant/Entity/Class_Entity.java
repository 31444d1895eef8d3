package com.lorbevia.merchant.Entity;

/**
 * A product class of the market procurement tab: id, name and icon path.
 */
public class Class_Entity {
    private String id;
    private String classname;
    private String icon;

    public Class_Entity(String id, String classname, String icon) {
        this.id = id;
        this.classname = classname;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getClassname() {
        return classname;
    }

    public String getIcon() {
        return icon;
    }
}
