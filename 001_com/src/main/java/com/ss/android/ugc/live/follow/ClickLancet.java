/*
 * Runs a follow click listener's handler, then reports the view click to ActionLogger with false.
 */
package com.ss.android.ugc.live.follow;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public ClickLancet() {
    }

    public static void onClickView(FollowClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
