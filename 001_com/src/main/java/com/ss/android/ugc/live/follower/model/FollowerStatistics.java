/*
 * Carries a week of follower statistics as Gson reads them from the week_statistics block: six
 * counts, a title and content text, and two string lists for highlighting. Fields are
 * package-private, so code in this package may set them directly; the getters and setters just
 * pass values through.
 */
package com.ss.android.ugc.live.follower.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowerStatistics {
    /**
     * JSON keys differ from field names here and below, such as active_fans into fansCount and
     * flame into flameNum, so renaming a field keeps the mapping but changing a key breaks it.
     */
    @SerializedName("active_fans")
    long fansCount;

    @SerializedName("flame")
    long flameNum;

    @SerializedName("new_fans")
    long newAddFans;

    @SerializedName("praise")
    long praiseTimes;

    @SerializedName("comment")
    long commentTimes;

    @SerializedName("video_view")
    long videoViewTimes;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    /**
     * Both lists are stored as received; nothing here checks that their strings occur in title or
     * content, and they stay null when the keys are absent.
     */
    @SerializedName("title_highlight")
    List<String> titleHighlight;

    @SerializedName("content_highlight")
    List<String> contentHighlight;

    public long getCommentTimes() {
        return commentTimes;
    }

    public String getContent() {
        return content;
    }

    /**
     * Spelled getContentHightList but returns the content_highlight list, paired with
     * setContentHightList below.
     */
    public List<String> getContentHightList() {
        return contentHighlight;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getFlameNum() {
        return flameNum;
    }

    public long getNewAddFans() {
        return newAddFans;
    }

    public long getPraiseTimes() {
        return praiseTimes;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTitleHighLight() {
        return titleHighlight;
    }

    public long getVideoViewTimes() {
        return videoViewTimes;
    }

    public void setCommentTimes(long commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentHightList(List<String> contentHightList) {
        this.contentHighlight = contentHightList;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public void setFlameNum(long flameNum) {
        this.flameNum = flameNum;
    }

    public void setNewAddFans(long newAddFans) {
        this.newAddFans = newAddFans;
    }

    public void setPraiseTimes(long praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleHighLight(List<String> titleHighLight) {
        this.titleHighlight = titleHighLight;
    }

    public void setVideoViewTimes(long videoViewTimes) {
        this.videoViewTimes = videoViewTimes;
    }

}
