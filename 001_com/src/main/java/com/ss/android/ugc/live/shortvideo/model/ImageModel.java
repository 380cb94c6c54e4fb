/*
 * Describes a remote image in JSON: a uri, a list of URLs, an average colour and a pixel size.
 * Gson reads it through the field annotations, and fastjson through the annotated fields and
 * accessors. toString renders only the uri and the URL list as a JSON-like string, and equals
 * compares those strings, so width, height and avgColor do not affect equality.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageModel implements IImageModel, Serializable {
    @JSONField(name = "avg_color")
    @SerializedName("avg_color")
    private String avgColor;
    @JSONField(name = "height")
    @SerializedName("height")
    private int height;
    @JSONField(name = "uri")
    @SerializedName("uri")
    private String mUri;
    /**
     * Starts as an empty list, so a fresh instance prints url_list as []; setUrls may replace it
     * with null, which toString also prints as [].
     */
    @SerializedName("url_list")
    private List<String> mUrls = new ArrayList<>();
    @JSONField(name = "width")
    @SerializedName("width")
    private int width;

    public String getAvgColor() {
        return this.avgColor;
    }

    public int getHeight() {
        return this.height;
    }

    @JSONField(name = "uri")
    @SerializedName("uri")
    public String getUri() {
        return this.mUri;
    }

    @JSONField(name = "url_list")
    @SerializedName("url_list")
    public List<String> getUrls() {
        return this.mUrls;
    }

    public int getWidth() {
        return this.width;
    }

    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Writes each URL wrapped in quotes with commas between them and no escaping; a null uri
     * prints as an empty string. Example: uri a with URLs x and y yields
     * {"uri":"a","url_list":["x","y"]}.
     */
    public String toString() {
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{").append("\"uri\":").append("\"").append(this.mUri == null ? ""
            : this.mUri).append("\",").append("\"url_list\":").append("[");
        if (this.mUrls != null) {
            int size = this.mUrls.size();
            while (i < size) {
                stringBuilder.append("\"").append(this.mUrls.get(i)).append("\"");
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
                i++;
            }
        }
        stringBuilder.append("]}");
        return stringBuilder.toString();
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @JSONField(name = "uri")
    @SerializedName("uri")
    public void setUri(String uri) {
        this.mUri = uri;
    }

    @JSONField(name = "url_list")
    @SerializedName("url_list")
    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Any object whose toString text matches counts as equal, even one of another class; null
     * gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return StringUtils.equal(toString(), obj.toString());
    }
}
