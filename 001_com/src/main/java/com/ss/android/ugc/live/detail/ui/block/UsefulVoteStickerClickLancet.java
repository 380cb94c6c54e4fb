package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UsefulVoteStickerClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(VoteStickerClickListener _this, View view) {
        // The click is reported only after onClickTwin returns normally, so an exception from the
        // handler skips the report.
        _this.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
