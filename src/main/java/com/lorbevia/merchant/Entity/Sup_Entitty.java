package com.lorbevia.merchant.Entity;

/**
 * A hot product of the home tab (A5): name, where a tap leads (linkType, param, link), image and shown price.
 */
public class Sup_Entitty {
    private String contenttitle;
    private String linkType;
    private String param;
    private String img;
    private String link;
    private String price;

    public Sup_Entitty(String contenttitle, String linkType, String param, String img, String link, String price) {
        this.contenttitle = contenttitle;
        this.linkType = linkType;
        this.param = param;
        this.img = img;
        this.link = link;
        this.price = price;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getParam() {
        return param;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }
}
