/*
 * Gson model for the result of liking a reply: the comment id, its total digg count and the
 * current user's own digg value, read from comment_id, digg_count and user_digg. likeReply unwraps
 * it from the response data.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.google.gson.annotations.SerializedName;

public class CommentDigg {
    @SerializedName("comment_id")
    private long commentId;
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("user_digg")
    private int userDigg;

    public long getCommentId() {
        return commentId;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }
}
