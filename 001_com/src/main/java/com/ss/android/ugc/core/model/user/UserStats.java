/*
 * Holds a user's counters as sent by the server, mapped from snake_case keys by either Gson or
 * fastjson. It implements IUserStats, so code that needs only follower and following counts can
 * depend on that interface. Getters and setters store and return values with no validation or
 * arithmetic.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.api.IUserStats;

public class UserStats implements IUserStats {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    /**
     * An int field holds at most 2,147,483,647, so a larger JSON number does not fit. Widening
     * this field means changing the field, getter, setter and the IUserStats signature together.
     */
    @SerializedName("follower_count")
    @JSONField(name = "follower_count")
    private int followerCount;

    @SerializedName("following_count")
    @JSONField(name = "following_count")
    private int followingCount;

    /**
     * As with every primitive here, a missing key leaves 0, which cannot be told apart from a real
     * zero count.
     */
    @SerializedName("record_count")
    @JSONField(name = "record_count")
    private int recordCount;

    @SerializedName("publish_count")
    @JSONField(name = "publish_count")
    private int publishCount;

    @SerializedName("favorite_item_count")
    @JSONField(name = "favorite_item_count")
    private int favoriteItemCount;

    /**
     * The only counter besides id stored as a long, so it can hold values beyond the int range
     * that limits the others.
     */
    @SerializedName("diamond_consumed_count")
    @JSONField(name = "diamond_consumed_count")
    private long diamondConsumedCount;

    @SerializedName("tuwen_item_count")
    @JSONField(name = "tuwen_item_count")
    private int tuWenItemCount;

    @SerializedName("digg_count")
    @JSONField(name = "digg_count")
    private int diggCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Implements IUserStats.getFollowerCount, so its int return type must stay in step with that
     * interface.
     */
    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Implements IUserStats.getFollowingCount, under the same int constraint as the follower
     * count.
     */
    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getFavoriteItemCount() {
        return favoriteItemCount;
    }

    public void setFavoriteItemCount(int favoriteItemCount) {
        this.favoriteItemCount = favoriteItemCount;
    }

    public long getDiamondConsumedCount() {
        return diamondConsumedCount;
    }

    public void setDiamondConsumedCount(long diamondConsumedCount) {
        this.diamondConsumedCount = diamondConsumedCount;
    }

    public int getTuWenItemCount() {
        return tuWenItemCount;
    }

    public void setTuWenItemCount(int tuWenItemCount) {
        this.tuWenItemCount = tuWenItemCount;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

}
