/*
 * Wraps clicks for KaraokeSingerDetailActivity$$Lambda$0, the listener on the detail screen's back
 * view: the static helper first passes the view to the twin click method, then reports the click
 * through ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class KaraokeSingerDetailActivity$$Lambda$0$_lancet {
    /**
     * Private constructor: the class serves only its static helper and is never instantiated.
     */
    private KaraokeSingerDetailActivity$$Lambda$0$_lancet() {}

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(KaraokeSingerDetailActivity$$Lambda$0 listener, View view) {
        com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
