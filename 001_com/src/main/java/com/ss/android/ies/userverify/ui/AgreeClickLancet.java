/*
 * Routes the agree-toggle click to AgreeClickListener.onAgreeClick first, then records the click
 * through ActionLogger.onViewClick with false.
 */
package com.ss.android.ies.userverify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AgreeClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AliVerifyFragment.AgreeClickListener listener, View view) {
        listener.onAgreeClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
