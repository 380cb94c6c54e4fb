/*
 * Runs the retry listener's handleClick, which reloads the dialog's stickers, then reports the
 * view click to ActionLogger with false.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RetryClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ComposerRetryClickListener receiver,
                                                                                         View view) {
        receiver.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
