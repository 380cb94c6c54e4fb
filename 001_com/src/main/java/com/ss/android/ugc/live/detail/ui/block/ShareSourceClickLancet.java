/*
 * Calls the share-source listener's doOnClick, then records the clicked view through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareSourceClickLancet {
    public static void onClickView(ShareSourceClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
