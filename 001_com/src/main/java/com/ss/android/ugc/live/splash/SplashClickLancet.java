/*
 * Handles a splash click by first running the listener's twin method, which toggles sound, and
 * then reporting the clicked view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.splash;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SplashClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(TopViewSplashClickListener bridge, View view) {
        bridge.TopViewSplashHelper$$Lambda$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
