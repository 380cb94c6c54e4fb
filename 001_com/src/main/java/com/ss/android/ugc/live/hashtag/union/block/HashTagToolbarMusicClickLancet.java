/*
 * Runs a HashTagToolbarMusicClickListener's twin click method, which starts music sharing, then
 * reports the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagToolbarMusicClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagToolbarMusicClickListener listener, View v) {
        listener.HashTagToolbarBlock$$Lambda$37__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
