/*
 * Maps the followers, followings and friends counts from JSON for fastjson and Gson, with
 * value-based equality over all three counts.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class UserFollowInfo {
    @JSONField(name = "followers")
    @SerializedName("followers")
    public int followers;

    @JSONField(name = "followings")
    @SerializedName("followings")
    public int followings;

    @JSONField(name = "friends")
    @SerializedName("friends")
    public int friends;

    public int getFollowers() {
        return this.followers;
    }

    public int getFollowings() {
        return this.followings;
    }

    public int getFriends() {
        return this.friends;
    }

    @Override
    public int hashCode() {
        // For a non-negative count the unsigned shift yields 0, leaving the value as is; for -1 it
        // yields 1, giving -2. With followings 2, followers 3 and friends 4 the hash is
        // (2*31+3)*31+4 = 2019.
        return ((followings ^ followings >>> 31) * 31 + followers) * 31 + friends;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowings(int followings) {
        this.followings = followings;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object != null) {
            if (getClass() != object.getClass())
                return false;
            UserFollowInfo info = (UserFollowInfo) object;
            // Equality needs all three counts to match, the same fields hashCode reads, keeping
            // the two consistent.
            if ((followings != info.followings) || (followers != info.followers) || (friends != info.friends))
                return false;
            return true;
        }
        return false;
    }
}
