/*
 * Gives the feedback list's image-click listener a static entry point, which, after its first
 * call, passes the clicked view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    // Runs the click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FeedbackListAdapter.ViewHolder.ViewHolderClickListener listener, View view) {
        com.ss.android.ugc.feedback.ui.FeedbackListAdapter$ViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
