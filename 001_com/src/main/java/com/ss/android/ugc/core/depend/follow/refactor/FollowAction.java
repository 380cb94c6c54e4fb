/*
 * Lists the three relation actions a user can take (follow, unfollow, withdraw a friend request),
 * with checks for the first two.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

/**
 * @Description: 用户关注操作
 */
public enum FollowAction {
    //关注
    FOLLOW,
    //取关
    UNFOLLOW,
    //撤回好友请求
    CANCEL_REQUEST;


    public boolean isFollow() {
        return this == FOLLOW;
    }

    public boolean isUnfollow() {
        return this == UNFOLLOW;
    }

}
