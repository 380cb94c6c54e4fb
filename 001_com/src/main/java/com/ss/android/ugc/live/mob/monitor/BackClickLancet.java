/*
 * Runs the listener's back handling first and then reports the clicked view to ActionLogger,
 * passing false as its second argument.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BackClickLancet {
    public static void onClickView(BackClickListener listener, View view) {
        listener.handleBackClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
