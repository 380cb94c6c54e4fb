package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * If onClickOriginal throws, ActionLogger is never reached for this click.
 */
public class DiversionTipsClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(DiversionTipsBlock.DiversionTipsClickListener listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
