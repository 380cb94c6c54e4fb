/*
 * Text for a flash cell: a url, a body text and a title, each mapped under the same key by Gson
 * and fastjson. It only stores values; absent keys leave the fields null, so callers must check
 * before use.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class FlashCellInfo {
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    @SerializedName("text")
    @JSONField(name = "text")
    private String text;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
