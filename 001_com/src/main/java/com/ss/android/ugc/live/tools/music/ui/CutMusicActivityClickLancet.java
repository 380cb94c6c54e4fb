/*
 * Calls handleClick on the given CutMusicActivity, then passes the clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CutMusicActivityClickLancet {

    public static void onClickView(CutMusicActivity activity, View view) {
        activity.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
