/*
 * Runs the feed search box listener's own click body first, then logs that view click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FeedSearchBoxClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FeedSearchBoxView$3 listener, View v) {
        listener.FeedSearchBoxView$3__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
