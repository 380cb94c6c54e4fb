/*
 * Static hook that stands in for a session-list click listener's onClick. It runs the twin handler
 * first, so ActionLogger records the click only after that handler returns normally.
 */
package com.ss.android.chat.notice;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SessionListClickLancet{

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            SessionListFragment.InitViewClickListener instance, View view) {
        com.ss.android.chat.notice.SessionListFragment$initView$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
