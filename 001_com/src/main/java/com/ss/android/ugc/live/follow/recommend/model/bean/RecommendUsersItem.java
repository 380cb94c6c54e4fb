/*
 * Item implementation whose only data is the list of ProfileRecommendUser read from the JSON key
 * users and exposed through getRecommendUsers. The Item accessors return fixed values: 0 for the
 * id and cover scale, and null for author, cover, video URL, title, subtitle and dislike reasons.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.userprofile.model.ProfileRecommendUser;

import java.util.List;

public class RecommendUsersItem implements Item {
    @SerializedName("users")
    private List<ProfileRecommendUser> users;

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    /**
     * The scale is discarded, so getNormalCoverScale keeps returning 0.
     */
    @Override
    public void setNormalCoverScale(float scale) {

    }

    @Override
    public IUser author() {
        return null;
    }

    @Override
    public ImageModel cover() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    /**
     * Built from getId, which always returns 0, so every instance reports the mix id "0".
     */
    @Override
    public String getMixId() {
        return String.valueOf(getId());
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    public List<ProfileRecommendUser> getRecommendUsers(){
        return users;
    }

    public void setRecommendUsers(List<ProfileRecommendUser> users) {
        this.users = users;
    }
}
