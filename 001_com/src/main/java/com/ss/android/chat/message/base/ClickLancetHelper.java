/*
 * Runs the retry handler for a send-state tap first, then records the click through ActionLogger.
 */
package com.ss.android.chat.message.base;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHelper {
    public static void onClickView(SenderClickListener senderClickListener, View view) {
        senderClickListener.onRetryClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
