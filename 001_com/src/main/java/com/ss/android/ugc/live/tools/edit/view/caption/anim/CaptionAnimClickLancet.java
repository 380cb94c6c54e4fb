/*
 * Calls the CaptionAnimAdapter$CaptionAnimHolder$1 twin onClick method with the clicked view, then
 * reports that view to ActionLogger.onViewClick, in that order.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.anim;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CaptionAnimClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CaptionAnimAdapter$CaptionAnimHolder$1 _this, View view) {
        com.ss.android.ugc.live.tools.edit.view.caption.anim.CaptionAnimAdapter$CaptionAnimHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
