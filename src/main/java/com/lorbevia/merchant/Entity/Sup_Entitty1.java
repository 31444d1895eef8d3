package com.lorbevia.merchant.Entity;

/**
 * One of the three advert pictures of the home tab (A6): title, where a tap leads (linkType, param, link) and the picture path.
 */
public class Sup_Entitty1 {
    private String contenttitle;
    private String linkType;
    private String param;
    private String url;
    private String link;

    public Sup_Entitty1(String contenttitle, String linkType, String param, String url, String link) {
        this.contenttitle = contenttitle;
        this.linkType = linkType;
        this.param = param;
        this.url = url;
        this.link = link;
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

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
