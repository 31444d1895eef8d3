/*
 * Mutable report record made with the no-argument constructor and filled through setters; id and
 * reportDate stay null until set, and the date is kept as plain text.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A food-poisoning report: id and report date. */
public class Poison implements Serializable {
    private String id;
    private String reportDate;

    public Poison() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
}
