/*
 * Forwards a click to the given CaptionClickListener2's twin handler first, then reports the same
 * view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CaptionClickLancet2 {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CaptionClickListener2 listener, View view) {
        listener.CaptionEditWidget$$Lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
