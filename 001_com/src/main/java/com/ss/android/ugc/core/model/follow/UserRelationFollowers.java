/*
 * Read-only Gson model holding a name, an icon, a fans count and a schema URL. It has no setters,
 * so values come only from deserialization.
 */
package com.ss.android.ugc.core.model.follow;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class UserRelationFollowers {
    @SerializedName("name")
    private String name;

    /**
     * The JSON key icon fills iconUrl, which holds an ImageModel rather than a URL string.
     */
    @SerializedName("icon")
    private ImageModel iconUrl;

    @SerializedName("fans_count")
    private long fansCount;

    @SerializedName("schema_url")
    private String schemaUrl;

    public String getName() {
        return name;
    }

    public ImageModel getIconUrl() {
        return iconUrl;
    }

    public long getFansCount() {
        return fansCount;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
