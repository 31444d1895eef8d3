package com.lorbevia.merchant.Entity;

/**
 * A slide of the home banner (findspreadcontent A1): where a tap leads (link, linkType, param) and its title.
 */
public class Lunbo_Entity {
    private String link;
    private String linkType;
    private String param;
    private String contenttitle;

    public Lunbo_Entity(String link, String linkType, String param, String contenttitle) {
        this.link = link;
        this.linkType = linkType;
        this.param = param;
        this.contenttitle = contenttitle;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getParam() {
        return param;
    }

    public String getContenttitle() {
        return contenttitle;
    }
}
