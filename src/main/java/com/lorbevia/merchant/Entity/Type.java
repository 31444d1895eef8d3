/*
 * Serializable description of one spec entry: ids, names, icon, spec name, sale price, unit,
 * supplier ids, two counts and a flag. The thirteen-argument constructor fills these core fields,
 * and the twenty-argument one first delegates to it with this(...) and then sets the promotion and
 * stock fields. Those extra fields have getters but no setters, so they are fixed once the object
 * is built. An object made with the shorter constructor keeps them at null and zero.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

public class Type implements Serializable{

    /**
     * Every string here is stored as given, and saleprice stays text, so totals need parsing
     * first.
     */
    private String id,typename,typeiconurl,specname,saleprice,unit,guigeId,supEn_id,supEn_name,sid;

    /**
     * count and counts are independent ints, each set by its own constructor argument and setter;
     * nothing ties one to the other.
     */
    private int count,counts;
    private boolean isok;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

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
     * The argument order starts with sid, not id, and differs from the field declaration order, so
     * callers must follow this signature exactly: count sits between typeiconurl and specname, and
     * counts and isok come last.
     */
    public Type(String sid, String id, String typename, String typeiconurl, int count, String specname, String saleprice, String unit, String guigeId, String supEn_id, String supEn_name, int counts, boolean isok) {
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
    }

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

    // Promotion and stock of the spec, as in Type1 (the promotion search fills them).
    private String marketprice, promoType;
    private int isPromo, promoCount, buyCount, buyMax, Kccount;

    /**
     * The seven promotion and stock values come first, followed by the same thirteen arguments as
     * the base constructor in the same order. The this(...) call must be the first statement, so
     * the core fields are set before the promotion fields.
     */
    public Type(String marketprice, String promoType, int isPromo, int promoCount, int buyCount, int buyMax, int kccount, String sid, String id, String typename, String typeiconurl, int count, String specname, String saleprice, String unit, String guigeId, String supEn_id, String supEn_name, int counts, boolean isok) {
        this(sid, id, typename, typeiconurl, count, specname, saleprice, unit, guigeId, supEn_id, supEn_name, counts, isok);
        this.marketprice = marketprice;
        this.promoType = promoType;
        this.isPromo = isPromo;
        this.promoCount = promoCount;
        this.buyCount = buyCount;
        this.buyMax = buyMax;
        // The field is Kccount with a capital K, so it is distinct from the parameter kccount and
        // needs no this.
        Kccount = kccount;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getPromoType() {
        return promoType;
    }

    public int getIsPromo() {
        return isPromo;
    }

    public int getPromoCount() {
        return promoCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyMax() {
        return buyMax;
    }

    public int getKccount() {
        return Kccount;
    }
}
