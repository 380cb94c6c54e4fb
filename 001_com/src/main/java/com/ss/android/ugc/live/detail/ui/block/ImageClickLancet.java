/*
 * Runs the forwarding method on ImageClickListener for a clicked view, then records that click
 * through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ImageClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ImageClickListener imageClickListener, View view) {
        imageClickListener.DetailBottomActionBlock$$Lambda$104__onClick$___twin___(view);
        // Logging follows the handler, so a throwing handler skips it.
        ActionLogger.onViewClick(view, false);
    }
}
