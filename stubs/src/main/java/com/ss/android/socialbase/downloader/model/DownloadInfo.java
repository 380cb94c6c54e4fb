// Stand-in for the socialbase downloader's task record (not served by any registry): url, status and progress of one download.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private int id;
    private String url;
    private int status;
    private long curBytes;
    private long totalBytes;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
