/*
 * Runs BrowserActivity$2's own click handler for the view first, then reports the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.activity;

import android.view.View;

public class BrowserActivity2Lancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BrowserActivity$2 receiver, View view) {
        receiver.BrowserActivity$2__onClick$___twin___(view);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(view, false);
    }
}
