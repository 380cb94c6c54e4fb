/*
 * Holds a share source's description parsed from JSON: a title, app name, image title and image, a
 * package name and a link. Each field binds one key under matching Gson and fastjson annotations.
 * Each is exposed through a plain getter and setter pair.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class ShareSourceInfo {
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("app_name")
    @JSONField(name = "app_name")
    private String appName;

    @SerializedName("img_title")
    @JSONField(name = "img_title")
    private String imgTitle;

    /**
     * Despite its name this field holds an ImageModel, not a string URL.
     */
    @SerializedName("img_url")
    @JSONField(name = "img_url")
    private ImageModel imgUrl;

    @SerializedName("pkg_name")
    @JSONField(name = "pkg_name")
    private String pkgName;

    /**
     * The key here is "schema_url", while PromoterInfo and OperateInfo use "scheme_url". The
     * literal must match what the JSON sends.
     */
    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public ImageModel getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ImageModel imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

}
