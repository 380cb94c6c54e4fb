/*
 * Wraps a UserItemHolderBindClick click: calls its onClickTwin with the view, then passes that
 * view to ActionLogger.onViewClick.
 */
package com.ss.android.group.add.click;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupAddClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserItemHolderBindClick obj, View view) {
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
