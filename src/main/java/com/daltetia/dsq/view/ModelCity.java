/*
 * Plain holder pairing a city's code with its display text. The no-argument constructor leaves
 * both null until the setters fill them.
 */
package com.daltetia.dsq.view;

/**
 * A city: its code and its name.
 */
public class ModelCity {
    private String code;
    private String text;

    public ModelCity() {
    }

    public ModelCity(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
