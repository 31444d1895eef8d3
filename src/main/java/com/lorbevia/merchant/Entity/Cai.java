/*
 * Holds one dish as a mutable bean: the no-arg constructor leaves every text field null until the
 * setters fill it, and the checked flag starts false. Because it is Serializable, it can travel in
 * a Bundle or an Intent extra.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A dish: id, name, picture, price, recommended and spicy flags, its category id, and whether it is checked. */
public class Cai implements Serializable {
    private String id;
    private String name;
    private String imgUrl;
    /**
     * The price is kept as text.
     */
    private String price;
    /**
     * The recommended and spicy flags are both stored as the text they were given as.
     */
    private String recommend;
    private String spicy;
    /**
     * Id of the category the dish belongs to.
     */
    private String typeid;
    /**
     * Checked state for list screens, separate from the dish's own data; it is false until set.
     */
    private boolean isChoosed;

    public Cai() {
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getSpicy() {
        return spicy;
    }

    public void setSpicy(String spicy) {
        this.spicy = spicy;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
