/*
 * Calls the MusicTabDetailActivity listener's handleClick, then passes the clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicTabDetailActivityClickLancet {
    public static void onClickView(MusicTabDetailActivity.ClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
