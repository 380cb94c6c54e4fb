/*
 * Click hook for the profile screen: the listener's twin initView onClick runs with the view
 * before ActionLogger.onViewClick logs the click.
 */
package com.ss.android.group.profile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupProfileClickLancet {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupProfileActivity.GroupProfileInitViewClickListener groupProfileInitViewClickListener, View view) {
        // The listener must be non-null, or this line throws NullPointerException before the click
        // is logged.
        groupProfileInitViewClickListener.GroupProfileActivity$initView$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
