/*
 * Holds what getFileDownloadInfo found for one file: its path and name, its length on disk as
 * realBytes and the total parsed from its name.
 */
package com.ss.android.ugc.live.download2;

public class DownloadInfo2 {
    private String path;
    private long realBytes;
    private long totalBytes;
    private String realFileName;

    public String getPath() {
        return path;
    }

    public long getRealBytes() {
        return realBytes;
    }

    public String getRealFileName() {
        return realFileName;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * True when the disk length equals the total from the name; a fresh instance, with both values
     * at 0, also reports true.
     */
    public boolean isCompletely(){
        return totalBytes == realBytes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRealBytes(long realBytes) {
        this.realBytes = realBytes;
    }

    public void setRealFileName(String realFileName) {
        this.realFileName = realFileName;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
