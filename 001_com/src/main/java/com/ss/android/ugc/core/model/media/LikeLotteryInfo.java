/*
 * Carries the like_lottery_info object of a Media: two strings for single and continuous likes, a
 * show flag and an int limit, each bound to the same JSON key for Gson and fastjson.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class LikeLotteryInfo {
    @SerializedName("single_like")
    @JSONField(name = "single_like")
    private String singleLike;

    @SerializedName("continuous_like")
    @JSONField(name = "continuous_like")
    private String continuousLike;

    /**
     * A primitive boolean, so an absent key leaves it false; limit likewise reads 0 when missing.
     */
    @SerializedName("show")
    @JSONField(name = "show")
    private boolean show;

    @SerializedName("limit")
    @JSONField(name = "limit")
    private int limit;

    public String getSingleLike() {
        return singleLike;
    }

    public void setSingleLike(String singleLike) {
        this.singleLike = singleLike;
    }

    public String getContinuousLike() {
        return continuousLike;
    }

    public void setContinuousLike(String continuousLike) {
        this.continuousLike = continuousLike;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
