/*
 * Click hook for GroupInfoFragment.InitViewClick3 that runs onClickTwin on the view first, then
 * logs it through ActionLogger.onViewClick.
 */
package com.ss.android.group.info;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupInfoClick3Lancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupInfoFragment.InitViewClick3 obj, View view) {
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
