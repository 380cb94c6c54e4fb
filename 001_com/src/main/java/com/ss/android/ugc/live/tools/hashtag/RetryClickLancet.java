/*
 * Calls onRetryClick first, then records the click with ActionLogger; if the retry throws, nothing
 * is recorded.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RetryClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RetryClickListener listener, View view) {
        listener.onRetryClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
