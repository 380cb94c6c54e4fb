/*
 * Static hook that runs the listener's PrivacyPolicyDialog$onViewCreated$3__onClick$___twin___
 * handler for the clicked view and only afterwards logs the click through ActionLogger.onViewClick
 * with false.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PrivacyPolicyDialog3ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PrivacyPolicyDialog3ClickListener listener, View view) {
        listener.PrivacyPolicyDialog$onViewCreated$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
