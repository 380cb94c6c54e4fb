/*
 * Calls the listener's
 * VigoUpdateDialogFragment$initListener$$inlined$apply$lambda$2__onClick$___twin___ method with
 * the view first, and afterwards logs the click through ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.vigoupdate;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VigoUpdateDialogListenerSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            VigoUpdateDialogFragment.InitListenerSecondClickListener
                    listener, View view) {
        listener.VigoUpdateDialogFragment$initListener$$inlined$apply$lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
