/*
 * Handles a click for VoteDetailPositiveClickListener by calling its onPositiveClick first and
 * only then logging the view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VoteDetailPositiveClickLancet {
    public static void onClickView(VoteDetailPositiveClickListener listener, View v) {
        listener.onPositiveClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
