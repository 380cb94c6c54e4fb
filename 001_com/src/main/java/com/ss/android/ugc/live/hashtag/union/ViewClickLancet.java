/*
 * Runs the listener's handling, which finishes the activity, and then records the click with
 * ActionLogger, so the log call comes after the finish request.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ActivityClickListener act, View view) {
        act.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
