/*
 * Calls HashTagToolbarBlock$4's twin click method for the view, then reports the click to
 * ActionLogger, in that order.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagToolbarBlockClickLancet4 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashTagToolbarBlock$4 listener, View v) {
        listener.HashTagToolbarBlock$4__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
