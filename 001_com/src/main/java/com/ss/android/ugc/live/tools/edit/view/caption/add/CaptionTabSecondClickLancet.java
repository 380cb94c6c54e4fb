/*
 * Runs the twin onClick method of CaptionTabView.AddTabSecondClickListener for the clicked view,
 * then reports the same view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.add;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CaptionTabSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CaptionTabView.AddTabSecondClickListener _this, View view) {
        _this.CaptionTabView$addTab$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
