/*
 * Holds the server's counts of new friends for phone contacts, Weibo and recommendations, bound by
 * Gson to the *_new_count keys. A missing key leaves its count at 0.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

public class NewFriendCount {

    @SerializedName("mobile_new_count")
    private int mobileCount;
    @SerializedName("recommend_new_count")
    private int recommendNewCount;
    @SerializedName("weibo_new_count")
    private int weiboCount;

    public int getMobileCount() {
        return mobileCount;
    }

    public int getRecommendNewCount() {
        return recommendNewCount;
    }

    public int getWeiboCount() {
        return weiboCount;
    }

    public void setMobileCount(int mobileCount) {
        this.mobileCount = mobileCount;
    }

    public void setRecommendNewCount(int recommendNewCount) {
        this.recommendNewCount = recommendNewCount;
    }

    public void setWeiboCount(int weiboCount) {
        this.weiboCount = weiboCount;
    }
}
