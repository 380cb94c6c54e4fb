/*
 * Wraps the friend_action_list object of a Media: a list of FriendAction entries plus an int type
 * and a tips string, all mapped for both Gson and fastjson.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendActionList {
    /**
     * The setter stores the caller's list as given and the getter hands back that same reference,
     * so changes made through either side show on both; the field is null when the key is missing.
     */
    @SerializedName("friend_actions")
    @JSONField(name = "friend_actions")
    private List<FriendAction> friendActions;

    @SerializedName("friends_action_type")
    @JSONField(name = "friends_action_type")
    private int friendsActionType;

    @SerializedName("tips")
    @JSONField(name = "tips")
    private String tips;

    public List<FriendAction> getFriendActions() {
        return friendActions;
    }

    public void setFriendActions(List<FriendAction> friendActions) {
        this.friendActions = friendActions;
    }

    public int getFriendsActionType() {
        return friendsActionType;
    }

    public void setFriendsActionType(int friendsActionType) {
        this.friendsActionType = friendsActionType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
