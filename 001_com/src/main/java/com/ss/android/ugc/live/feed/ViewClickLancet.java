/*
 * Static hook that runs a FeedFollowClickListener's own click handling first, then records the
 * click through ActionLogger.
 */
package com.ss.android.ugc.live.feed;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    public static void onClickView(FeedFollowClickListener listener, View view) {
        listener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }

}
