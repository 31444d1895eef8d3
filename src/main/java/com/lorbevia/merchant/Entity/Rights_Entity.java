/*
 * Serializable holder for a named entry with two icon strings, an info text and an int flag, all
 * set by the constructor and replaceable one at a time.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

public class Rights_Entity implements Serializable {
    String name, icon, unicon,info;
    /**
     * Stored as an int rather than a boolean, so callers decide which values count as set; nothing
     * here restricts it.
     */
    int isHig;

    public Rights_Entity(String name, String icon, String unicon, String info, int isHig) {
        this.name = name;
        this.icon = icon;
        this.unicon = unicon;
        this.info = info;
        this.isHig = isHig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnicon() {
        return unicon;
    }

    public void setUnicon(String unicon) {
        this.unicon = unicon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsHig() {
        return isHig;
    }

    public void setIsHig(int isHig) {
        this.isHig = isHig;
    }
}
