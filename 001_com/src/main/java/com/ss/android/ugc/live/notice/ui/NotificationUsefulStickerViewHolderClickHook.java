/*
 * Calls the NotificationUsefulStickerViewHolderClickListener's delegate first and then logs the
 * click on the target through ActionLogger; a thrown exception prevents logging.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/** @see NotificationUsefulStickerViewHolderClickListener */
public class NotificationUsefulStickerViewHolderClickHook {
    public static void onClickView(NotificationUsefulStickerViewHolderClickListener clk, View target) {
        clk.onClickDelegate(target);
        ActionLogger.onViewClick(target, false);
    }
}
