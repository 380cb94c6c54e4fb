/*
 * Gson-mapped triple of text, url and color, all kept as raw strings with getters and setters. A
 * missing key leaves its field null, and nothing is parsed or checked here.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class Protocol {
    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

    @SerializedName("color")
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
