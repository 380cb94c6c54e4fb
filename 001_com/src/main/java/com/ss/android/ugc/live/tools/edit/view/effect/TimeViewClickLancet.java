package com.ss.android.ugc.live.tools.edit.view.effect;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The click is logged only after onClickBody returns. If that throws, nothing is logged.
 */
public class TimeViewClickLancet {
    // Runs the original click handling, then reports the click
    public static void onClickView(TimeEffectClickListener me, View view) {
        me.onClickBody(view);
        ActionLogger.onViewClick(view, false);
    }
}
