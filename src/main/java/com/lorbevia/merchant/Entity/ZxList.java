package com.lorbevia.merchant.Entity;

/**
 * A speciality block of the home tab (A4): picture path, where a tap leads (linkType, param, link) and title.
 */
public class ZxList {
    private String url;
    private String linkType;
    private String param;
    private String link;
    private String contenttitle;

    public ZxList(String url, String linkType, String param, String link, String contenttitle) {
        this.url = url;
        this.linkType = linkType;
        this.param = param;
        this.link = link;
        this.contenttitle = contenttitle;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getParam() {
        return param;
    }

    public String getLink() {
        return link;
    }

    public String getContenttitle() {
        return contenttitle;
    }
}
