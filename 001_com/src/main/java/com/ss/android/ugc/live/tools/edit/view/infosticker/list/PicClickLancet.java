package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PicClickLancet {
    // Runs the holder's click handling, then reports the click
    public static void onClickView(PicHolderClickListener picHolderClickListener, View view) {
        picHolderClickListener.onPicItemClick(view);
        // Logging comes after handling, so it happens even when the tap only starts a download.
        ActionLogger.onViewClick(view, false);
    }
}
