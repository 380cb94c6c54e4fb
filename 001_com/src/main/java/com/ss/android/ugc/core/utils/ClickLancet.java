/*
 * Runs the ClickHandler's click method on the view, then logs the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.core.utils;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ClickHandler clickHandler, View view) {
        clickHandler.KtExtensionsKt$sam$android_view_View_OnClickListener$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
