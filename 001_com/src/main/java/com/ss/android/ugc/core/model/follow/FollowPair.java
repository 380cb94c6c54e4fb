/*
 * Follow state for one user. userId and followStatus come from JSON. url, type and fromLive are
 * transient, so Gson skips them and code sets them; type starts as Normal.
 */
package com.ss.android.ugc.core.model.follow;

import com.google.gson.annotations.SerializedName;

public class FollowPair {

    public enum Type {
        Normal, FromWeb
    }

    @SerializedName("user_id")
    private long userId;

    /**
     * Public as well as settable, so it can change without going through setFollowStatus.
     */
    @SerializedName("follow_status")
    public int followStatus;

    private transient String url;

    private transient Type type = Type.Normal;

    private transient boolean fromLive;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * True only for status 1 or 2. A 0, a negative value or any other code gives false.
     */
    public boolean isFollow() {
        return followStatus == 1 || followStatus == 2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isFromLive() {
        return fromLive;
    }

    public void setFromLive(boolean fromLive) {
        this.fromLive = fromLive;
    }
}
