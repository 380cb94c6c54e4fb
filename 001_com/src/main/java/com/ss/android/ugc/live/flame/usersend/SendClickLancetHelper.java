/*
 * Calls the listener's own click handler for a view, then logs the click through ActionLogger.
 */
package com.ss.android.ugc.live.flame.usersend;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SendClickLancetHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BubbleClickListener listener, View view) {
        // The order matters: the handler goes first, so an exception from it skips the logging
        // call.
        listener.DetailFlameBubbleBlock$registerInitializeEvent$1$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
