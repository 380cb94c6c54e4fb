/*
 * Holds an id, title and url that Gson and fastjson read from JSON keys of the same names, with
 * plain getters and setters and no checks, so a missing key leaves 0 or null.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class VideoCommodity {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
