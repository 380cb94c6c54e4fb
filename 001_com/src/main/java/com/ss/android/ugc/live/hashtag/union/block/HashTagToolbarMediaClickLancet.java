/*
 * Runs a HashTagToolbarMediaClickListener's twin click method, which starts media sharing, then
 * reports the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagToolbarMediaClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagToolbarMediaClickListener listener, View v) {
        listener.HashTagToolbarBlock$$Lambda$36__onClick$___twin___(v);
        ActionLogger.onViewClick(v,false);
    }
}
