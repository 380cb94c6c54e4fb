// Stand-in for the ByteDance TTUploader SDK: the result of one uploaded video.
package com.ss.ttuploader;

public class TTVideoInfo {
    public String mVideoId;
    public String mCoverUri;
    public String mCoverUrl;
}
