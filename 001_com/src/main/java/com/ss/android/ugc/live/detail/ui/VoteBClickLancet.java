/*
 * Runs the listener's handleClick first, then passes the same view to ActionLogger.onViewClick
 * with false.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VoteBClickLancet {
    public static void onClickView(VoteBClickListener object, View view) {
        object.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
