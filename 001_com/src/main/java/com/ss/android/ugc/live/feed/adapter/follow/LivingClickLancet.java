/*
 * Called from LivingClickListener.onClick; it opens the view-more schema through the delegate
 * first, then ActionLogger records the view click.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * 转发点击事件，并收集点击事件相关信息。
 */
public class LivingClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LivingClickListener target, View v) {
    target.onClickDelegate(v);
      ActionLogger.onViewClick(v, false);
    }
}
