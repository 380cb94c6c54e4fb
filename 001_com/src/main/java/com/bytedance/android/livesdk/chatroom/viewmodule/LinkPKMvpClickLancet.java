/*
 * Calls back the PK MVP listener's onClickTwin for the real handling, then logs the clicked view
 * with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkPKMvpClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkPKMvpClickListener linkPKMvpClickListener, View view) {
        linkPKMvpClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
