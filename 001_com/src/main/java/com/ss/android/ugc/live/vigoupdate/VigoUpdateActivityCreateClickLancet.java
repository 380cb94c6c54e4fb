/*
 * Calls the listener's VigoUpdateActivity$onCreate$1__onClick$___twin___ method with the view
 * first, then logs the click through ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.vigoupdate;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VigoUpdateActivityCreateClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VigoUpdateActivity.OnCreateFirstClickListener
            listener, View view) {
        listener.VigoUpdateActivity$onCreate$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
