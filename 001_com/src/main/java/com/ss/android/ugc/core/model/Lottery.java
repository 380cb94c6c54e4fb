/*
 * Represents a lottery entry that implements the feed Item interface, so it can sit in an Item
 * list. Only its own fields carry data; the inherited Item methods return 0 or null, and
 * setNormalCoverScale ignores its argument. Each construction bumps a static counter and stores
 * the new value as tempId.
 */
package com.ss.android.ugc.core.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public class Lottery implements Item {
    /**
     * Shared by every Lottery: the first one built gets tempId 1, the second 2, and so on.
     */
    private static int counter = 0;
    /**
     * Starts empty rather than null, so getMixId returns a string until setMixId replaces it.
     */
    private String mixId = "";
    private int tempId;
    private boolean shownLottery;
    private boolean lotteryActionHappened;
    /**
     * Boxed Long, so getTimeStamp returns null until setTimeStamp is called.
     */
    private Long timeStamp;

    /**
     * A JSONField without a name falls back to the field name url, which matches the Gson key.
     */
    @SerializedName("url")
    @JSONField
    private String url;

    @Override
    public long getId() {
        // Always 0, so every Lottery reports the same id; tempId differs per instance.
        return 0;
    }

    @Override
    public String getMixId() {
        return mixId;
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    @Override
    public void setNormalCoverScale(final float value) {

    }

    @Override
    public ImageModel cover() {
        return null;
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
    public IUser author() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(final int tempId) {
        this.tempId = tempId;
    }

    public boolean isLotteryActionHappened() {
        return lotteryActionHappened;
    }

    public void setLotteryActionHappened(final boolean lotteryActionHappened) {
        this.lotteryActionHappened = lotteryActionHappened;
    }

    public boolean isShownLottery() {
        return shownLottery;
    }

    public void setShownLottery(final boolean shownLottery) {
        this.shownLottery = shownLottery;
    }

    public Lottery() {
        counter += 1;
        setTempId(counter);
    }

    public void setMixId(final String mixId) {
        this.mixId = mixId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(final Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
