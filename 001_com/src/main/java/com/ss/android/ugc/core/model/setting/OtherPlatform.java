/*
 * Settings model holding one download URL, which Gson reads from the "download_url" key; equality
 * is defined on that URL.
 */
package com.ss.android.ugc.core.model.setting;

import com.google.gson.annotations.SerializedName;

public class OtherPlatform {
    @SerializedName("download_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OtherPlatform otherPlatform = (OtherPlatform) obj;
        // Two instances are equal when both URLs are null or the URLs are equal strings. A null
        // URL never equals a non-null one.
        if (this.downloadUrl != null) {
            equal = this.downloadUrl.equals(otherPlatform.downloadUrl);
        } else if (otherPlatform.downloadUrl != null) {
            equal = false;
        }
        return equal;
    }
}
