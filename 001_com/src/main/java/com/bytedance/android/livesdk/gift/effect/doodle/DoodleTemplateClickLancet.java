package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the click and reports it to {@link ActionLogger}.
 */
public class DoodleTemplateClickLancet {
    /**
     * Dispatch runs first, and the tap is logged only if dispatch returns normally.
     */
    public static void onClickView(DoodleTemplateViewHolder.TemplateClickListener listener, View v) {
        listener.dispatchClick(v);
        ActionLogger.onViewClick(v,false);
    }
}
