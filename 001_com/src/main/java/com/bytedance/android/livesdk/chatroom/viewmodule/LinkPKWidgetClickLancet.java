/*
 * Runs the PK widget's own click handling and then logs the click with ActionLogger; a throw from
 * the handler skips logging.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkPKWidgetClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkPKWidget linkPKWidget, View view) {
        linkPKWidget.LinkPKWidget__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
