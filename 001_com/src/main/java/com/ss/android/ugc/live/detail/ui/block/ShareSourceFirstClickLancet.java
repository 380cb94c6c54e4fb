/*
 * Runs the given ShareSourceFirstClickListener's doOnClick first, then logs the view through
 * ActionLogger, passing false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareSourceFirstClickLancet {
    public static void onClickView(ShareSourceFirstClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
