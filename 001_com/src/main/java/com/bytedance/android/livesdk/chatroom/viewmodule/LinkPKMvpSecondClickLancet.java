/*
 * Second PK MVP click path: runs the listener's onClickTwin, then logs the clicked view with
 * ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkPKMvpSecondClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkPKMvpSecondClickListener linkPKMvpSecondClickListener, View view) {
        linkPKMvpSecondClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
