package com.ss.android.chat.notice;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NoticeBannerClickLancet{

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            NoticeBannerHolder instance, View view) {
        // If the original handler throws, the click is never reported.
        instance.NoticeBannerHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
