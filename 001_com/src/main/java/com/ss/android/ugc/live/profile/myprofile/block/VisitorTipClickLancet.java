package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs first, and the click is logged only if it returns.
 */
public class VisitorTipClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(VisitorTipBlock.VisitorTipClickListener listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
