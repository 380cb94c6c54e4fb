/*
 * Gives FeedbackSuccessFragment's click listener a static entry point that calls the listener's
 * handler and then passes the view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SuccessClickLancet {
    // Runs the click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FeedbackSuccessFragment.FeedbackSuccessClickListener listener, View view) {
        listener.FeedbackSubmitSuccessFragment$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }

}
