/*
 * Click wrapper for the toolbar block. The block's own onClick handling runs first, and then
 * ActionLogger.onViewClick records the same view with false.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MinorUserProfileToolBarBlockClickHook {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            MinorUserProfileToolBarBlock minorUserProfileToolBarBlock, View v) {
        minorUserProfileToolBarBlock.MinorUserProfileToolBarBlock__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
