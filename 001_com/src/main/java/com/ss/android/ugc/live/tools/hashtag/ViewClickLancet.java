/*
 * Calls onBackClick, which finishes the activity, and afterwards records the click via
 * ActionLogger; a throw skips the record.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BackClickListener listener, View view) {
        listener.onBackClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
