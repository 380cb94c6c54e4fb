/*
 * Runs the CaptionEditWidget$2 twin click method on the given CaptionEditWidget$3 listener first,
 * then reports the view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CaptionEditWidget2ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CaptionEditWidget$3 listener, View view) {
        listener.CaptionEditWidget$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
