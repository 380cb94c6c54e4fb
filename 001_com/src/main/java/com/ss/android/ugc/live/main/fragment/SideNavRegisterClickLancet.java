/*
 * Runs the listener's SideNavTopViewContainer$getRegisterViewSafely$1__onClick$___twin___ handler,
 * then logs the click with ActionLogger.onViewClick(view, false); the click is logged only if the
 * handler returns normally.
 */
package com.ss.android.ugc.live.main.fragment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SideNavRegisterClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SideNavRegisterClickListener listener, View view) {
        listener.SideNavTopViewContainer$getRegisterViewSafely$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
