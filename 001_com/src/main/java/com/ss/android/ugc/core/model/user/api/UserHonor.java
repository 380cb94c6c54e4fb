/*
 * Holds a user's honor grade with its icons, a description and diamond figures, mapped from JSON
 * by Gson or fastjson. Each field has a getter and a setter that pass values through unchanged,
 * and nothing here computes one figure from another.
 */
package com.ss.android.ugc.core.model.user.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class UserHonor {
    @SerializedName("level")
    @JSONField(name = "level")
    private int level;

    /**
     * Two separate icon slots, live_icon and new_live_icon, are kept here, and neither falls back
     * to the other.
     */
    @SerializedName("live_icon")
    @JSONField(name = "live_icon")
    private ImageModel liveIcon;

    @SerializedName("new_live_icon")
    @JSONField(name = "new_live_icon")
    private ImageModel newLiveIcon;

    /**
     * Null when the key is absent rather than an empty list, so callers that iterate it must check
     * first.
     */
    @SerializedName("grade_icon_list")
    @JSONField(name = "grade_icon_list")
    private List<ImageModel> gradeIconList;

    @SerializedName("grade_describe")
    @JSONField(name = "grade_describe")
    private String gradeDescribe;

    /**
     * The three diamond figures are stored independently as longs. A screen that needs a
     * difference such as next_diamond minus current_diamond must compute it, for example 1200 -
     * 800 = 400.
     */
    @SerializedName("current_diamond")
    @JSONField(name = "current_diamond")
    private long currentDiamond;

    @SerializedName("next_diamond")
    @JSONField(name = "next_diamond")
    private long nextDiamond;

    @SerializedName("upgrade_need_consume")
    @JSONField(name = "upgrade_need_consume")
    private long upgradeNeedConsume;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ImageModel getLiveIcon() {
        return liveIcon;
    }

    public void setLiveIcon(ImageModel liveIcon) {
        this.liveIcon = liveIcon;
    }

    public ImageModel getNewLiveIcon() {
        return newLiveIcon;
    }

    public void setNewLiveIcon(ImageModel newLiveIcon) {
        this.newLiveIcon = newLiveIcon;
    }

    public List<ImageModel> getGradeIconList() {
        return gradeIconList;
    }

    public void setGradeIconList(List<ImageModel> gradeIconList) {
        this.gradeIconList = gradeIconList;
    }

    public String getGradeDescribe() {
        return gradeDescribe;
    }

    public void setGradeDescribe(String gradeDescribe) {
        this.gradeDescribe = gradeDescribe;
    }

    public long getCurrentDiamond() {
        return currentDiamond;
    }

    public void setCurrentDiamond(long currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public long getNextDiamond() {
        return nextDiamond;
    }

    public void setNextDiamond(long nextDiamond) {
        this.nextDiamond = nextDiamond;
    }

    public long getUpgradeNeedConsume() {
        return upgradeNeedConsume;
    }

    public void setUpgradeNeedConsume(long upgradeNeedConsume) {
        this.upgradeNeedConsume = upgradeNeedConsume;
    }

}
