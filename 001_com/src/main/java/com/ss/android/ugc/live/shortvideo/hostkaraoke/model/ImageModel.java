/*
 * Describes an image by its URI, candidate URL list, average colour and size, as read from JSON or
 * built from a Banner. Equality rests on the text that toString produces, which covers only the
 * URI and the URLs.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageModel implements IImageModel, Serializable {

    /**
     * Has no JSONField here. fastjson picks up the url_list key through the annotated getter and
     * setter instead.
     */
    @SerializedName("url_list")
    private List<String> mUrls;

    @SerializedName("uri")
    @JSONField(name="uri")
    private String mUri;

    @SerializedName("avg_color")
    @JSONField(name="avg_color")
    private String avgColor;

    @SerializedName("width")
    @JSONField(name="width")
    private int width;

    @SerializedName("height")
    @JSONField(name="height")
    private int height;

    /**
     * Starts with an empty list so getUrls is non-null until setUrls is given null.
     */
    public ImageModel() {
        mUrls = new ArrayList<>();
    }

    @Override
    public String getAvgColor() {
        return avgColor;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @JSONField(name="uri")
    @SerializedName("uri")
    @Override
    public String getUri() {
        return mUri;
    }

    @JSONField(name="url_list")
    @SerializedName("url_list")
    @Override
    public List<String> getUrls() {
        return mUrls;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Compares the string form, so avgColor, width and height don't affect equality, and a null
     * URI matches an empty one. Any object whose toString gives the same text counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        return StringUtils.equal(toString(), obj.toString());
    }

    /**
     * Builds a JSON-like string with no escaping. For uri "a" and urls ["x","y"] it gives
     * {"uri":"a","url_list":["x","y"]}. A null element shows as "null" inside quotes.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"uri\":");
        result.append("\"").append(mUri == null ? "" : mUri).append("\"");
        result.append(",");
        result.append("\"url_list\":");
        result.append("[");
        // A null list is written as an empty array, the same as an empty list.
        if (null != mUrls) {
            int size = mUrls.size();
            for (int i = 0; i < size; i++) {
                result.append("\"").append(mUrls.get(i)).append("\"");
                if (i != size - 1) {
                    result.append(",");
                }
            }
        }
        result.append("]");
        result.append("}");
        return result.toString();
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @JSONField(name="uri")
    @SerializedName("uri")
    public void setUri(String uri) {
        this.mUri = uri;
    }

    @JSONField(name="url_list")
    @SerializedName("url_list")
    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
