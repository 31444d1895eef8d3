/*
 * Describes one staff member with a name, picture url, id, position id and further detail strings,
 * plus a selection flag. The constructor fills only four fields, and the rest are set afterwards
 * through setters.
 */
package com.lorbevia.merchant.Entity;

public class Staff {
    /**
     * Nine private strings; the constructor never touches no, typename, healthpic, healthdate or
     * positiontime.
     */
    private String name, imgUrl, id, positionid,no,typename,healthpic,healthdate,positiontime;

    public String getPositiontime() {
        return positiontime;
    }

    public void setPositiontime(String positiontime) {
        this.positiontime = positiontime;
    }

    public String getHealthdate() {
        return healthdate;
    }

    public void setHealthdate(String healthdate) {
        this.healthdate = healthdate;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getHealthpic() {
        return healthpic;
    }

    public void setHealthpic(String healthpic) {
        this.healthpic = healthpic;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * With no no-argument constructor, every Staff needs these four values up front; for example,
     * new Staff(name, imgUrl, id, positionid) leaves getNo() returning null until setNo is called.
     */
    public Staff(String name, String imgUrl, String id, String positionid) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.id = id;
        this.positionid = positionid;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Starts false; isChoosed and setChoosed expose it to JavaBeans tools as the property choosed.
     */
    private boolean isChoosed;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }
}
