/*
 * Calls the listener's VigoUpdateActivity$onCreate$2__onClick$___twin___ method with the view, and
 * only afterwards logs the click through ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.vigoupdate;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VigoUpdateActivityCreateSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VigoUpdateActivity.OnCreateSecondClickListener
            listener, View view) {
        listener.VigoUpdateActivity$onCreate$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
