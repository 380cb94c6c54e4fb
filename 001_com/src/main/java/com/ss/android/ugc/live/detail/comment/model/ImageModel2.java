/*
 * Describes a comment image in two sizes, each with a uri, a url list, a width and a height, plus
 * a shared format string. Every mapped field carries the same snake_case key for both Gson and
 * fastjson, so either library reads and writes the same JSON shape. clickType is the one field
 * without a key and is meant to be set through setClickType.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageModel2 {
    @SerializedName("format")
    @JSONField(name = "format")
    private String format;
    /**
     * Dimensions are plain ints, so they read as 0 when the key is missing from the JSON.
     */
    @SerializedName("large_height")
    @JSONField(name = "large_height")
    private int largeHeight;
    @SerializedName("large_uri")
    @JSONField(name = "large_uri")
    private String largeUri;
    /**
     * List fields stay null when their key is absent, so check them before indexing or iterating.
     */
    @SerializedName("large_url_list")
    @JSONField(name = "large_url_list")
    private List<String> largeUrlList;
    @SerializedName("large_width")
    @JSONField(name = "large_width")
    private int largeWidth;
    @SerializedName("small_height")
    @JSONField(name = "small_height")
    private int smallHeight;
    @SerializedName("small_uri")
    @JSONField(name = "small_uri")
    private String smallUri;
    @SerializedName("small_url_list")
    @JSONField(name = "small_url_list")
    private List<String> smallUrlList;
    @SerializedName("small_width")
    @JSONField(name = "small_width")
    private int smallWidth;
    /**
     * It has no explicit key, unlike every other field, so each library falls back to its own
     * default naming for it.
     */
    private int clickType;

    public int getClickType() {
        return clickType;
    }

    public String getFormat() {
        return format;
    }

    public int getLargeHeight() {
        return largeHeight;
    }

    public String getLargeUri() {
        return largeUri;
    }


    public List<String> getLargeUrlList() {
        return largeUrlList;
    }

    public int getLargeWidth() {
        return largeWidth;
    }

    public int getSmallHeight() {
        return smallHeight;
    }

    public String getSmallUri() {
        return smallUri;
    }

    public List<String> getSmallUrlList() {
        return smallUrlList;
    }

    public int getSmallWidth() {
        return smallWidth;
    }


    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLargeHeight(int largeHeight) {
        this.largeHeight = largeHeight;
    }

    public void setLargeUri(String largeUri) {
        this.largeUri = largeUri;
    }

    public void setLargeUrlList(List<String> largeUrlList) {
        this.largeUrlList = largeUrlList;
    }

    public void setLargeWidth(int largeWidth) {
        this.largeWidth = largeWidth;
    }

    public void setSmallHeight(int smallHeight) {
        this.smallHeight = smallHeight;
    }

    public void setSmallUri(String smallUri) {
        this.smallUri = smallUri;
    }

    public void setSmallUrlList(List<String> smallUrlList) {
        this.smallUrlList = smallUrlList;
    }

    public void setSmallWidth(int smallWidth) {
        this.smallWidth = smallWidth;
    }
}
