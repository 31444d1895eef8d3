/*
 * Mutable id and name pair created empty and filled by setters; both stay null until set, so code
 * showing the name should guard against null.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A supplier of the purchase ledger: id and name. */
public class LedgerSupplier implements Serializable {
    private String id;
    private String name;

    public LedgerSupplier() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
