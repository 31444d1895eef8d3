package com.lorbevia.merchant.Entity;

/**
 * A tile of the home tool grid (findspreadcontent A3): title, icon path, the link code (linkType) and its param.
 */
public class Zv_Entity {
    private String contenttitle;
    private String url;
    private String link;
    private String param;

    public Zv_Entity(String contenttitle, String url, String link, String param) {
        this.contenttitle = contenttitle;
        this.url = url;
        this.link = link;
        this.param = param;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getParam() {
        return param;
    }
}
