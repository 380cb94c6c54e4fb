package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Logging happens only after the handler returns normally.
 */
public class OtherItemsClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(MyProfileOtherItemsBlock$1 listener, View view) {
        listener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
