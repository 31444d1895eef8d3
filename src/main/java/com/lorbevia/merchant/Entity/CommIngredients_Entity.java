/*
 * Holds one ingredient entry as a serializable set of plain values: integer counters and limits,
 * promotion settings, two ids, an image, a title, spec and unit text, and two prices. The
 * constructor fills all fifteen fields at once. Each getter or setter reads or replaces one field
 * with no checks, so any int, negative or zero, and any String, including null, is kept exactly as
 * given. Prices stay Strings, so any arithmetic on them is left to callers.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class CommIngredients_Entity implements Serializable {
    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the setters.
     */
    int Kccount;
    String marketprice;
    String promoType;
    int isPromo;
    int promoCount;
    int buyCount;
    int buyMax;
    int minquantity;
    String in_id;
    String id;
    String image;
    String title;
    String specname;
    String unit;
    String saleprice;

    /**
     * Neighbouring parameters share types (isPromo through minquantity are five ints, in_id
     * through saleprice seven Strings), so swapping two of them still compiles.
     */
    public CommIngredients_Entity(int kccount, String marketprice, String promoType, int isPromo, int promoCount, int buyCount, int buyMax, int minquantity, String in_id, String id, String image, String title, String specname, String unit, String saleprice) {
        // The field is capitalised and the parameter is not, so no this. is needed; renaming
        // either to match would turn this into a self-assignment.
        Kccount = kccount;
        this.marketprice = marketprice;
        this.promoType = promoType;
        this.isPromo = isPromo;
        this.promoCount = promoCount;
        this.buyCount = buyCount;
        this.buyMax = buyMax;
        this.minquantity = minquantity;
        this.in_id = in_id;
        this.id = id;
        this.image = image;
        this.title = title;
        this.specname = specname;
        this.unit = unit;
        this.saleprice = saleprice;
    }

    public int getMinquantity() {
        return minquantity;
    }

    public void setMinquantity(int minquantity) {
        this.minquantity = minquantity;
    }

    public int getKccount() {
        return Kccount;
    }

    public void setKccount(int kccount) {
        Kccount = kccount;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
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

    public String getIn_id() {
        return in_id;
    }

    public void setIn_id(String in_id) {
        this.in_id = in_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }
}
