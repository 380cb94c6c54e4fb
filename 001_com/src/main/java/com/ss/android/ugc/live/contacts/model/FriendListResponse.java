/*
 * Holds the server's friend list, split into users already followed and users not yet followed,
 * plus two invite texts. Gson fills the package-private fields from snake_case keys. The accessors
 * return what was parsed without changing it, so a missing key yields null rather than an empty
 * list.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class FriendListResponse {
    @SerializedName("invite_fg_text")
    String fgInviteText;
    @SerializedName("followed_users")
    List<User> followedFriends;
    @SerializedName("unfollowed_users")
    List<User> unFollowedFriends;
    @SerializedName("invite_vigo_text")
    String vigoInviteText;

    public String getFgInviteText() {
        return fgInviteText;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made by one caller is seen by
     * everyone holding this response.
     */
    public List<User> getFollowedFriends() {
        return followedFriends;
    }

    public List<User> getUnFollowedFriends() {
        return unFollowedFriends;
    }

    public String getVigoInviteText() {
        return vigoInviteText;
    }

    public void setFgInviteText(String fgInviteText) {
        this.fgInviteText = fgInviteText;
    }

    public void setFollowedFriends(List<User> followedFriends) {
        this.followedFriends = followedFriends;
    }

    public void setUnFollowedFriends(List<User> unFollowedFriends) {
        this.unFollowedFriends = unFollowedFriends;
    }

    public void setVigoInviteText(String vigoInviteText) {
        this.vigoInviteText = vigoInviteText;
    }
}
