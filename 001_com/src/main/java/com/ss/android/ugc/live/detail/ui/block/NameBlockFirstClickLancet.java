/*
 * Runs the first name-block listener's click handling, then logs the view through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NameBlockFirstClickLancet {
    public static void onClickView(NameBlockFirstClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
