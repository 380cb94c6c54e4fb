/*
 * Gson-mapped member list reply: the "items" array becomes Media objects and "user" becomes a
 * User; absent keys leave null.
 */
package com.ss.android.ugc.live.profile.orgentprofile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class OrgEntMemberListResponse {
    /**
     * The list is stored and returned as is, so a caller's changes to it show in this response.
     */
    @SerializedName("items")
    private List<Media> items;

    @SerializedName("user")
    private User user;

    public List<Media> getItems() {
        return items;
    }

    public User getUser() {
        return user;
    }

    public void setItems(List<Media> items) {
        this.items = items;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
