/*
 * Gson model for a recommendation response body. It holds the recommend_users list that the
 * repository passes to the paging listing.
 */
package com.ss.android.ugc.live.follow.social.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowRecommendData {
    @SerializedName("recommend_users")
    private List<FollowRecommendUser> recommendUsers;

    public List<FollowRecommendUser> getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(List<FollowRecommendUser> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }
}
