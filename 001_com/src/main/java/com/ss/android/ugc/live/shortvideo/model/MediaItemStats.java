/*
 * Holds one item's id and its digg, comment, share and play counters, read through
 * IMediaItemStats. Media fills it from the "stats" object, with the same keys under Gson and
 * fastjson. Only the getters carry @Override.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMediaItemStats;

public class MediaItemStats implements IMediaItemStats {

    /**
     * The id is a long, like Media.id, while every counter below is an int.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    /**
     * The counters are int fields, so the largest value they can hold is 2,147,483,647. A missing
     * key leaves 0, which cannot be told apart from a real count of zero.
     */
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

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
