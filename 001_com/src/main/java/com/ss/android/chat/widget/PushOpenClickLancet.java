/*
 * Calls the listener's handleClick and then logs the view click, so nothing is logged if
 * handleClick throws.
 */
package com.ss.android.chat.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

// 执行原点击回调后上报点击事件
public class PushOpenClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(PushOpenClickListener listener, View v) {
        listener.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
