/*
 * Handles a fans-group click by calling the listener's onGroupClick first, then logging the view
 * click through ActionLogger.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserRocketFansGroupBlockClickListener outClass,View view){
        outClass.onGroupClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
