/*
 * Handles a click for VoteDetailNegativeClickListener by calling its onNegativeClick first and
 * only then logging the view click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VoteDetailNegativeClickLancet {
    public static void onClickView(VoteDetailNegativeClickListener listener, View v) {
        listener.onNegativeClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
