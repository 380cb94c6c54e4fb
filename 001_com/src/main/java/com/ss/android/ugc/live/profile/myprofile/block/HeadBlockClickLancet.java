/*
 * Calls the head listener's twin click method on the view, then records that same view click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HeadBlockClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(MyProfileHeadBlock.HeadClickListener click, View view) {
        click.MyProfileHeadBlock$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
