/*
 * Calls the listener's doOnClick before logging the view through ActionLogger; if the handler
 * throws, nothing is logged.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagInfoClickLancet {
    public static void onClickView(HashTagInfoClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
