/*
 * Runs the submit listener's click handling first, then records the click through ActionLogger
 * with a false flag.
 */
package com.ss.android.ugc.feedback.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHelper {
    public static void onClickView(SubmitClickListener listener, View v) {
        listener.handleClick(v);
            //记录点击打点
            ActionLogger.onViewClick(v, false);
       }
}
