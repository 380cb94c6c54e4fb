/*
 * Calls the listener's submit handler first, then logs the click through ActionLogger.onViewClick
 * with false.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SubmitClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SubmitClickListener listener, View view){
        listener.onSubmitClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
