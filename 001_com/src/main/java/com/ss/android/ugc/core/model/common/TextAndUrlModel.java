/*
 * Holds a text string and a URL that Gson reads from the keys "text" and "url". Each stays null
 * when its key is absent.
 */
package com.ss.android.ugc.core.model.common;

import com.google.gson.annotations.SerializedName;

public class TextAndUrlModel {
    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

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

}
