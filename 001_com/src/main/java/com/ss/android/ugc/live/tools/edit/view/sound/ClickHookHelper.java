/*
 * Passes a sound-effect icon click to the listener's item handler first, then records the click
 * through ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickHookHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SoundEffectClickListener listener, View view) {
        listener.onItemClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
