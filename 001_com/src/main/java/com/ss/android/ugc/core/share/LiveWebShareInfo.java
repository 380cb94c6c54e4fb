/*
 * Holds the data for sharing a web page: title, description, image, page url and a separate
 * imShareUrl, plus flags and a source string for the share flow. The image string and its
 * ImageInfo are kept in step, because both constructors and setImage rebuild imageInfo from image.
 * Since the class is Serializable and imageInfo is not transient, Java serialization of an
 * instance also needs ImageInfo to be serializable.
 */
package com.ss.android.ugc.core.share;

import android.text.TextUtils;

import com.ss.android.ugc.core.image.ImageInfo;

import java.io.Serializable;

public class LiveWebShareInfo implements Serializable {
    private String description;
    private String from;
    /**
     * Defaults to true, unlike the other flags; neither constructor changes it, so only
     * setIgnoreHideMore can turn it off.
     */
    private boolean ignoreHideMore = true;
    private String image;
    private ImageInfo imageInfo;
    private String imShareUrl;
    private boolean isFromJsb;
    private String saveImagePath;
    private String title;
    private String url;

    public String getDescription() {
        return this.description;
    }

    public String getFrom() {
        return this.from;
    }

    public String getImage() {
        return this.image;
    }

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public String getSaveImagePath() {
        return this.saveImagePath;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFromJsb() {
        return this.isFromJsb;
    }

    public boolean isIgnoreHideMore() {
        return this.ignoreHideMore;
    }

    /**
     * Uses imShareUrl only when it is non-null and non-empty; for example, with imShareUrl "" and
     * url set, the url is returned, and if both are unset the result is null.
     */
    public String getShareUrlForIm() {
        if (!TextUtils.isEmpty(this.imShareUrl)) {
            return this.imShareUrl;
        }
        return this.url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unlike the other setters, returns this so it can be chained after construction.
     */
    public LiveWebShareInfo setFrom(String from) {
        this.from = from;
        return this;
    }

    public void setFromJsb(boolean fromJsb) {
        this.isFromJsb = fromJsb;
    }

    public void setIgnoreHideMore(boolean ignoreHideMore) {
        this.ignoreHideMore = ignoreHideMore;
    }

    public void setImShareUrl(String imShareUrl) {
        this.imShareUrl = imShareUrl;
    }

    public void setSaveImagePath(String saveImagePath) {
        this.saveImagePath = saveImagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Also replaces imageInfo so it matches the new image; an ImageInfo is built even when image
     * is null.
     */
    public void setImage(String image) {
        this.image = image;
        this.imageInfo = new ImageInfo(image, "");
    }

    /**
     * Leaves isFromJsb false, from and saveImagePath null, and ignoreHideMore true.
     */
    public LiveWebShareInfo(String title, String description, String image, String url, String imShareUrl) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.imageInfo = new ImageInfo(this.image, "");
        this.imShareUrl = imShareUrl;
    }

    /**
     * Same as the five-argument constructor, but also sets isFromJsb.
     */
    public LiveWebShareInfo(String title, String description, String image, String url, String imShareUrl, boolean isFromJsb) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.imageInfo = new ImageInfo(this.image, "");
        this.imShareUrl = imShareUrl;
        this.isFromJsb = isFromJsb;
    }
}
