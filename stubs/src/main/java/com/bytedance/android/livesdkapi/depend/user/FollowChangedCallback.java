// Stand-in for the live-stream SDK's follow state callback.
package com.bytedance.android.livesdkapi.depend.user;

import com.bytedance.android.livesdkapi.depend.model.follow.FollowPair;

public interface FollowChangedCallback {
    void onFollowStatusChanged(FollowPair followPair);
}
