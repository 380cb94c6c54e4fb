/*
 * Runs the given ShareSourceSecondClickListener's doOnClick first, then logs the view through
 * ActionLogger, passing false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareSourceSecondClickLancet {
    public static void onClickView(ShareSourceSecondClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
