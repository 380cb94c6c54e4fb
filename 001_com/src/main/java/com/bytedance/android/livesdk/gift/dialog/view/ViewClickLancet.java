/*
 * Runs a group-item click handler, then records the same click through ActionLogger.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * 提供View点击事件的AOP方法
 */
public class ViewClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupItemClickListener host,
                                                                                         View view) {
        com.bytedance.android.livesdk.gift.dialog.view.LiveGiftTopWidget$LiveGiftGroupViewHolder$$Lambda$0__onClick$___twin___(view);
        // Logging runs after the handler, with the flag set to false.
        ActionLogger.onViewClick(view, false);
    }

}
