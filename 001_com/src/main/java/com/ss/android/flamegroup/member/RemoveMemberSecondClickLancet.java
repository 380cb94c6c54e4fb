/*
 * Click hook typed to RemoveMemberFragment.SecondClickListener, tying that fragment's second
 * initView click handler to an ActionLogger view-click record.
 */
package com.ss.android.flamegroup.member;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RemoveMemberSecondClickLancet {
    // Runs the wrapped click handler, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RemoveMemberFragment.SecondClickListener adapter, View view) {
        com.ss.android.flamegroup.member.RemoveMemberFragment$initView$2__onClick$___twin___(view);
        // Runs only after the handler returns normally.
        ActionLogger.onViewClick(view, false);
    }
}
