/*
 * Built empty with the no-argument constructor and filled field by field through setters; every
 * field is null until set.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;
import java.util.List;

/** A purchase-ledger record: upload date, come-in date and its entries. */
public class Ledger implements Serializable {
    private String uploadDate;
    private String comeinDate;
    /**
     * getList returns null, not an empty list, until setList is called; setList keeps the caller's
     * own list object, so later changes to it show here.
     */
    private List<LedgerInfo> list;

    public Ledger() {
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getComeinDate() {
        return comeinDate;
    }

    public void setComeinDate(String comeinDate) {
        this.comeinDate = comeinDate;
    }

    public List<LedgerInfo> getList() {
        return list;
    }

    public void setList(List<LedgerInfo> list) {
        this.list = list;
    }
}
