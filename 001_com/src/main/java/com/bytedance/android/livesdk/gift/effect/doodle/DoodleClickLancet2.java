package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click and reports it to {@link ActionLogger}.
 */
public class DoodleClickLancet2 {
    /**
     * The handler runs before logging, so if it throws, the tap is not logged.
     */
    public static void onClickView(DoodleGiftDialogClickListener2 listener, View v) {
        listener.dispatchClick(v);
        ActionLogger.onViewClick(v,false);
    }
}
