/*
 * Carries an ad's title and schema URL, read through IMediaAdInfo. Media fills it from its
 * "ad_info" object, with the same keys under Gson and fastjson. Both fields stay null when their
 * keys are absent.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMediaAdInfo;

public class MediaAdInfo implements IMediaAdInfo {

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }
}
