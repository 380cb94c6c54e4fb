/*
 * Static hook for ProfileGuideClickListener: runs the delegate click handler first, then logs the
 * click through ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {
    public static void onClickView(ProfileGuideClickListener clickListener, View v) {
        clickListener.onClickDelegate(v);
        ActionLogger.onViewClick(v, false);
    }
}
