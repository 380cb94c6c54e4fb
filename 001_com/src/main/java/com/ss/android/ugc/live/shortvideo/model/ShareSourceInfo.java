/*
 * Holds the data for a shared item's source: a title, app name, image title, an ImageModel image,
 * package name and schema url. Each field is mapped from the same JSON key under fastjson and Gson
 * and read through IShareSourceInfo getters. There is no equals or hashCode, so two instances with
 * the same values are different keys in a hash set or map.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IShareSourceInfo;

public class ShareSourceInfo implements IShareSourceInfo {
    @JSONField(name = "title")
    @SerializedName("title")
    private String title;

    @JSONField(name = "app_name")
    @SerializedName("app_name")
    private String appName;

    @JSONField(name = "img_title")
    @SerializedName("img_title")
    private String imgTitle;

    /**
     * Despite the url name, this field is typed as ImageModel, so the value under img_url is read
     * as an ImageModel object rather than a bare string.
     */
    @JSONField(name = "img_url")
    @SerializedName("img_url")
    private ImageModel imgUrl;

    @JSONField(name = "pkg_name")
    @SerializedName("pkg_name")
    private String pkgName;

    @JSONField(name = "schema_url")
    @SerializedName("schema_url")
    private String schemaUrl;

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getImgTitle() {
        return imgTitle;
    }

    @Override
    public ImageModel getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getSchemaUrl() {
        return schemaUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public void setImgUrl(ImageModel imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
