/*
 * Static hook for a followed user's live room click: it runs the listener's handler, which opens
 * the user profile, then logs the click via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowLiveRoomClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowLiveRoomClickListener followLiveRoomClickListener, View view) {
        followLiveRoomClickListener.FollowLiveViewHolder$$Lambda$6__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
