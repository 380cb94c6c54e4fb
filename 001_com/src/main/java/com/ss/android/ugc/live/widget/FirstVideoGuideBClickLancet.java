/*
 * Static click hook for FirstVideoGuideView.FirstClickListener. The listener's own handler gets
 * the view first, and ActionLogger.onViewClick(view, false) runs only after it returns, so a
 * handler that throws logs nothing.
 */
package com.ss.android.ugc.live.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FirstVideoGuideBClickLancet {

    public FirstVideoGuideBClickLancet() {
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FirstVideoGuideView.FirstClickListener listener, View view) {
            listener.FirstVideoGuideView$bindClickListener$1__onClick$___twin___(view);
            ActionLogger.onViewClick(view, false);
    }
}
