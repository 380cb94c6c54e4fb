/*
 * Carries per-item counters bound from JSON. Each field is tagged with the same key for Gson and
 * fastjson, so either parser maps it the same way. Instances are plain holders: setters store
 * values as given, with no validation or clamping.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class MediaItemStats {
    /**
     * A missing key leaves a field at Java's default of 0, so zero can mean either an absent value
     * or a real count of none.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("digg_count")
    @JSONField(name = "digg_count")
    private int diggCount;

    @SerializedName("comment_count")
    @JSONField(name = "comment_count")
    private int commentCount;

    @SerializedName("share_count")
    @JSONField(name = "share_count")
    private int shareCount;

    @SerializedName("play_count")
    @JSONField(name = "play_count")
    private int playCount;

    /**
     * Unlike the other counters this one is a long, matching id; narrowing it to int would lose
     * values above 2147483647.
     */
    @SerializedName("flame_count")
    @JSONField(name = "flame_count")
    private long flameCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getFlameCount() {
        return flameCount;
    }

    public void setFlameCount(long flameCount) {
        this.flameCount = flameCount;
    }

}
