/*
 * Holds one user row as Gson fills it from the JSON keys user, items, description,
 * recommend_reason and new_recommend, and serves those fields through SearchItem. The three
 * setters let code build or change a row without JSON.
 */
package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * A user found by a search or recommended on the search page, with a few of their videos.
 */
public class SearchItem2 implements SearchItem {
    @SerializedName("user")
    private User user;

    @SerializedName("items")
    private List<Media> medias;

    @SerializedName("description")
    private String desc;

    @SerializedName("recommend_reason")
    private String recommendReason;

    /**
     * Stays false when the JSON has no new_recommend key.
     */
    @SerializedName("new_recommend")
    private boolean newRecommend;

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public List<Media> getMedias() {
        return medias;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getRecommendReason() {
        return recommendReason;
    }

    /** Search results carry no metrics position. */
    @Override
    public String getMetricsPosition() {
        return null;
    }

    @Override
    public boolean isNewRecommend() {
        return newRecommend;
    }

    /**
     * There is no setter for the reason or the new-recommend flag, so those two come only from
     * JSON.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }
}
