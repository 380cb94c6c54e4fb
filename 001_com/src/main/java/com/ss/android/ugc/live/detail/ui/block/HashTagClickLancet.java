/*
 * Runs the hash-tag listener's click handling first, then logs the clicked view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashTagClickLancet {
    public static void onClickView(HashTagClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
