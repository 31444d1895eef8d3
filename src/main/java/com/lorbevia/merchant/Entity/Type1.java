/*
 * Serializable value object for one product spec, combining prices, promotion counters and limits,
 * product and spec ids, a display name and icon, spec and unit text, a supplier-side id and name,
 * a second quantity, an editable flag and a class name. The 21-argument constructor fills every
 * field, and each field then has its own getter and setter with no validation, defaults or derived
 * values, so the object only ever holds what its caller put in.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; changing any
 * field breaks reading instances serialized before the change.
 */
public class Type1 implements Serializable {

    /**
     * Both prices, this and saleprice, are kept as Strings exactly as supplied, so comparing or
     * summing them needs parsing by the caller.
     */
    private String marketprice;

    private String promoType;

    /**
     * An int rather than a boolean; this class gives its values no meaning and accepts any number.
     */
    private int isPromo;
    private int promoCount;
    private int buyCount;
    private int buyMax;
    /**
     * Capitalised unlike its constructor parameter and setter argument, which is what lets those
     * assignments omit this.; renaming it to kccount would make them self-assignments.
     */
    private int Kccount;
    /**
     * 商品ID
     */
    private String sid;
    /**
     * 规格ID
     */
    private String id;
    /**
     * 商品名
     */
    private String typename;
    /**
     * 商品URL
     */
    private String typeiconurl;
    /**
     * 人气值
     */
    private int count;
    /**
     * 规格内容示例（一斤）
     */
    private String specname;
    /**
     * 销售价格
     */
    private String saleprice;
    /**
     * 规格名称 1斤，2斤
     */
    private String unit;
    /**
     * 规格ID
     */
    private String guigeId;
    private String supEn_id;//营养师id
    private String supEn_name;//营养师名字
    /**
     * 主食数量
     */
    private int counts;
    /**
     * 是否可以编辑
     */
    private boolean isok;
    private String classname;


    /**
     * Neighbouring parameters share types (isPromo through kccount are five ints, sid through
     * typeiconurl four Strings), so a transposed pair compiles silently.
     */
    public Type1(String marketprice, String promoType, int isPromo, int promoCount, int buyCount, int buyMax, int kccount, String sid, String id, String typename, String typeiconurl, int count, String specname, String saleprice, String unit, String guigeId, String supEn_id, String supEn_name, int counts, boolean isok, String classname) {
        this.marketprice = marketprice;
        this.promoType = promoType;
        this.isPromo = isPromo;
        this.promoCount = promoCount;
        this.buyCount = buyCount;
        this.buyMax = buyMax;
        Kccount = kccount;
        this.sid = sid;
        this.id = id;
        this.typename = typename;
        this.typeiconurl = typeiconurl;
        this.count = count;
        this.specname = specname;
        this.saleprice = saleprice;
        this.unit = unit;
        this.guigeId = guigeId;
        this.supEn_id = supEn_id;
        this.supEn_name = supEn_name;
        this.counts = counts;
        this.isok = isok;
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public int getIsPromo() {
        return isPromo;
    }

    public void setIsPromo(int isPromo) {
        this.isPromo = isPromo;
    }

    public int getPromoCount() {
        return promoCount;
    }

    public void setPromoCount(int promoCount) {
        this.promoCount = promoCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getBuyMax() {
        return buyMax;
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
    }

    public int getKccount() {
        return Kccount;
    }

    public void setKccount(int kccount) {
        Kccount = kccount;
    }

    /**
     * counts is a separate field from count, read through getCounts versus getCount; a one-letter
     * slip reads the other value without any error.
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * The read accessor is isok() while the writer is setIsok(), so the two do not follow one
     * shared get/set naming pattern.
     */
    public boolean isok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getSupEn_id() {
        return supEn_id;
    }

    public void setSupEn_id(String supEn_id) {
        this.supEn_id = supEn_id;
    }

    public String getSupEn_name() {
        return supEn_name;
    }

    public void setSupEn_name(String supEn_name) {
        this.supEn_name = supEn_name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Stored independently of id; nothing here keeps the two values in step.
     */
    public String getGuigeId() {
        return guigeId;
    }

    public void setGuigeId(String guigeId) {
        this.guigeId = guigeId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeiconurl() {
        return typeiconurl;
    }

    public void setTypeiconurl(String typeiconurl) {
        this.typeiconurl = typeiconurl;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }
}
