/*
 * Holds one wallet record as read-only values: time, amount, remark, record type and third-party
 * type, each set once through the constructor.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A wallet record: time, amount, remark, record type and third-party type (0 when none). */
public class Bal_Entity1 implements Serializable {
    String updateDate;
    /**
     * The amount is kept as text, so it is shown exactly as it was given.
     */
    String value;
    String remark;
    int type;
    /**
     * Third-party type, which is 0 when there is none.
     */
    int thirdtype;

    public Bal_Entity1(String updateDate, String value, String remark, int type, int thirdtype) {
        this.updateDate = updateDate;
        this.value = value;
        this.remark = remark;
        this.type = type;
        this.thirdtype = thirdtype;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public int getThirdtype() {
        return thirdtype;
    }
}
