package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Woven click hook for the header block's click listener: runs the original
 * onClick and then reports the clicked view.
 */

public class HashTagHeaderClickLancet {
    /**
     * Runs the listener's own click body first, then logs the click for the same view.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagHeaderBlock$2 listener, View view) {
        listener.HashTagHeaderBlock$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
