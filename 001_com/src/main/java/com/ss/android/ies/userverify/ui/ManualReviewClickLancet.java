/*
 * Runs the manual-review handler on the listener first, then logs the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ManualReviewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ManualReviewClickListener listener, View view) {
        listener.onManualReviewClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
