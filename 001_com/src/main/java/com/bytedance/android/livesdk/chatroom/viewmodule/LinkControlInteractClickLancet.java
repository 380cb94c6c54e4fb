/*
 * Runs the link control interact behavior's click handling first and only then logs the view click
 * with ActionLogger, so a handler throw skips logging.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkControlInteractClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkControlWidget.ToolbarInteractBehavior toolbarInteractBehavior, View view) {
        toolbarInteractBehavior.LinkControlWidget$ToolbarInteractBehavior__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
