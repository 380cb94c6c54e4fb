/*
 * Carries a package's download state from JSON using Gson keys only: a status code plus the bytes
 * downloaded and the total bytes. No fraction is computed here. A caller dividing downloadedBytes
 * by totalBytes must handle a total of 0, which is what a missing key leaves. The division must
 * also be in floating point, since 50 of 200 in long arithmetic gives 0.
 */
package com.ss.android.ugc.core.model.model;

import com.google.gson.annotations.SerializedName;

public class PluginDownloadInfo {
    @SerializedName("package_name")
    private String packageName;

    @SerializedName("status")
    private int status;

    @SerializedName("downloaded_bytes")
    private long downloadedBytes;

    @SerializedName("total_bytes")
    private long totalBytes;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
