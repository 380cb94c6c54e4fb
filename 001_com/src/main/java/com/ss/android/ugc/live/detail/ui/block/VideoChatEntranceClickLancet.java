package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoChatEntranceClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(DetailVideoChatEntranceBlock.EntranceClickListener _this, View view) {
        _this.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }

}
