/*
 * Runs a FullWebClickListener's click handler on the view first, then reports the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {

    public static void onClickView(FullWebClickListener clickListener, View view) {
        clickListener.invokeClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
