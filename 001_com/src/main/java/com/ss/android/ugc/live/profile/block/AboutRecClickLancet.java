/*
 * Handles a click on a recommended user by first running the listener's own handler, then logging
 * the view click through ActionLogger.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AboutRecClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AboutRecUserClickListener outClass, View view){
          outClass.onRecUserClick(view);
          ActionLogger.onViewClick(view,false);
    }
}
