/*
 * Carries a user's level number with its icon image and a schema link, filled by Gson or fastjson
 * from the level, icon and schema_url keys. Getters and setters pass values through unchanged, and
 * a missing key leaves level at 0 and the other two null.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class UserLevelStruct {
    @SerializedName("level")
    @JSONField(name = "level")
    private int level;

    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

}
