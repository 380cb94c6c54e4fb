package com.ss.android.group.info;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupInfoNameClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupInfoFragment.BindNameClickListener obj, View view) {
                // The listener runs first; if it throws, the click is never logged.
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
