package com.ss.android.ugc.core.depend.follow.refactor;

/**
 * A check that may hold up a follow action (sign-in, confirm unfollow); null from doInterrupt
 * means no hold.
 */
public interface IFollowInterrupter {
    int id();

    InterruptAction doInterrupt(FollowAction action, PageParams pageParams);
}
