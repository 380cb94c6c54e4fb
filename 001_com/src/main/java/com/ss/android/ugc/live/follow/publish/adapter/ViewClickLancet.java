/*
 * Runs a promotion click through its listener first, then records the clicked view with
 * ActionLogger.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * onClick View Aspect Wrapper
 */

public class ViewClickLancet {

    public static void onClickView(PromotionClickListener listener, View view) {
        listener.dispatchClick(view);
        ActionLogger.onViewClick(view, false);
    }

}
