/*
 * Runs the original click body for a SettingClickListener, then reports the view click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.manager;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SettingClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SettingClickListener settingClickListener,View view) {
        com.ss.android.ugc.live.manager.SettingActivity$$Lambda$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
