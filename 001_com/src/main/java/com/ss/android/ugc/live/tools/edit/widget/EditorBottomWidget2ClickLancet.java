/*
 * Runs the EditorBottomWidget$2 listener's twin click method for the view first, then reports the
 * same view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EditorBottomWidget2ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(EditorBottomWidget$2 listener, View view) {
        listener.EditorBottomWidget$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
