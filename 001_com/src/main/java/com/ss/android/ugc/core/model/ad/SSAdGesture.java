/*
 * Describes a gesture animation by name, template and animation URLs and their MD5 values, as
 * mapped by Gson. Equality and hashing use only the name and the two MD5 values, so two gestures
 * that differ only in their URLs are equal.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdGesture {
    @SerializedName("anim_md5")
    private String animMd5;
    @SerializedName("anim_url")
    private String animUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("template_md5")
    private String templateMd5;
    @SerializedName("template_url")
    private String templateUrl;

    public String getAnimMd5() {
        return this.animMd5;
    }

    public String getAnimUrl() {
        return this.animUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getTemplateMd5() {
        return this.templateMd5;
    }

    public String getTemplateUrl() {
        return this.templateUrl;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, using 0 for null. With name and
        // templateMd5 null and animMd5 "a" the result is 97; with all three null it is 0.
        return ((((this.name != null ? this.name.hashCode() : 0) * 31) + (this.templateMd5 != null ? this.templateMd5.hashCode() : 0)) * 31) + (this.animMd5 != null ? this.animMd5.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The string form includes both URLs even though equality ignores them.
        return "SSAdGesture{name='" + this.name + "', templateUrl='" + this.templateUrl + "', animUrl='" + this.animUrl + "', templateMd5='" + this.templateMd5 + "', animMd5='" + this.animMd5 + "'}";
    }

    public void setAnimMd5(String animMd5) {
        this.animMd5 = animMd5;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplateMd5(String templateMd5) {
        this.templateMd5 = templateMd5;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SSAdGesture gesture = (SSAdGesture) o;
        // Each field comparison treats two nulls as equal and a single null as unequal, matching
        // the null handling in hashCode.
        if (this.name != null ? !this.name.equals(gesture.name) : gesture.name != null) {
            return false;
        }
        if (this.templateMd5 != null ? !this.templateMd5.equals(gesture.templateMd5) : gesture.templateMd5 != null) {
            return false;
        }
        return this.animMd5 != null ? this.animMd5.equals(gesture.animMd5) : gesture.animMd5 == null;
    }
}
