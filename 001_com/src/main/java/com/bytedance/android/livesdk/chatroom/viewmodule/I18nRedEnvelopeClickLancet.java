/*
 * Runs the toolbar red envelope behavior's own click handling, then reports the clicked view to
 * ActionLogger; a throw from the handler leaves the click unlogged.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class I18nRedEnvelopeClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(I18nLuckyBoxWidget.ToolbarRedEnvelopeBehavior toolbarRedEnvelopeBehavior, View view) {
        toolbarRedEnvelopeBehavior.I18nLuckyBoxWidget$ToolbarRedEnvelopeBehavior__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
