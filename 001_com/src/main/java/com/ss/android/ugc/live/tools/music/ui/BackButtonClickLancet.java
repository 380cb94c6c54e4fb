/*
 * Runs the back listener's handleClick first, then passes the clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BackButtonClickLancet {

    public static void onClickView(BackButtonClickListener backListener, View view) {
        backListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
