/*
 * Handles a cover click by running the listener's handler first and only then logging the view
 * click with ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LocationFeedClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LocationCoverClickListener listener, View view) {
        listener.LocationLiveViewHolder1$$Lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
