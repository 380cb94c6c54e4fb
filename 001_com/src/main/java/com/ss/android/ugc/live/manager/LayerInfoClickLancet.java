/*
 * Runs the bound listener's original onClick body for the view, then reports the click to
 * ActionLogger as a view click.
 */
package com.ss.android.ugc.live.manager;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LayerInfoClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LayerInfoSettingActivity.BindClickListener listener, View view) {
        listener.LayerInfoSettingActivity$bind$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
