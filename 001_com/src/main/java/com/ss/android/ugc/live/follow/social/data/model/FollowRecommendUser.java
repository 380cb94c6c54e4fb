/*
 * Gson model for one recommended entry: a friend-type code, a tip line, and the User. The user row
 * view holder uses friendType to choose the platform icon and shows tip under the nickname.
 */
package com.ss.android.ugc.live.follow.social.data.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class FollowRecommendUser {
    /**
     * This defaults to 0 when absent, and the row maps 0 to the cf2 icon.
     */
    @SerializedName("friend_type")
    private int friendType;
    @SerializedName("tip")
    private String tip;
    @SerializedName("user")
    private User user;

    public int getFriendType() {
        return friendType;
    }

    public String getTip() {
        return tip;
    }

    public User getUser() {
        return user;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
