/*
 * A static hook that ties CircleDiscoveryFragment.ClickHost8 clicks to ActionLogger.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickHook8 {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleDiscoveryFragment.ClickHost8 obj, View view) {
        obj.CircleDiscoveryFragmentV2$onViewCreated$8__onClick$___twin___(view);
        // The click is logged only if the handler above returns without throwing. The false
        // argument is passed on every call.
        ActionLogger.onViewClick(view, false);
    }
}
