/*
 * Mutable record created empty and filled field by field through setters; all four strings are
 * null until set.
 */
package com.lorbevia.merchant.Entity;

import java.io.Serializable;

/** A food-sample record: id, sample date and time, and meal type (1-5). */
public class Sample implements Serializable {
    private String id;
    private String sampleDate;
    private String sampleTime;
    /**
     * setSampleType accepts any string, so keeping the meal type within 1 to 5 is up to callers;
     * nothing here rejects a value like "7".
     */
    private String sampleType;

    public Sample() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSampleDate() {
        return sampleDate;
    }

    public void setSampleDate(String sampleDate) {
        this.sampleDate = sampleDate;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }
}
