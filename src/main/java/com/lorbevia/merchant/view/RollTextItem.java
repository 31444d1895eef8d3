package com.lorbevia.merchant.View;

/**
 * A line of the "latest activities" ticker of the older home tab: the id it opens (param), its
 * text, its web link and the link type.
 */
public class RollTextItem {
    private String id;
    private String msg;
    private String link;
    private String linkType;

    public RollTextItem(String id, String msg, String link, String linkType) {
        this.id = id;
        this.msg = msg;
        this.link = link;
        this.linkType = linkType;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }
}
