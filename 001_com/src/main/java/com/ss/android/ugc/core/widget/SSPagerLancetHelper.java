/*
 * Calls the given listener's onClick for the view, and only afterwards logs the click through
 * ActionLogger.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SSPagerLancetHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(View.OnClickListener listener, View view) {
        listener.onClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
