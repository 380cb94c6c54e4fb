/*
 * Plain model of a family badge with an icon, a name and a url, each mapped under the same key by
 * Gson and fastjson. It has no logic beyond getters and setters, and absent keys leave the fields
 * null.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class FamilyInfo {
    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    @SerializedName("name")
    @JSONField(name = "name")
    private String name;

    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
