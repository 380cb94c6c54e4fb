package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * If the handler throws, this click is not logged.
 */
public class InsTipClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(InsTipBlock.InsTipClickListener listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
