// Stand-in for the media recording library (medialib)'s FFmpegMediaMetadataRetriever (not served by any registry).
package com.ss.android.medialib.coexist;

public class FFmpegMediaMetadataRetriever {
    public void setDataSource(String p0) {}
    public String extractMetadata(String p0) { return null; }
    public void release() {}
}
