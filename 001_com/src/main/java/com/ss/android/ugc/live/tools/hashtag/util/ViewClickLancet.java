/*
 * Empties the listener's field first, then logs the click through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(ClearClickListener cls, View view) {
        cls.clearText(view);
        ActionLogger.onViewClick(view, false);
    }
}
