/*
 * Runs InfoStickerEditClickListener2's handler, which calls widget.onTimeEditConfirm, then reports
 * the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class InfoStickerEditClickHook2 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(InfoStickerEditClickListener2 receiver, View view) {
        // Run the original click handler, then report the click.
        receiver.InfoStickerEditWidget$$Lambda$2__onClick$___twin___(   view);
        // Runs second, so it is skipped if the handler throws.
        ActionLogger.onViewClick(view,false);
    }
}
