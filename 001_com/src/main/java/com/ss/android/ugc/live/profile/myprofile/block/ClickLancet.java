/*
 * Wraps a click handler so the listener runs first and the view click is then recorded through
 * ActionLogger.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(View.OnClickListener click, View view) {
        click.onClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
