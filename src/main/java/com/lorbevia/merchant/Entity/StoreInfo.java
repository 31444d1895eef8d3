/*
 * Holds supplier group data fixed at construction, plus three booleans that screens flip through
 * setters, all starting false because the constructor leaves them unset. Freight and offerprice
 * are strings, so comparing a subtotal with the free-delivery threshold means parsing them first.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/**
 * A supplier group of the basket: id, name, freight, free-delivery threshold (offerprice), delivery
 * mode, and the group's check and edit states on the basket and order screens.
 */
public class StoreInfo implements Serializable {
    String id, name, freight, offerprice;
    int distribution;
    boolean choosed;
    boolean editor;
    /**
     * Separate from editor: setting one never changes the other, so code that switches edit modes
     * must set each flag itself.
     */
    boolean actionBarEditor;

    public StoreInfo(String id, String name, String freight, String offerprice, int distribution) {
        this.id = id;
        this.name = name;
        this.freight = freight;
        this.offerprice = offerprice;
        this.distribution = distribution;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFreight() {
        return freight;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public int getDistribution() {
        return distribution;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public boolean isActionBarEditor() {
        return actionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        this.actionBarEditor = actionBarEditor;
    }
}
