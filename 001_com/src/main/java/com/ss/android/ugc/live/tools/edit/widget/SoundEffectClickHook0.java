/*
 * Runs SoundEffectClickListener0's handler, which calls widget.onDeleteClick, then reports the
 * clicked view to ActionLogger with false.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SoundEffectClickHook0 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SoundEffectClickListener0 receiver, View view) {
        // Run the original click handler, then report the click.
        receiver.SoundEffectWidget$$Lambda$0__onClick$___twin___(   view);
        // Runs second, so it is skipped if the handler throws.
        ActionLogger.onViewClick(view,false);
    }
}
