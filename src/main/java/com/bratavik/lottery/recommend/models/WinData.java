/*
 * Read-only holder of one win figure: a label, a numeric value as a float and an optional
 * preformatted text.
 */
package com.bratavik.lottery.recommend.models;

/**
 * One win figure: its label, its value in percent and, when set, the text to show instead.
 */
public class WinData {
    private String nameText;
    private String dataText;
    private float data;

    public String getNameText() {
        return nameText;
    }

    public String getDataText() {
        return dataText;
    }

    public float getData() {
        return data;
    }
}
