/*
 * Describes one entry of a FriendActionList: an int action type, the friend User, an optional
 * ItemComment and a create time, each bound to its JSON key for Gson and fastjson.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class FriendAction {
    /**
     * Kept as a raw int whose values the shown code gives no meaning; a missing key leaves it at
     * 0.
     */
    @SerializedName("action_type")
    @JSONField(name = "action_type")
    private int actionType;

    @SerializedName("friend")
    @JSONField(name = "friend")
    private User friend;

    @SerializedName("comment")
    @JSONField(name = "comment")
    private ItemComment comment;

    /**
     * A primitive long, so an absent key reads as 0 rather than null.
     */
    @SerializedName("create_time")
    @JSONField(name = "create_time")
    private long createTime;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public User getFriend() {
        return friend;
    }

    public void setFriend(User friend) {
        this.friend = friend;
    }

    public ItemComment getComment() {
        return comment;
    }

    public void setComment(ItemComment comment) {
        this.comment = comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
