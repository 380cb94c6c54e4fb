/*
 * Click hook for media cards: it runs the click handling first and then logs the view click to
 * ActionLogger, with false as the second argument.
 */
package com.ss.android.chat.message.mediacontent;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * 切面类
 */
public class ViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(final MediaContentClickListener listener , View v){
        com.ss.android.chat.message.mediacontent.MediaContentViewHolder$$Lambda$0__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
