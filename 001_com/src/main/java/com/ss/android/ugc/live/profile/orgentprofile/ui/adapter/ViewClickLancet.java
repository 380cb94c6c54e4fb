/*
 * Routes a cover click to the holder's handler first, then reports it to the action logger.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(OrgEntMemberViewHolder vh, View receiver) {
        vh.handleClick(receiver);
        ActionLogger.onViewClick(receiver, false);
    }
}
