// Stand-in for the live-stream SDK's follow state of a user.
package com.bytedance.android.livesdkapi.depend.model.follow;

public class FollowPair {
    private long userId;
    private int followStatus;

    public FollowPair() {
    }

    public FollowPair(long userId, int followStatus) {
        this.userId = userId;
        this.followStatus = followStatus;
    }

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
}
