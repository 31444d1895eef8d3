/*
 * Plain data holder for one record with a name, several coded text fields and a selection flag,
 * used only through its get/set pairs. Only the implicit no-argument constructor exists, so a new
 * instance has every string null and the flag false until setters fill it. No accessor converts,
 * trims or validates, so dates and other values stay as whatever text was stored.
 */
package com.lorbevia.merchant.Entity;

public class Additive {

    /**
     * All seventeen fields are strings, including date, so any ordering or arithmetic on them must
     * parse them first.
     */
    private String name,basj,fname,useq,standard,date,id;
    private String scxkzhm,zxbz, scqydz,scqymc,ghsmc,zyyt,zycf,zzspmc,zdsyl,tjjmc;

    public String getTjjmc() {
        return tjjmc;
    }

    public void setTjjmc(String tjjmc) {
        this.tjjmc = tjjmc;
    }

    public String getZdsyl() {
        return zdsyl;
    }

    public void setZdsyl(String zdsyl) {
        this.zdsyl = zdsyl;
    }

    public String getZzspmc() {
        return zzspmc;
    }

    public void setZzspmc(String zzspmc) {
        this.zzspmc = zzspmc;
    }

    public String getZycf() {
        return zycf;
    }

    public void setZycf(String zycf) {
        this.zycf = zycf;
    }

    public String getZyyt() {
        return zyyt;
    }

    public void setZyyt(String zyyt) {
        this.zyyt = zyyt;
    }

    public String getGhsmc() {
        return ghsmc;
    }

    public void setGhsmc(String ghsmc) {
        this.ghsmc = ghsmc;
    }

    public String getScqymc() {
        return scqymc;
    }

    public void setScqymc(String scqymc) {
        this.scqymc = scqymc;
    }

    public String getScqydz() {
        return scqydz;
    }

    public void setScqydz(String scqydz) {
        this.scqydz = scqydz;
    }

    public String getScxkzhm() {
        return scxkzhm;
    }

    public void setScxkzhm(String scxkzhm) {
        this.scxkzhm = scxkzhm;
    }

    public String getZxbz() {
        return zxbz;
    }

    public void setZxbz(String zxbz) {
        this.zxbz = zxbz;
    }

    public String getBasj() {
        return basj;
    }

    public void setBasj(String basj) {
        this.basj = basj;
    }

    /**
     * Selection state kept apart from the record data; by JavaBeans naming, isChoosed and
     * setChoosed expose it as a property called choosed.
     */
    private boolean isChoosed;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * id is a string, and the class does not override equals, so two instances match by id only
     * when a caller compares the id texts.
     */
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

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getUseq() {
        return useq;
    }

    public void setUseq(String useq) {
        this.useq = useq;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
