/*
 * Static hook for a followed live cell click: it calls the listener's handler, which opens the
 * live room from the feed item, then logs the click via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowLiveViewHolderClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowLiveViewHolderClickListener followLiveViewHolderClickListener, View view) {
        followLiveViewHolderClickListener.FollowLiveViewHolder$$Lambda$5__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
