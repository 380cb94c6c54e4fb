/*
 * Calls the second name-block listener's doOnClick, then logs the view through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NameBlockSecondClickLancet {
    public static void onClickView(NameBlockSecondClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
