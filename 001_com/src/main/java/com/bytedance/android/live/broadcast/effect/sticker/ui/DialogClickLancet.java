/*
 * Runs the no-op listener's handleClick first, and only after that reports the view click to
 * ActionLogger with false as the second argument.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DialogClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ComposerDialogNoopClickListener receiver,
                                                                                         View view) {
        receiver.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
