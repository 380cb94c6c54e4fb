package com.ss.android.chat.message.lancet;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {


    /**
     * If the listener's own click handling throws, the click is not logged.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            TextAndImageContentViewHolder.ContentClickListener contentClickListener, View v) {
        // calls the original onClick body kept by the weaving, then logs the click
        contentClickListener.TextAndImageContentViewHolder$bindView$$inlined$apply$lambda$1__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
