/*
 * Handles clicks for AbsVideoUploadSuccessHolder.CoverClick. Because the handler runs first, any
 * exception it throws propagates and the ActionLogger call is never reached.
 */
package com.ss.android.ugc.live.feed.upload.holder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SuccessCoverClickHook {
    // Runs the original click handler, then records the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AbsVideoUploadSuccessHolder.CoverClick coverClick, View view) {
        coverClick.AbsVideoUploadSuccessHolder$showCover$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
