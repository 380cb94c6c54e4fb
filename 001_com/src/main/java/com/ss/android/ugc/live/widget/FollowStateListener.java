/*
 * Single-method callback that is handed a FollowState when notified of a change.
 */
package com.ss.android.ugc.live.widget;

import com.ss.android.ugc.core.depend.follow.refactor.FollowState;

public interface FollowStateListener {
    void onStateChanged(FollowState state);
}
