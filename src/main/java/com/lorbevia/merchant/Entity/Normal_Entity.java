/*
 * Holds one item row of seven strings, all set together by the only constructor and changeable
 * later through setters.
 */
package com.lorbevia.merchant.Entity;

public class Normal_Entity {

    /**
     * Package-private and all strings, including cprice, so any price arithmetic must parse the
     * text first.
     */
    String id,cname,cguige,cprice,cx,img,zonge;

    /**
     * Argument order matches the field line: id, cname, cguige, cprice, cx, img, zonge. Every
     * argument is a String, so a swapped pair compiles and is stored silently under the wrong
     * name.
     */
    public Normal_Entity(String id, String cname, String cguige, String cprice, String cx, String img, String zonge) {
        this.id = id;
        this.cname = cname;
        this.cguige = cguige;
        this.cprice = cprice;
        this.cx = cx;
        this.img = img;
        this.zonge = zonge;
    }

    public String getZonge() {
        return zonge;
    }

    public void setZonge(String zonge) {
        this.zonge = zonge;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCguige() {
        return cguige;
    }

    public void setCguige(String cguige) {
        this.cguige = cguige;
    }

    public String getCprice() {
        return cprice;
    }

    public void setCprice(String cprice) {
        this.cprice = cprice;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }
}
