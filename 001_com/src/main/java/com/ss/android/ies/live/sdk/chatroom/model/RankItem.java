/*
 * Holds one ranking entry whose user, fan_ticket_count, description, room_id and rank are decoded
 * by fastjson. It also holds an isCurrentAnchor flag, which the JSON does not fill.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.user.User;

public class RankItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "user")
    private User user;
    @JSONField(name = "fan_ticket_count")
    private long fanTicketCount;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "room_id")
    private long roomId;
    @JSONField(name = "rank")
    private int rank;
    /**
     * Has no JSON key and defaults to false; only setIsCurrentAnchor changes it.
     */
    private boolean isCurrentAnchor;

    public long getFanTicketCount() {
        return fanTicketCount;
    }

    public void setFanTicketCount(long fanTicketCount) {
        this.fanTicketCount = fanTicketCount;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User mUser) {
        this.user = mUser;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int mRank) {
        this.rank = mRank;
    }

    public boolean isCurrentAnchor() {
        return this.isCurrentAnchor;
    }

    public void setIsCurrentAnchor(boolean mIsNow) {
        this.isCurrentAnchor = mIsNow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String mDesc) {
        this.description = mDesc;
    }
}
