/*
 * Handles a user click by running the listener's profile handler first, then logging the view
 * click with ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LocationUserClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LocationUserClickListener listener, View view) {
        listener.LocationLiveViewHolder1$$Lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
