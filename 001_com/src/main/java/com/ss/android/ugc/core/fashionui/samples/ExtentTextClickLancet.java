/*
 * Runs the listener's ButtonTestFragment$initExtentText$1__onClick$___twin___ for the clicked
 * view, then logs that view through ActionLogger.
 */
package com.ss.android.ugc.core.fashionui.samples;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ExtentTextClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ExtentTextClickListener listener, View view) {
        listener.ButtonTestFragment$initExtentText$1__onClick$___twin___(view);
        // Runs only after the handler returns; a throwing handler skips it.
        ActionLogger.onViewClick(view, false);
    }
}
