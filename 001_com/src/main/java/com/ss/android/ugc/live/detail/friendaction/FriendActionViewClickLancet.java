/*
 * Runs a FriendActionView click method and then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.detail.friendaction;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FriendActionViewClickLancet {
    public static void onClickView(FriendActionViewClickTarget l, View view) {
        // The handler runs before logging, so if it throws, the click is never logged.
        l.FriendActionView$init$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
