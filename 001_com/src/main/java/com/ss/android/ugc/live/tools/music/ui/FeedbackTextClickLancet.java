/*
 * Runs the feedback-text listener's handleClick, which opens the feedback page, then passes the
 * view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FeedbackTextClickLancet {
    public static void onClickView(CameraMusicSearchFragment.FeedbackTextClickListener feedbackListener, View view) {
        feedbackListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
