/*
 * Runs the image click listener's body first and then reports the clicked view to ActionLogger, so
 * logging follows the action.
 */
package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ImageClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SubmitFeedbackActivity.ImageClickListener obj, View view) {
        obj.onClickBody(view);
        ActionLogger.onViewClick(view, false);
    }
}
