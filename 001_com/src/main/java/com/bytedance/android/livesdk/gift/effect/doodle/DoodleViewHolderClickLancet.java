package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click and reports it to {@link ActionLogger}.
 */
public class DoodleViewHolderClickLancet {
    /**
     * The holder's handler runs first, and logging happens only if it returns normally.
     */
    public static void onClickView(DoodleGiftViewHolderClickListener listener, View v) {
        listener.dispatchClick(v);
        ActionLogger.onViewClick(v,false);
    }
}
