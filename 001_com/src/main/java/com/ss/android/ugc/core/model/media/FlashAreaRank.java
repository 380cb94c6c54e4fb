/*
 * Entry holding an ImageModel icon, a title and a schema URL, mapped for Gson and fastjson under
 * the keys icon, title and schema_url.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class FlashAreaRank {
    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    /**
     * Kept as a plain string that nothing here parses or checks. Null when schema_url is missing.
     */
    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

}
