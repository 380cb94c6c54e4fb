/*
 * Gson model for the follow red point response: whether there is new content or a live stream, a
 * new item count, a delay, a flash red dot type and an optional bubble.
 */
package com.ss.android.ugc.live.main.redpoint.data;

import com.google.gson.annotations.SerializedName;

public class RedPointInfo {
    @SerializedName("bubble_info")
    private BubbleInfo bubbleInfo;
    /**
     * Absent numeric and boolean keys leave the defaults 0 and false, so a zero delay cannot be
     * told apart from a missing one.
     */
    @SerializedName("delay")
    private int delay;
    /**
     * The JSON key flash_redpot_type feeds a field with a different name; the accessors use the
     * field name.
     */
    @SerializedName("flash_redpot_type")
    private int followFlashRedDot;
    @SerializedName("has_live")
    private boolean hasLive;
    @SerializedName("has_new")
    private boolean hasNew;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic; an absent key gives
     * null.
     */
    @SerializedName("new_item_count")
    private String newItemCount;

    public BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public int getDelay() {
        return delay;
    }

    public int getFollowFlashRedDot() {
        return followFlashRedDot;
    }

    public String getNewItemCount() {
        return newItemCount;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setFollowFlashRedDot(int followFlashRedDot) {
        this.followFlashRedDot = followFlashRedDot;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setNewItemCount(String newItemCount) {
        this.newItemCount = newItemCount;
    }
}
