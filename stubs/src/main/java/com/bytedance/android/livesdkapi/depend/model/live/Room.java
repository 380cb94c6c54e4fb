// Stand-in for the live-stream SDK's room model.
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class Room {
    @SerializedName("id")
    private long id;

    @SerializedName("owner")
    private User owner;

    @SerializedName("owner_user_id")
    private long ownerUserId;

    @SerializedName("log_pb")
    private String logPb;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("live_type_audio")
    private boolean liveTypeAudio;

    public void init() {
        if (ownerUserId == 0 && owner != null) {
            ownerUserId = owner.getId();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public String getLog_pb() {
        return logPb;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isLiveTypeAudio() {
        return liveTypeAudio;
    }
}
