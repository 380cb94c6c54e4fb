/*
 * A read-only view of a user's follower and following counts, both returned as int.
 */
package com.ss.android.ugc.core.model.user.api;

public interface IUserStats {
    int getFollowerCount();

    int getFollowingCount();
}
