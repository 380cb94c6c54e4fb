/*
 * Runs the POI click handler first and then records the click with ActionLogger, passing false as
 * the second argument.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailPoiTopClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DetailPoiTopClickListener listener, View view) {
        listener.onPoiClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
