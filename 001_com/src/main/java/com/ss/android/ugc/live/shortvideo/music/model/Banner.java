/*
 * Holds one banner entry parsed from JSON, with each key declared for both Gson and fastjson, and
 * turns its image fields into an ImageModel on demand. getImageModel builds that model once from
 * uri, urlList, avgColor, width and height and then keeps returning the cached copy.
 * equalWithBanner compares two banners field by field, including the URL list entry by entry.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class Banner implements Serializable {
    @SerializedName("avg_color")
    @JSONField(name = "avg_color")
    private String avgColor;
    @SerializedName("height")
    @JSONField(name = "height")
    private int height;
    @SerializedName("id")
    @JSONField(name = "id")
    private int id;
    /**
     * Not bound to a JSON key; it is filled either lazily by getImageModel or directly by
     * setImageModel.
     */
    private ImageModel imageModel;
    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;
    @SerializedName("uri")
    @JSONField(name = "uri")
    private String uri;
    @SerializedName("url_list")
    @JSONField(name = "url_list")
    private List<String> urlList;
    @SerializedName("width")
    @JSONField(name = "width")
    private int width;

    public String getAvgColor() {
        return this.avgColor;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Builds the model only while the cache is null, so setters called after the first call don't
     * change what is returned; calling setImageModel(null) makes the next call rebuild from the
     * current fields.
     */
    public ImageModel getImageModel() {
        if (this.imageModel == null) {
            this.imageModel = new ImageModel();
            this.imageModel.setUri(this.uri);
            this.imageModel.setUrls(this.urlList);
            this.imageModel.setAvgColor(this.avgColor);
            this.imageModel.setHeight(this.height);
            this.imageModel.setWidth(this.width);
        }
        return this.imageModel;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns true for the same instance; otherwise the argument must be non-null with equal id,
     * title, uri, schemaUrl, width and height, while avgColor and imageModel are not compared. The
     * two urlList null checks let through only pairs that are both null or both non-null, so the
     * size calls below never run on a null list.
     */
    public boolean equalWithBanner(Banner banner) {
        boolean result = false;
        if (this == banner) {
            result = true;
        } else if (banner != null && this.id == banner.id && StringUtils.equal(this.title, banner.title)
                && StringUtils.equal(this.uri, banner.uri) && StringUtils.equal(this.schemaUrl, banner.schemaUrl)
                && StringUtils.equal(this.title, banner.title) && this.width == banner.width
                && this.height == banner.height
                && (this.urlList != null || banner.urlList == null)
                && (this.urlList == null || banner.urlList != null)) {
            // Two null lists count as equal; lists of different sizes skip both branches and leave
            // result false.
            if (this.urlList == null && banner.urlList == null) {
                result = true;
            } else if (this.urlList.size() == banner.urlList.size()) {
                // Compares entries in order with StringUtils.equal; for ["a","b"] against
                // ["a","c"] the loop stops at index 1 and returns false.
                for (int i = 0; i < this.urlList.size(); i++) {
                    if (!StringUtils.equal(this.urlList.get(i), banner.urlList.get(i))) {
                        return result;
                    }
                }
                result = true;
            }
        }
        return result;
    }
}
