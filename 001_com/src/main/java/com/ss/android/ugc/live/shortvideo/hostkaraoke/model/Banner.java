/*
 * Holds one banner entry read from JSON through Gson or fastjson under the snake_case keys on each
 * field. getImageModel turns the banner's image fields into an ImageModel. equalWithBanner
 * compares two banners field by field, including their URL lists in order.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Banner implements Serializable {

    @SerializedName("id")
    @JSONField(name="id")
    private int id;

    @SerializedName("url_list")
    @JSONField(name="url_list")
    private List<String> urlList;

    @SerializedName("uri")
    @JSONField(name="uri")
    private String uri;

    @SerializedName("avg_color")
    @JSONField(name="avg_color")
    private String avgColor;

    @SerializedName("schema_url")
    @JSONField(name="schema_url")
    private String schemaUrl;

    @SerializedName("title")
    @JSONField(name="title")
    private String title;

    @SerializedName("width")
    @JSONField(name="width")
    private int width;

    @SerializedName("height")
    @JSONField(name="height")
    private int height;

    /**
     * Carries no JSON key, so it is only filled by setImageModel or built lazily by getImageModel.
     */
    private ImageModel imageModel;

    public String getAvgColor() {
        return avgColor;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Builds the model from uri, urlList, avgColor, height and width on the first call and caches
     * it. Setter calls made after that first build are not reflected in the returned model unless
     * setImageModel replaces it.
     */
    public ImageModel getImageModel() {
        if (imageModel == null) {
            imageModel = new ImageModel();
            imageModel.setUri(uri);
            imageModel.setUrls(urlList);
            imageModel.setAvgColor(avgColor);
            imageModel.setHeight(height);
            imageModel.setWidth(width);
            return imageModel;
        }
        return imageModel;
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
     * Matches on id, title, uri, schemaUrl, width and height, then on urlList. avgColor and the
     * cached image model are ignored.
     */
    public boolean equalWithBanner(Banner otherBanner) {

        boolean result = false;

        if (this == otherBanner)
        {
            result = true;
        }
        else if (otherBanner != null)
        {
            // StringUtils.equal is used so that two null strings compare equal instead of
            // throwing.
            if (id == otherBanner.id &&
                    StringUtils.equal(title, otherBanner.title) &&
                    StringUtils.equal(uri, otherBanner.uri) &&
                    StringUtils.equal(schemaUrl, otherBanner.schemaUrl) &&
                    StringUtils.equal(title, otherBanner.title) &&
                    width == otherBanner.width &&
                    height == otherBanner.height)
            {

                // Two banners that agree on the scalar fields and both lack a URL list count as
                // equal.
                if ((urlList == null && otherBanner.urlList == null))
                {
                    return true;
                }

                // Exactly one null list means the banners differ, and result is still false here.
                if (urlList == null && otherBanner.urlList != null ||
                        urlList != null && otherBanner.urlList == null)
                {
                    return result;
                }

                // Lists must have the same length and equal elements at each index. For example,
                // ["a","b"] against ["b","a"] fails at index 0, and lists of different sizes leave
                // result false.
                if (urlList.size() == otherBanner.urlList.size())
                {
                    for (int i = 0; i < urlList.size(); i++) {
                        if (!StringUtils.equal(urlList.get(i), otherBanner.urlList.get(i)))
                        {
                            return result;
                        }
                    }
                    result = true;
                }

            }
        }

        return result;
    }
}
