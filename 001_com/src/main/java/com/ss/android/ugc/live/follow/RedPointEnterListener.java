/*
 * Implemented by FollowMainFragment, which forwards red point entry to its current page.
 */
package com.ss.android.ugc.live.follow;

public interface RedPointEnterListener {
    void onEnterWithRedPoint();
}
