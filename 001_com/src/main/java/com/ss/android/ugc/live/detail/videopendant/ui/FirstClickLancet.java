/*
 * Calls the listener's onFirstClick and only then records the click with ActionLogger.onViewClick,
 * passing false.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FirstClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoPendantOldUserFirstClickListener listener, View view) {
        listener.onFirstClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
