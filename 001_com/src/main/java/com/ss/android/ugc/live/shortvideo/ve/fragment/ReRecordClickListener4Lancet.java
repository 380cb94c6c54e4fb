/*
 * Runs a ReRecordClickListener4 click, then logs it through ActionLogger.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ReRecordClickListener4Lancet {
    private ReRecordClickListener4Lancet() {
    }

    public static void onClickView(ReRecordClickListener4 instance, View view) {
        instance.onClickTwin(view);
        // Logged after the handler, so a handler exception skips logging.
        ActionLogger.onViewClick(view, false);
    }
}
