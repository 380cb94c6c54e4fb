/*
 * Runs InfoClickOne's twin click handler for the view, then logs the click with ActionLogger. If
 * the handler throws, the log call is skipped.
 */
package com.ss.android.ugc.live.feed.upload.holder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FailInfoClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoUploadFailedHolder.InfoClickOne infoClickOne, View view) {
        infoClickOne.VideoUploadFaileddHolder$showInfo$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
