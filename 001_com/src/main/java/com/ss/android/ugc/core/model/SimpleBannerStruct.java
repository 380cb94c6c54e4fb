/*
 * Gson-mapped banner with an image, a url and a title. The image key is parsed into an ImageModel,
 * so its nested uri and url_list keys follow that class's mapping.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class SimpleBannerStruct {
    @SerializedName("image")
    private ImageModel imageEntry;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    public ImageModel getImageEntry() {
        return imageEntry;
    }

    public void setImageEntry(ImageModel imageEntry) {
        this.imageEntry = imageEntry;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
