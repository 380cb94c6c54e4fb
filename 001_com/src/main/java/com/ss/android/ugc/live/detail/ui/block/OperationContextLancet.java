/*
 * Handles a player controller click by running the listener's own logic first and then recording
 * the click through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OperationContextLancet {
    /**
     * 执行原点击逻辑后记录该次点击
     */
    public static void onClickView(DetailPlayerControllerClickListener listener, View view) {
        listener.onClickInternal(view);
        ActionLogger.onViewClick(view, false);
    }
}
