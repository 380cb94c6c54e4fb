/*
 * Runs the follow tab flame entry click handler on the listener for the given view, then records
 * the click with ActionLogger.
 */
package com.ss.android.ugc.flame.outsideserviceimp.services;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowTabEntryClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameEntryViewHolder.FollowTabEntryClickListener followTabEntryClickListener, View view) {
        // The handler runs first, so a throw here skips the logging on the next line.
        followTabEntryClickListener.FollowTabFlameEntryViewUnit$initDialogAndAnimate$onClickListener$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
