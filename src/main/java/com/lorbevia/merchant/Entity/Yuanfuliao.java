/*
 * Plain record of seven string fields, an id plus six coded values, each read and written only
 * through its get/set pair.
 */
package com.lorbevia.merchant.Entity;

public class Yuanfuliao {
    /**
     * All are null after the implicit no-argument constructor, and no field is parsed, so any date
     * among them stays as the text it was given.
     */
    private String id,lyrq,yflmc,lyl,yt,yfpb,syr;

    public String getLyrq() {
        return lyrq;
    }

    public void setLyrq(String lyrq) {
        this.lyrq = lyrq;
    }

    public String getYflmc() {
        return yflmc;
    }

    public void setYflmc(String yflmc) {
        this.yflmc = yflmc;
    }

    public String getLyl() {
        return lyl;
    }

    public void setLyl(String lyl) {
        this.lyl = lyl;
    }

    public String getYt() {
        return yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }

    public String getYfpb() {
        return yfpb;
    }

    public void setYfpb(String yfpb) {
        this.yfpb = yfpb;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
