/*
 * Runs a listener's click handling and then logs the click, so logging happens only if the handler
 * returns without throwing.
 */
package com.ss.android.chat.utils;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * 执行原点击回调后上报点击事件
 */
public class ViewClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FunctionClickListener listener, View view) {
        listener.IMExtentionsKt$sam$android_view_View_OnClickListener$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
