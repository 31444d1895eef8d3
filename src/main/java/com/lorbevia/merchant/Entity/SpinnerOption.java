package com.lorbevia.merchant.Entity;

/** An option of a spinner: the value sent (an id) and the text shown. */
public class SpinnerOption {
    private String value;
    private String text;

    public SpinnerOption(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
