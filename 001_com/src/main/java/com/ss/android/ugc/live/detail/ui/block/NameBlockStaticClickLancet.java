/*
 * Runs the stateless name-block listener's handler, then logs the clicked view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NameBlockStaticClickLancet {
    public static void onClickView(NameBlockStaticClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
