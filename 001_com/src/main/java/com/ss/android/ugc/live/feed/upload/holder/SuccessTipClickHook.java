/*
 * Runs TipClick's twin click handler for the view, then logs the click with ActionLogger. If the
 * handler throws, the log call is skipped.
 */
package com.ss.android.ugc.live.feed.upload.holder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SuccessTipClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AbsVideoUploadSuccessHolder.TipClick tipClick, View view) {
        tipClick.AbsVideoUploadSuccessHolder$showInfo$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
