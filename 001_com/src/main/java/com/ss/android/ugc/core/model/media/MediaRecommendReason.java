/*
 * Holds a recommendation reason read from JSON: text, a city, a friend's name and an int type.
 * Each field is bound to one key shared by the Gson and fastjson annotations.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class MediaRecommendReason {
    @SerializedName("reason")
    @JSONField(name = "reason")
    private String reason;

    @SerializedName("city")
    @JSONField(name = "city")
    private String city;

    @SerializedName("friend_name")
    @JSONField(name = "friend_name")
    private String friendName;

    /**
     * The int type is stored as received; nothing here checks or interprets its value, and an
     * absent key leaves 0.
     */
    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
