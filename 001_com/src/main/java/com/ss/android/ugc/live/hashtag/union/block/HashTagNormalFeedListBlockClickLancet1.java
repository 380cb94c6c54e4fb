/*
 * Calls HashTagNormalFeedListBlock$1's twin click method for the clicked view first, then reports
 * that click to ActionLogger.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagNormalFeedListBlockClickLancet1 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagNormalFeedListBlock$1 listener, View v) {
        listener.HashTagNormalFeedListBlock$1__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
