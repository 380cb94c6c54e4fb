/*
 * Runs a HashTagMusicBlockClickListener's twin click method, which opens an author profile, then
 * reports the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagMusicBlockClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagMusicBlockClickListener listener, View v) {
        listener.HashTagMusicBlock$$Lambda$5__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
