/*
 * Holds two lists of recommended users from the server: new ones under new_recommend_users and the
 * rest under recommend_users, both filled by Gson. A list is null when its key is absent from the
 * response.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.RecommendUser;

import java.util.List;

public class RecommendUserList {
    @SerializedName("new_recommend_users")
    private List<RecommendUser> newRecommendUsers;
    @SerializedName("recommend_users")
    private List<RecommendUser> recommendUsers;

    /**
     * Returns the parsed list itself, so a caller must check for null before iterating.
     */
    public List<RecommendUser> getNewRecommendUsers() {
        return this.newRecommendUsers;
    }

    public List<RecommendUser> getRecommendUsers() {
        return this.recommendUsers;
    }

    public void setNewRecommendUsers(List<RecommendUser> newRecommendUsers) {
        this.newRecommendUsers = newRecommendUsers;
    }

    public void setRecommendUsers(List<RecommendUser> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }
}
