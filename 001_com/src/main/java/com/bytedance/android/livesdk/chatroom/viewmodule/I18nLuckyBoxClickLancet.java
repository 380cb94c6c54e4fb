/*
 * Runs the lucky box widget's own click handling and then logs the click with ActionLogger, so
 * each click is both handled and recorded.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class I18nLuckyBoxClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(I18nLuckyBoxWidget i18nLuckyBoxWidget, View view) {
        i18nLuckyBoxWidget.I18nLuckyBoxWidget__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
