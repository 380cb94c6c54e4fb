/*
 * Holds two lists of RecommendUser that fastjson fills from new_recommend_users and
 * recommend_users. Either list stays null when its key is missing, and the setters store the given
 * list itself without copying it.
 */
package com.ss.android.ugc.live.contacts.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RecommendLists {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "new_recommend_users")
    private List<RecommendUser> newRecommendUsers;
    @JSONField(name = "recommend_users")
    private List<RecommendUser> recommendUsers;

    public List<RecommendUser> getNewRecommendUsers() {
        return newRecommendUsers;
    }

    public void setNewRecommendUsers(List<RecommendUser> newRecommendUsers) {
        this.newRecommendUsers = newRecommendUsers;
    }

    public List<RecommendUser> getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(List<RecommendUser> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }
}
