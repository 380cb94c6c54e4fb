/*
 * Gson model of one recommended user, read from the JSON keys user, items and reason.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.ArrayList;

public class RecommendUser2 {
    @SerializedName("user")
    private User user;

    /**
     * The items array lands in mediaList. The new layout passes mediaList, user and reason into a
     * FollowUserItem. The old layout stores either this whole object or just its user in a row.
     */
    @SerializedName("items")
    private ArrayList<Media> mediaList;
    @SerializedName("reason")
    private String reason;

    public ArrayList<Media> getMediaList() {
        return mediaList;
    }

    public String getReason() {
        return reason;
    }

    public User getUser() {
        return user;
    }

    public void setMediaList(ArrayList<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
