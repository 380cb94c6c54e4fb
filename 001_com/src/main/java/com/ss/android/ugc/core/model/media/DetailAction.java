/*
 * Gson- and fastjson-mapped record of an id, an action type, digg and share counts, user digg and
 * bury ints, and a bury toast string. Each has a getter and setter.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class DetailAction {
    /**
     * A long, unlike the int counts below. Ids above 2^31 - 1 fit here, while the counts must fit
     * in an int.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("action_type")
    @JSONField(name = "action_type")
    private int actionType;

    /**
     * Holds the count as received; nothing here keeps it in step with userDigg.
     */
    @SerializedName("digg_count")
    @JSONField(name = "digg_count")
    private int diggCount;

    @SerializedName("share_count")
    @JSONField(name = "share_count")
    private int shareCount;

    /**
     * userDigg and userBury are ints, not booleans. No code here limits them to 0 or 1, and a
     * missing key reads as 0.
     */
    @SerializedName("user_digg")
    @JSONField(name = "user_digg")
    private int userDigg;

    @SerializedName("user_bury")
    @JSONField(name = "user_bury")
    private int userBury;

    /**
     * Null unless the response carries user_bury_toast.
     */
    @SerializedName("user_bury_toast")
    @JSONField(name = "user_bury_toast")
    private String userBuryToast;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getUserBury() {
        return userBury;
    }

    public void setUserBury(int userBury) {
        this.userBury = userBury;
    }

    public String getUserBuryToast() {
        return userBuryToast;
    }

    public void setUserBuryToast(String userBuryToast) {
        this.userBuryToast = userBuryToast;
    }

}
