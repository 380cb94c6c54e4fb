/*
 * Maps a plugin's package name, version code and md5 string from JSON using Gson keys only,
 * storing each as given; this class never computes or compares the md5, so checking a file against
 * it is up to the caller.
 */
package com.ss.android.ugc.core.model.model;

import com.google.gson.annotations.SerializedName;

public class PluginInfo {
    @SerializedName("package_name")
    private String packageName;

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("md5")
    private String md5;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
