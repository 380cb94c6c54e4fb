/*
 * Runs the listener's dialog handler first, then records the click with ActionLogger, so an
 * exception from the handler skips the log.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SecondClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ComposerSecondClickListener delegate, View view){
        delegate.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
