package com.lorbevia.merchant.Entity;

/**
 * A message of the shop (findmsg): id, type, time and text.
 */
public class Message_Entity {
    private String id;
    private int type;
    private String time;
    private String content;

    public Message_Entity(String id, int type, String time, String content) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
