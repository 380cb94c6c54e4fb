package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoChatBottomBlockClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(DetailVideoChatBottomBlock _this, View view) {
        // DetailVideoChatBottomBlock handles its own click here, and the report follows only if
        // onClickTwin returns normally.
        _this.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }

}
