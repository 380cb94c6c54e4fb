/*
 * Runs the forwarding method on HelloClickListener for a clicked view, then records that click
 * through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HelloClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HelloClickListener helloClickListener, View view) {
        helloClickListener.DetailBottomActionBlock$$Lambda$50__onClick$___twin___(view);
        // Logging follows the handler, so a throwing handler skips it.
        ActionLogger.onViewClick(view, false);
    }
}
