/*
 * Replaces the second click listener's onClick. It first runs the listener's own click body, then
 * reports the view click to ActionLogger with false.
 */
package com.ss.android.ugc.live.account.bind2;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class InitListenerSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BindAccountDialog.SecondClickListener listener, View view) {
        listener.InsBindAccountDialog$initListener$$inlined$apply$lambda$2__onClick$___twin___(view);
        // If the original body throws, this logging line is skipped.
        ActionLogger.onViewClick(view, false);
    }

}
