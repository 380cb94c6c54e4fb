package com.ss.android.ugc.live.detail.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Click forwarder for the dialog's button container. Logging runs only if the handler returns
 * without throwing.
 */
public class KnowClickLancet {
    // Runs the dialog's own click handling, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PrivateVideoDialog$3 _this, View view) {
        com.ss.android.ugc.live.detail.widget.PrivateVideoDialog$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
