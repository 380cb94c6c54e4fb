/*
 * Holds why an item was recommended: a reason text, a city, a friend's name and an int type. Media
 * fills it from its "recommend_reason" object, with the same keys for Gson and fastjson. Its
 * setters also carry @Override, so IMediaRecommendReason lets callers change these values as well
 * as read them.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMediaRecommendReason;

public class MediaRecommendReason implements IMediaRecommendReason {

    @JSONField(name = "reason")
    @SerializedName("reason")
    private String reason;
    @JSONField(name = "city")
    @SerializedName("city")
    private String city;
    @JSONField(name = "friend_name")
    @SerializedName("friend_name")
    private String friendName;
    /**
     * The type is kept exactly as parsed. No mapping of its values appears in this class.
     */
    @JSONField(name = "type")
    @SerializedName("type")
    private int type;

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getFriendName() {
        return friendName;
    }

    @Override
    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
