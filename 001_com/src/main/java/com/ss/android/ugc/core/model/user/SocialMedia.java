/*
 * Describes one social-media entry for a user, read from JSON by Gson or fastjson through matching
 * key names on each field. It implements Serializable with no explicit serialVersionUID, so the
 * JVM computes one from the class shape, and changing the fields changes that value.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialMedia implements Serializable {
    @SerializedName("social_media_type")
    @JSONField(name = "social_media_type")
    private String socialMediaType;

    /**
     * The getter and setter keep this field's spelling, so renaming any of the three changes the
     * Java API but not the JSON key.
     */
    @SerializedName("social_media_name")
    @JSONField(name = "social_media_name")
    private String sociaMediaName;

    @SerializedName("scheme_url")
    @JSONField(name = "scheme_url")
    private String schemeUrl;

    /**
     * A plain int with no ordering applied in this class; a missing key gives 0.
     */
    @SerializedName("priority")
    @JSONField(name = "priority")
    private int priority;

    public String getSocialMediaType() {
        return socialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    public String getSociaMediaName() {
        return sociaMediaName;
    }

    public void setSociaMediaName(String sociaMediaName) {
        this.sociaMediaName = sociaMediaName;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
