/*
 * A banner that Gson fills from the JSON fields id, schema_url, url_list, width and height, with
 * getters only. Fields missing from the JSON keep Java defaults: 0 for the numbers and null for
 * the link and the URL list.
 */
package com.ss.android.ugc.core.depend.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HSBanner {
    @SerializedName("id")
    private long id;

    @SerializedName("schema_url")
    private String schemaUrl;

    @SerializedName("url_list")
    private List<String> urlList;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public long getId() {
        return id;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
