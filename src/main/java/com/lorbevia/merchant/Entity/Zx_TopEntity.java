/*
 * Wraps one background image string, set by the constructor and replaceable through setBgimg.
 */
package com.lorbevia.merchant.Entity;

public class Zx_TopEntity {

    public Zx_TopEntity(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    String bgimg;
}
