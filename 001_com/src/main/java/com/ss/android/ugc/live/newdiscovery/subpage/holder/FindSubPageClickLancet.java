/*
 * Runs the holder's own click handler and then reports the same view to ActionLogger, passing
 * false; if the handler throws, no click is logged.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.holder;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FindSubPageClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FindSubPageVideoHolder holder, View v) {
        holder.FindSubPageVideoHolder__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
