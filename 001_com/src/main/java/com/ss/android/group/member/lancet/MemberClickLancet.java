/*
 * Click hook that passes the view to the twin onClick handler and then reports the click to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.group.member.lancet;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MemberClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupMemberHolder.BindClickListener clickListener, View view) {
        com.ss.android.group.member.lancet.GroupMemberHolder$bind$1__onClick$___twin___(view);
        // If the handler throws, this call is skipped.
        ActionLogger.onViewClick(view, false);
    }
}
