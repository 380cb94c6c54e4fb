/*
 * Holds one user ranking entry decoded by fastjson: the User, history and room scores as longs, a
 * top_fans flag and the history rank.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.user.User;

public class UserRankItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "user")
    private User user;
    @JSONField(name = "history_score")
    private long historyScore;
    @JSONField(name = "room_score")
    private long roomScore;
    /**
     * Defaults to false when top_fans is absent.
     */
    @JSONField(name = "top_fans")
    private boolean topFans;
    /**
     * Unlike the long scores, the rank is kept as text, so callers must not assume it parses as a
     * number.
     */
    @JSONField(name = "history_rank")
    private String historyRank;

    public User getUser() {
        return user;
    }

    public void setUser(User mUser) {
        this.user = mUser;
    }

    public long getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(long mScore) {
        this.historyScore = mScore;
    }

    public long getRoomScore() {
        return roomScore;
    }

    public void setRoomScore(long mScore) {
        this.roomScore = mScore;
    }

    public boolean isTopFans() {
        return topFans;
    }

    public void setTopFans(boolean mIsFans) {
        this.topFans = mIsFans;
    }

    public String getHistoryRank() {
        return this.historyRank;
    }

    public void setHistoryRank(String mRank) {
        this.historyRank = mRank;
    }
}
