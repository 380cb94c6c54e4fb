/*
 * Wraps one HashTagHeaderBlock click listener so that its own onClick body runs first and
 * ActionLogger then logs the clicked view.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    /**
     * 先执行原点击逻辑，再上报点击事件
     */
    public static void onClickView(HashTagHeaderBlock$3 listener, View view) {
        listener.HashTagHeaderBlock$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
