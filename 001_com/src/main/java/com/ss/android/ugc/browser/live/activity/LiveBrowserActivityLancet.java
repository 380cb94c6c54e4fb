/*
 * Runs LiveBrowserActivity's own click handler for the view first, then reports the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.activity;

import android.view.View;

public class LiveBrowserActivityLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LiveBrowserActivity receiver, View view) {
        receiver.LiveBrowserActivity__onClick$___twin___(view);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(view, false);
    }
}
