/*
 * Gson model of one comment page: the regular list, hot comments, an origin comment, a top comment
 * and screen comments. The local data source fills only comments and, for reply pages,
 * originComment. The other fields stay null there, so consumers must handle null for each of them.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.ItemComment;

import java.util.List;

public class CommentList {
    @SerializedName("comments")
    private List<ItemComment> comments;
    @SerializedName("hot_comments")
    private List<ItemComment> hotComments;
    @SerializedName("origin_comment")
    private ItemComment originComment;
    @SerializedName("top_comment")
    private ItemComment topComment;

    @SerializedName("screen_comments")
    private List<ItemComment> screenComments;

    public List<ItemComment> getComments() {
        return comments;
    }

    /**
     * Reads the top_comment field; there is no separate current-comment field.
     */
    public ItemComment getCurrentComment() {
        return topComment;
    }

    public List<ItemComment> getHotComment() {
        return hotComments;
    }

    public ItemComment getOriginComment() {
        return originComment;
    }

    public List<ItemComment> getScreenComments() {
        return screenComments;
    }

    public void setComments(List<ItemComment> comments) {
        this.comments = comments;
    }

    /**
     * Writes the same topComment field that getCurrentComment reads.
     */
    public void setCurrentComment(ItemComment currentCommentId) {
        topComment = currentCommentId;
    }

    public void setHotComment(List<ItemComment> hotComments) {
        this.hotComments = hotComments;
    }

    public void setOriginComment(ItemComment originComment) {
        this.originComment = originComment;
    }

    public void setScreenComments(List<ItemComment> screenComments) {
        this.screenComments = screenComments;
    }
}
