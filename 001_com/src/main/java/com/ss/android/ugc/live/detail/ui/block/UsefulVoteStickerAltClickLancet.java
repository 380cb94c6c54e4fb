package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UsefulVoteStickerAltClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(UsefulVoteStickerAltClickListener _this, View view) {
        // The block's right-click handling finishes before ActionLogger runs, so a throw from the
        // handler leaves the click unreported.
        _this.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }

}
