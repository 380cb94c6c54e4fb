/*
 * Holds a flag for the hot-comment icon and a list of ItemComment objects, mapped for Gson and
 * fastjson.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentInfo {
    @SerializedName("show_hot_comment_icon")
    @JSONField(name = "show_hot_comment_icon")
    public boolean showHotCommentIcon;

    /**
     * Declared as ArrayList rather than List, so setComments needs an ArrayList and the parsers
     * build that type. Null when the key is absent.
     */
    @SerializedName("comments")
    @JSONField(name = "comments")
    public java.util.ArrayList<ItemComment> comments;

    public boolean isShowHotCommentIcon() {
        return showHotCommentIcon;
    }

    public void setShowHotCommentIcon(boolean showHotCommentIcon) {
        this.showHotCommentIcon = showHotCommentIcon;
    }

    public java.util.ArrayList<ItemComment> getComments() {
        return comments;
    }

    public void setComments(java.util.ArrayList<ItemComment> comments) {
        this.comments = comments;
    }

}
