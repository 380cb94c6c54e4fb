package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UsefulVoteStickerClickListenerLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(UsefulVoteStickerClickListener _this, View view) {
        // The block's left-click handling finishes before ActionLogger runs, so a throw from the
        // handler leaves the click unreported.
        _this.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }

}
