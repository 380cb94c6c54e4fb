package com.ss.android.group.member;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupMemberClickLancet {
    /**
     * The handler runs first; if it throws, the click is never logged.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupMemberFragment.InitViewClick1 obj, View view) {
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
