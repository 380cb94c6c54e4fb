package com.ss.android.ugc.live.shortvideo;

/**
 * The cover shown for the newest draft: its image file, the video's size and when the draft was
 * created.
 */
public class DraftCoverEntity {
    private String coverPath;
    private int videoWidth;
    private int videoHeight;
    private String createTime;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
